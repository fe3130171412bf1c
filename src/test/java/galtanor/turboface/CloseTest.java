/*
 * Drives the launched activity through pause, stop and destroy, the order Android uses to close
 * it, then checks that each of the seven sounds the launcher recorded is disposed.
 */
package galtanor.turboface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.backends.android.AndroidSound;

@RunWith(RobolectricTestRunner.class)
public class CloseTest {
    @Test
    public void destroyingTheActivityDisposesTheGame() {
        Play play = Play.launch();
        play.controller.pause().stop().destroy();
        assertEquals(7, play.activity.sounds.size());
        for (AndroidSound sound : play.activity.sounds) {
            assertTrue(sound.disposed);
        }
    }
}
