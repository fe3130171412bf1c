/*
 * Crashes a first round by turning hard into a side wall. It then fakes progress on that track:
 * every coin passed, score 3 and a raised base speed. With 4 lives left, pressing play must reuse
 * the same BridgeBuilder and undo all of it. Pieces after the first are untriggered, score, piece
 * index, heading and the a component are zero, both speeds equal the difficulty's speed, and
 * GameScene holds one marker.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galtanor.turboface.Play;

import app.game.GameScene;

@RunWith(RobolectricTestRunner.class)
public class RoundResetTest {
    @Test
    public void withLivesLeftTheNextRoundRearmsTheSameTrack() {
        Play phone = Play.launch();
        phone.pressPlay();
        BridgeBuilder track = Game.currentLevel;
        // 270 is in the left quarter of the 1080-wide space and 810 in the right, so a mirrored
        // level uses the other side for the same turn.
        phone.down(Game.currentLevel.mirrored ? 810 : 270, 800);
        phone.frames(1500);
        phone.up(540, 800);
        assertTrue(Game.speed > Game.difficulty.speed);
        // heading off to the side, the player drives into a wall of the first pieces
        for (int t = 0; t < 5000 && Game.screen == Game.Screen.GAME; t += 50) {
            phone.frames(50);
        }
        assertEquals(Game.Screen.MENU, Game.screen);
        assertEquals(4, Game.lives);
        // A nonzero a component shows the player left the starting line, so the later zero check
        // proves a real reset.
        assertTrue(Game.position.a != 0);

        // as if the round had passed every coin
        for (TrackSegment piece : track.finishedPieces) {
            piece.triggered = true;
        }
        Game.score = 3;
        // ScoreTest shows each coin adds steering to baseSpeed, so three coins add 3 × steering
        // here.
        Game.baseSpeed += 3 * Game.difficulty.steering;
        phone.frames(2000);
        phone.pressPlay();

        assertEquals(Game.Screen.GAME, Game.screen);
        assertSame(track, Game.currentLevel);
        assertEquals(4, Game.lives);
        assertEquals(1, GameScene.markers.size());
        // The first piece counts as passed on a fresh track, so it stays triggered after the
        // reset.
        assertTrue(track.finishedPieces.get(0).triggered);
        for (TrackSegment piece : track.finishedPieces.subList(1, track.finishedPieces.size())) {
            assertFalse(piece.triggered);
        }
        assertEquals(0, Game.score);
        assertEquals(0, Game.segmentIndex);
        assertEquals(0, Game.heading, 0);
        assertEquals(0, Game.position.a, 0);
        assertEquals(Game.difficulty.speed, Game.baseSpeed, 0);
        assertEquals(Game.difficulty.speed, Game.speed, 0);
    }
}
