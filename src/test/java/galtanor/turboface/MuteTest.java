/*
 * Checks that the top-left speaker toggles muting and stores the choice under "muted". The mute
 * still holds after the activity is destroyed and launched again. Sounds play at volume 0 while
 * muted and at the requested volume once the speaker is tapped again.
 */
package galtanor.turboface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.backends.android.AndroidSound;
import game.Game;

@RunWith(RobolectricTestRunner.class)
public class MuteTest {
    @Test
    public void speakerIconMutesEverySoundUntilTappedAgain() {
        Play play = Play.launch();
        play.tapTopLeft();
        assertTrue(Game.muted);
        assertTrue(Play.prefs().getBoolean("muted", false));
        assertEquals(0, AndroidSound.volume(Game.whooshSound.play(0.1f)), 0);

        // A full close and relaunch runs start-up again, and the mute must still be in force
        // afterwards.
        play.controller.pause().stop().destroy();
        play = Play.launch();
        assertTrue(Game.muted);
        assertEquals(0, AndroidSound.volume(Game.deathSound.play(0.4f)), 0);

        play.tapTopLeft();
        assertFalse(Game.muted);
        assertFalse(Play.prefs().getBoolean("muted", true));
        // The delta of 0 demands the exact volume passed to play.
        assertEquals(0.4f, AndroidSound.volume(Game.deathSound.play(0.4f)), 0);
    }
}
