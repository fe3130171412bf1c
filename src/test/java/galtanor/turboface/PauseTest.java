/*
 * Starts a round and lets it run, then presses the top-left pause icon. That sets Game.pointerDown
 * and freezes the b component of Game.position, while a tap in the middle clears it and lets the
 * position change again. Android's pause and resume callbacks must set and clear the same flag and
 * leave the game screen showing.
 */
package galtanor.turboface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.Game;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    @Test
    public void pauseIconAndAndroidPauseStopTheWorld() {
        Play play = Play.launch();
        play.pressPlay();
        play.frames(300);

        play.tapTopLeft();
        assertTrue(Game.pointerDown);
        Vector2 stopped = Game.position.f();
        play.frames(500);
        // After 500 ms of frames the b component must not have moved at all, since the delta is 0.
        assertEquals(stopped.b, Game.position.b, 0);

        // (540, 800) is mid-width in the 1080-wide logical space, clear of the top-left icon.
        play.tap(540, 800);
        assertFalse(Game.pointerDown);
        play.frames(100);
        assertNotEquals(stopped.b, Game.position.b, 0);

        play.controller.pause();
        assertTrue(Game.pointerDown);
        play.controller.resume();
        assertFalse(Game.pointerDown);
        assertEquals(Game.Screen.GAME, Game.screen);
    }
}
