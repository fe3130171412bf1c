/*
 * Presses play and checks that the round starts at heading 0 with the b component of the position
 * growing. Holding a touch on the left side turns the player, changes the heading and lifts the
 * speed above the difficulty's base. The resulting direction follows the level's mirrored flag.
 */
package galtanor.turboface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.Game;

@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
    @Test
    public void playButtonStartsARoundThatMovesAndTurns() {
        Play play = Play.launch();
        play.pressPlay();
        assertEquals(Game.Screen.GAME, Game.screen);

        play.frames(500);
        assertEquals(0, Game.heading, 0);
        assertTrue(Game.position.b > 0);

        play.down(200, 800);
        play.frames(300);
        // On a mirrored level the same left-side touch gives RIGHT instead of LEFT.
        assertEquals(Game.currentLevel.mirrored ? Game.Direction.RIGHT : Game.Direction.LEFT, Game.direction);
        assertNotEquals(0, Game.heading, 0);
        assertTrue(Game.speed > Game.difficulty.speed);

        // Flipping the flag while the finger stays down shows the direction is worked out again on
        // later frames, not fixed at touch-down.
        Game.currentLevel.mirrored = !Game.currentLevel.mirrored;
        play.frames(50);
        assertEquals(Game.currentLevel.mirrored ? Game.Direction.RIGHT : Game.Direction.LEFT, Game.direction);
        play.up(200, 800);
    }
}
