/*
 * Drives into the goal piece of the first difficulty. Reaching it ends the round, raises the
 * unlocked level to 1, saves it under unlockedDifficulty and sets the menu's difficultyUnlocked
 * flag.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.MenuScreen;
import galtanor.turboface.Play;

@RunWith(RobolectricTestRunner.class)
public class GoalTest {
    /** Starts a round and drives through the entry of the goal piece. */
    static Play reachGoal() {
        Play play = Play.launch();
        play.pressPlay();
        int goal = Aim.goal();
        // Aim.goal grows the track until some piece carries a sprite, and that index must not fall
        // before the difficulty's spriteMinIndex.
        assertTrue(goal >= Game.difficulty.spriteMinIndex);
        TrackSegment piece = Game.currentLevel.finishedPieces.get(goal);
        Vector2 entry = Aim.middle(piece.ends[0]);
        // The player stands on the piece before the goal, 100 units short of the middle of the
        // goal's entry line, heading from the goal's anchor toward that point.
        Aim.at(goal - 1, entry, piece.anchor.f().x(entry), 100);
        play.untilMenu(5000);
        assertEquals(Game.Screen.MENU, Game.screen);
        return play;
    }

    @Test
    public void theGoalUnlocksTheNextDifficulty() {
        reachGoal();
        assertEquals(1, Game.unlockedLevel);
        assertEquals(1, Play.prefs().getInt("unlockedDifficulty", 0));
        assertTrue(MenuScreen.difficultyUnlocked);
    }
}
