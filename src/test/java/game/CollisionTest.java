package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class CollisionTest {
    private static final float FREE = Float.MAX_VALUE;

    /** The box Game.e sweeps for a move from position to step at the given heading. */
    private static Vector2[] box(Vector2 position, Vector2 step, float heading) {
        Vector2 side = new Vector2(-62.5f, 62.5f);
        return new Vector2[]{
                position.f().b(side.f().o(heading)), step.f().b(side.f().o(heading)),
                step.f().b(side.f().o(heading - 90)), position.f().b(side.f().o(heading - 90))};
    }

    private static Segment line(float x1, float y1, float x2, float y2) {
        return new Segment(new Vector2(x1, y1), new Vector2(x2, y2));
    }

    /** A fresh track as the current level, every piece already passed so no coin is touched. */
    private static BridgeBuilder level(Difficulty config) {
        Game.currentLevel = new BridgeBuilder(config);
        Game.currentLevel.grow(5);
        Game.segmentIndex = 0;
        for (TrackSegment piece : Game.currentLevel.finishedPieces) {
            piece.triggered = true;
        }
        return Game.currentLevel;
    }

    @Test
    public void intersectIsForSegmentsAndIntersectSegmentForLines() {
        Segment floor = line(0, 0, 10, 0);
        Vector2 cut = floor.intersect(line(5, -5, 5, 5));
        assertEquals(5, cut.a, 1e-5);
        assertEquals(0, cut.b, 1e-5);
        Segment beyond = line(20, -5, 20, 1);
        assertNull(floor.intersect(beyond));
        Vector2 extended = floor.intersectSegment(beyond);
        assertEquals(20, extended.a, 1e-5);
        assertEquals(0, extended.b, 1e-5);
        assertNull(floor.intersectSegment(line(0, 3, 10, 3)));
    }

    @Test
    public void minDistanceToMeasuresFromTheBackOfTheBox() {
        Vector2[] box = box(new Vector2(0, 0), new Vector2(0, 100), 0);
        // a wall across the box, 37.5 past its back edge at y 62.5
        assertEquals(37.5f, line(-200, 100, 200, 100).minDistanceTo(box), 1e-4);
        // a wall that ends inside the box: its end is nearer than where it leaves the box
        assertEquals(17.5f, line(10, 80, 10, 500).minDistanceTo(box), 1e-4);
        assertEquals(FREE, line(-200, 300, 200, 300).minDistanceTo(box), 0);
    }

    @Test
    public void aMoveIntoAWallStopsShortAndAFreeMoveDoesNot() {
        for (int n = 0; n < 10; n++) {
            TrackSegment first = level(Difficulty.LEVELS[n % 5]).finishedPieces.get(0);
            Vector2 start = new Vector2(0, 0);
            Vector2 ahead = new Vector2(0, 100);
            assertEquals(FREE, first.collide(new Segment(start, ahead), box(start, ahead, 0), true, true), 0);
            // heading 90 drives 1000 to the left, through the left wall
            Vector2 aside = new Vector2(0, 1000).o(90);
            float distance = first.collide(new Segment(start, aside), box(start, aside, 90), true, true);
            assertTrue(distance > 0 && distance < 1000);
            assertEquals(0, Game.segmentIndex);
        }
    }

    @Test
    public void crossingTheExitLineAdvancesAndCrossingTheEntryLineStepsBack() {
        for (int n = 0; n < 10; n++) {
            BridgeBuilder level = level(Difficulty.LEVELS[n % 5]);
            int built = level.finishedPieces.size();
            Segment exit = level.finishedPieces.get(0).ends[1];
            Vector2 middle = exit.start.f().b(exit.end).r(.5f);
            // exit runs from the left wall to the right one, so forward is 90 degrees to its left
            Vector2 forward = exit.direction().p(1).r(20);
            Vector2 before = middle.f().x(forward), after = middle.f().b(forward);
            float heading = forward.c() - 90;

            float hit = level.finishedPieces.get(0).collide(new Segment(before, after), box(before, after, heading), true, true);
            assertEquals(FREE, hit, 0);
            assertEquals(1, Game.segmentIndex);
            assertTrue(level.finishedPieces.size() > built);

            hit = level.finishedPieces.get(1).collide(new Segment(after, before), box(after, before, heading + 180), true, true);
            assertEquals(FREE, hit, 0);
            assertEquals(0, Game.segmentIndex);
        }
    }
}
