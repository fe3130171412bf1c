/*
 * Checks the menu's difficulty arrows with two difficulties unlocked in the shared preferences.
 * The right arrow steps to index 1, stores it under difficultyInd and builds level 1 from
 * Difficulty.LEVELS[1]. The left arrow steps back to 0. A stored index above the unlocked one is
 * clamped on the next launch.
 */
package galtanor.turboface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.GameScene;
import game.Difficulty;
import game.Game;

@RunWith(RobolectricTestRunner.class)
public class DifficultyTest {
    @Test
    public void arrowsMoveThroughTheUnlockedDifficulties() {
        // The unlock is written before launch so that start-up sees it; commit writes
        // synchronously.
        Play.prefs().edit().putInt("unlockedDifficulty", 2).commit();
        Play play = Play.launch();
        float arrowY = GameScene.getScreenHeight() * 0.62f;

        // Taps are in logical units 1080 wide: 0.87 of the width hits the right arrow and 0.13 the
        // left, both at 62% of the screen height.
        play.tap(1080 * 0.87f, arrowY);
        assertEquals(1, Game.difficultyIndex);
        assertEquals(1, Play.prefs().getInt("difficultyInd", 0));
        assertNotNull(Game.levels[1]);
        assertEquals(Difficulty.LEVELS[1], Game.levels[1].config);

        play.tap(1080 * 0.13f, arrowY);
        assertEquals(0, Game.difficultyIndex);
        assertEquals(0, Play.prefs().getInt("difficultyInd", 1));

        // a stored difficulty above the unlocked one is clamped at the next start
        play.controller.pause().stop().destroy();
        Play.prefs().edit().putInt("difficultyInd", 4).commit();
        Play.launch();
        // The stored 4 exceeds the unlocked 2, so the index comes out as 2.
        assertEquals(2, Game.difficultyIndex);
    }
}
