/*
 * Launches the activity through Robolectric and checks its start-up state in one pass. The window
 * has no title bar and carries the fullscreen flag, seven sounds are recorded, and the current
 * level already has built pieces. The menu is showing, Gdx.graphics.b() equals the view's width,
 * and i() is positive.
 */
package galtanor.turboface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.Game;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void launchShowsTheMenuFullScreen() {
        Play play = Play.launch();

        assertTrue(play.activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // FLAG_FULLSCREEN is one bit of the flags word, so the masked value is nonzero only when
        // that bit is set.
        assertNotEquals(0, play.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(7, play.activity.sounds.size());
        assertFalse(Game.currentLevel.finishedPieces.isEmpty());
        assertEquals(Game.Screen.MENU, Game.screen);
        assertEquals(play.view.getWidth(), Gdx.graphics.b());
        assertTrue(Gdx.graphics.i() > 0);
    }
}
