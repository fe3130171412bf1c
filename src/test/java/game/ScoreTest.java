/*
 * Aims the player at piece 1's coin and checks that passing it scores 1, raises baseSpeed by the
 * difficulty's steering and marks the piece triggered. Driving through the same coin again leaves
 * the score at 1.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galtanor.turboface.Play;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    @Test
    public void aPieceScoresOnceThroughItsCoin() {
        Play play = Play.launch();
        play.pressPlay();
        Aim.atCoin(1, 100);
        play.frames(1000);

        assertEquals(1, Game.score);
        assertEquals(Game.difficulty.speed + Game.difficulty.steering, Game.baseSpeed, 1e-4);
        assertEquals(true, Game.currentLevel.finishedPieces.get(1).triggered);

        Aim.atCoin(1, 100);
        play.frames(1000);
        assertEquals(1, Game.score);
    }
}
