/*
 * Builds random tracks with BridgeBuilder, without launching the game, and checks their geometry.
 * Neighbouring pieces share their end line and wall points, and only the first piece is closed and
 * pre-triggered. The goal sprite lands on the first straight piece from spriteMinIndex, linked
 * pieces carry meshes, and grow only appends. Helpers build the tracks and flatten wall
 * coordinates into arrays for exact comparison.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Tracks are random: every test checks its rule on four tracks of each difficulty. */
public class TrackBuildingTest {
    /**
     * Returns four tracks for each entry of Difficulty.LEVELS, each grown with the given count
     * before any test looks at it.
     */
    private static List<BridgeBuilder> tracks(int grow) {
        List<BridgeBuilder> tracks = new ArrayList<>();
        for (Difficulty config : Difficulty.LEVELS) {
            for (int i = 0; i < 4; i++) {
                BridgeBuilder track = new BridgeBuilder(config);
                track.grow(grow);
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Delta 0: shared points must be identical floats, not merely close.
     */
    private static void assertAt(Vector2 expected, Vector2 actual) {
        assertArrayEquals(new float[]{expected.a, expected.b}, new float[]{actual.a, actual.b}, 0);
    }

    /**
     * Flattens each piece's walls plus its exit line ends[1] into four floats per line: start a,
     * start b, end a, end b. For example, two pieces of three walls give 2 × 4 lines × 4 = 32
     * floats.
     */
    private static float[] points(List<TrackSegment> pieces) {
        List<Segment> lines = new ArrayList<>();
        for (TrackSegment piece : pieces) {
            lines.addAll(piece.nodes);
            lines.add(piece.ends[1]);
        }
        float[] points = new float[lines.size() * 4];
        for (int i = 0; i < lines.size(); i++) {
            Segment s = lines.get(i);
            System.arraycopy(new float[]{s.start.a, s.start.b, s.end.a, s.end.b}, 0, points, i * 4, 4);
        }
        return points;
    }

    @Test
    public void consecutivePiecesShareTheirEndLineAndWalls() {
        // Counts turning pieces, so the test fails if no track turned and the turn checks never
        // ran.
        int turns = 0;
        for (BridgeBuilder track : tracks(60)) {
            List<TrackSegment> pieces = track.finishedPieces;
            for (int i = 0; i + 1 < pieces.size(); i++) {
                TrackSegment piece = pieces.get(i), next = pieces.get(i + 1);
                // A piece's exit line is the next piece's entry line, point for point.
                assertAt(piece.ends[1].start, next.ends[0].start);
                assertAt(piece.ends[1].end, next.ends[0].end);
                // the left wall goes on through node 2 when the next piece turns left, likewise right
                TrackSegment.Side turn = next.turn;
                assertAt(piece.nodes.get(0).end, next.nodes.get(turn == TrackSegment.Side.LEFT ? 2 : 0).start);
                assertAt(piece.nodes.get(1).end, next.nodes.get(turn == TrackSegment.Side.RIGHT ? 2 : 1).start);
                if (turn != TrackSegment.Side.NONE) {
                    turns++;
                    // On a left turn the left wall runs piece node 0, next node 2, then next node
                    // 0, while node 1 simply continues; a right turn mirrors this with node 1.
                    assertAt(next.nodes.get(2).end, next.nodes.get(turn == TrackSegment.Side.LEFT ? 0 : 1).start);
                }
            }
        }
        assertTrue(turns > 0);
    }

    @Test
    public void onlyTheFirstPieceIsClosedAndAlreadyPassed() {
        for (BridgeBuilder track : tracks(20)) {
            TrackSegment first = track.finishedPieces.get(0);
            assertTrue(first.triggered);
            // The first piece has no entry line; its third wall closes the back, running from the
            // start of wall 0 to the start of wall 1.
            assertNull(first.ends[0]);
            assertEquals(3, first.nodes.size());
            assertAt(first.nodes.get(0).start, first.nodes.get(2).start);
            assertAt(first.nodes.get(1).start, first.nodes.get(2).end);
            // Every later piece still has its coin armed.
            for (TrackSegment piece : track.finishedPieces.subList(1, track.finishedPieces.size())) {
                assertFalse(piece.triggered);
            }
        }
    }

    @Test
    public void theGoalSitsOnTheFirstStraightPieceFromSpriteMinIndex() {
        for (BridgeBuilder track : tracks(90)) {
            List<TrackSegment> pieces = track.finishedPieces;
            // Finds the expected goal by starting at spriteMinIndex and skipping turning pieces:
            // if that index is 10 and pieces 10 and 11 turn, the goal is 12.
            int goal = track.config.spriteMinIndex;
            while (pieces.get(goal).turn != TrackSegment.Side.NONE) {
                goal++;
            }
            for (int i = 0; i < pieces.size(); i++) {
                // Exactly one piece, the expected goal, may carry a sprite; the message names the
                // failing piece and the goal index.
                assertEquals("piece " + i + " of " + goal, i == goal, pieces.get(i).sprite != null);
            }
        }
    }

    @Test
    public void everyLinkedPieceAndItsWallsHaveAMesh() {
        for (BridgeBuilder track : tracks(30)) {
            List<TrackSegment> pieces = track.finishedPieces;
            // Only pieces that already have a successor are checked, so the last one is skipped.
            for (TrackSegment piece : pieces.subList(0, pieces.size() - 1)) {
                assertNotNull(piece.mesh);
                assertNotNull(piece.anchor);
                for (Segment wall : piece.nodes) {
                    assertNotNull(wall.mesh);
                }
            }
        }
    }

    @Test
    public void growAddsPiecesWithoutChangingBuiltOnes() {
        for (BridgeBuilder track : tracks(5)) {
            // A copy of the list, so the later growth cannot change this snapshot of which pieces
            // came first.
            List<TrackSegment> before = new ArrayList<>(track.finishedPieces);
            List<Mesh> meshes = new ArrayList<>();
            for (TrackSegment piece : before) {
                meshes.add(piece.mesh);
            }
            // Coordinates are captured before growing and read again from the same pieces
            // afterwards, so any moved wall or end line shows up.
            float[] points = points(before);
            track.grow(25);
            assertTrue(track.finishedPieces.size() >= 27);
            // The built pieces must still lead the list, in the same order.
            assertEquals(before, track.finishedPieces.subList(0, before.size()));
            assertArrayEquals(points, points(before), 0);
            // the last piece had no successor, so it is linked only now
            for (int i = 0; i < before.size() - 1; i++) {
                // assertSame: the earlier pieces keep the very mesh objects they had, rather than
                // rebuilt ones.
                assertSame(meshes.get(i), before.get(i).mesh);
            }
        }
    }
}
