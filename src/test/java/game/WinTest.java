/*
 * Seeds the preferences so the last difficulty, index 4, is both unlocked and selected, then
 * reaches its goal with GoalTest.reachGoal. The unlock count must move to 5, with the menu's
 * gameWon flag set and difficultyUnlocked left false.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.MenuScreen;
import galtanor.turboface.Play;

@RunWith(RobolectricTestRunner.class)
public class WinTest {
    @Test
    public void theGoalOfTheLastDifficultyWinsTheGame() {
        Play.prefs().edit().putInt("unlockedDifficulty", 4).putInt("difficultyInd", 4).commit();
        GoalTest.reachGoal();
        assertEquals(5, Play.prefs().getInt("unlockedDifficulty", 0));
        assertTrue(MenuScreen.gameWon);
        assertFalse(MenuScreen.difficultyUnlocked);
    }
}
