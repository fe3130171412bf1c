/*
 * Plays rounds that end against walls and checks lives, score and the saved best. The first round,
 * aimed at piece 1's coin, scores at least 1 and stores it under highscore0 with newHighscoreIndex
 * 0. A second, unaided round scores 0, keeps the best and gives -1. Once no lives remain, the next
 * start gives 5 lives and a new track.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galtanor.turboface.Play;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Test
    public void aWallEndsTheRoundAndKeepsOnlyABetterScore() {
        Play play = Play.launch();
        play.pressPlay();
        // Puts the player 100 units before the coin of piece 1, so the round scores before it
        // reaches a wall.
        Aim.atCoin(1, 100);
        play.untilMenu(20000);

        assertEquals(Game.Screen.MENU, Game.screen);
        // The final start shows lives begin at 5, and each crash takes one: 4 here, 3 after the
        // next round.
        assertEquals(4, Game.lives);
        int best = Game.score;
        assertTrue(best >= 1);
        assertEquals(best, Play.prefs().getInt("highscore0", 0));
        assertEquals(0, Game.newHighscoreIndex);

        // a round driven straight into the first wall scores nothing and keeps the best
        play.frames(1500);
        play.pressPlay();
        play.untilMenu(20000);
        assertEquals(0, Game.score);
        assertEquals(3, Game.lives);
        assertEquals(best, Play.prefs().getInt("highscore0", 0));
        assertEquals(-1, Game.newHighscoreIndex);

        // with no lives left the next start builds a new track and gives 5 lives
        while (Game.lives > 0) {
            play.frames(1500);
            play.pressPlay();
            play.untilMenu(20000);
        }
        BridgeBuilder track = Game.currentLevel;
        play.frames(1500);
        play.pressPlay();
        assertEquals(Game.Screen.GAME, Game.screen);
        assertEquals(5, Game.lives);
        // assertNotSame shows the current level was replaced, not reset in place.
        assertNotSame(track, Game.currentLevel);
    }
}
