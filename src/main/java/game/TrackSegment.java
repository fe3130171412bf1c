/*
 * Models one piece of track as two side boundary Segments plus a third node used for turns, closed
 * by two end lines. link must run first and in track order: it derives the anchor and texture
 * heights, joins node tangents with the next piece, hands startOffset and the side offsets on to
 * it, and builds the strip mesh. collide then uses a five-point trigger area around the anchor to
 * score the piece once, measures distance from the given points to the boundary, and moves
 * Game.segmentIndex when an end line is crossed. buildSprite adds a goal mesh, and copy clones
 * only geometry and turn.
 */
package game;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.game.DialGauges;
import app.game.FlashEffect;
import app.game.GameScene;
import app.game.ScaleTransition;

public class TrackSegment {

    /**
     * Says which side node 2 takes over for a turn; NONE leaves node 2 out of buildMesh.
     */
    enum Side {
        LEFT, RIGHT, NONE
    }
    
    // Boundary nodes and the two end lines
    public List<Segment> nodes = new ArrayList<Segment>();
    /**
     * Crossing ends[1] moves Game.segmentIndex forward and crossing ends[0] moves it back; ends[0]
     * may be null, which canAdvance treats as never crossed, while copy expects ends[1] to be set.
     */
    Segment ends[] = new Segment[2];
    
    // Turn information
    private float leftOffset, rightOffset;
    Side turn = Side.NONE;
    
    // Strip mesh
    public Mesh mesh;
    public ScaleTransition sprite;
    private float baseHeight, endHeight;

    /**
     * Set only by trigger, which collide calls only while this is false, so each segment scores at
     * most once.
     */
    public boolean triggered = false;
    
    // Collision check anchor
    public Vector2 anchor;
    
    // Trigger area around the anchor
    private Vector2[] arcPoints;
    
    // Make a strip segment
    TrackSegment(Segment... segments) {
        nodes.addAll(Arrays.asList(segments));
    }
    
    // Build area mesh
    private void buildMesh() {
        // Each pair of Vector2 is one vertex, a position followed by its texture coordinate: u is
        // 0 on node 0 and 1 on node 1, and v runs from baseHeight to endHeight.
        List<Vector2> vs = new ArrayList<Vector2>(Arrays.asList(
            nodes.get(1).start, new Vector2(1, baseHeight), 
            nodes.get(1).end, new Vector2(1, endHeight), 
            nodes.get(0).end, new Vector2(0, endHeight),
            nodes.get(0).start, new Vector2(0, baseHeight)
        ));
        
        if (turn != Side.NONE) {
            // A turn adds a triangle from node 2's start to both side starts, with v at
            // startOffset where that corner begins.
            vs.addAll(Arrays.asList(
                nodes.get(2).start, new Vector2(turn == Side.LEFT ? 0 : 1, startOffset),
                nodes.get(0).start, new Vector2(0, baseHeight),
                nodes.get(1).start, new Vector2(1, baseHeight)
            ));
        }
        
        // Flattening gives four floats per vertex, hence vertices.length / 4 below: 4 vertices
        // straight, 7 with a turn.
        float[] vertices = new float[vs.size() * 2];
        for (int i = 0; i < vs.size(); i++) {
            vertices[i * 2] = vs.get(i).a;
            vertices[i * 2 + 1] = vs.get(i).b;
        }
        
        // The quad uses triangles 0-1-2 and 0-2-3; a turn appends triangle 4-5-6.
        short[] indices = new short[turn == Side.NONE ? 6 : 9];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 0;
        indices[4] = 2;
        indices[5] = 3;
        if (indices.length == 9) {
            indices[6] = 4;
            indices[7] = 5;
            indices[8] = 6;
        }
        
        mesh = new Mesh(true, vertices.length / 4, indices.length,
                new VertexAttribute(1, 2, "a_position"),
                new VertexAttribute(16, 2, "a_texCoord0"));
        
        mesh.W(vertices);
        mesh.U(indices);
    }
    
    // Preset relative points for collision detection
    private void initArc() {
        
        // Once triggered, collide no longer reads the trigger area, so rebuilding stops; until
        // then it is rebuilt on every call from the current anchor, which link must have set.
        if (triggered) {
            return;
        }
        
        arcPoints = new Vector2[5];
       for (int i = 0; i < 5; i++) {
           // Five points 72 degrees apart on a circle of diameter DialGauges.needleAngle. Sin feeds
           // the first coordinate, so point 0 lies along the second axis.
           double angle = i * 2 * Math.PI / 5;
           arcPoints[i] = anchor.f().a((float) Math.sin(angle) * DialGauges.needleAngle / 2, (float) Math.cos(angle) * DialGauges.needleAngle / 2);
       }
    }
    
    /**
     * True only when no edge gives 1 from Intersector.f. The last edge closes from the last point back
     * to the first, and an empty polygon always gives true.
     */
    private static boolean isOutside(Vector2 p, Vector2[] polygon) {
        for (int i = 0; i < polygon.length; i++) {
            int i2 = i + 1 == polygon.length ? 0 : i+1;
            if (Intersector.f(polygon[i], polygon[i2], p) == 1) {
                return false;
            }
        }
        return true;
    }

    // Count this segment as passed
    private void trigger() {
        // The flag is set before any side effect, and the speed gain stops once the new score
        // reaches obstacleCount: on Normal (steering 1.6, obstacleCount 200) a score rising to 199
        // adds 1.6, one reaching 200 adds nothing.
        triggered = true;
        game.Game.score++;
        GameScene.updateScoreLabel();
        if (game.Game.score < game.Game.difficulty.obstacleCount)
            game.Game.baseSpeed += game.Game.difficulty.steering;
        GameScene.sparks.add(new FlashEffect(anchor.f()));
        GameScene.fogEffect.spawn(anchor);
        game.Game.coinSound.play(0.1f);
    }
    
    // Whether the segment has crossed the given end line
    private boolean canAdvance(Segment segment, int endIndex) {
        Segment end = this.ends[endIndex];
        // Crossing counts only if the segment meets the end line and Intersector.f for its start
        // gives -1 for ends[1] or 1 for ends[0].
        boolean passed = end != null && segment
                .intersect(end) != null && Intersector.f(end.start, end.end, segment.start) == (endIndex == 1 ? -1 : 1);
        return passed;
    }
    
    /**
     * Node 2 replaces the left side on a left turn, as getExitNode uses it for the right side on a
     * right turn; buildSprite clips the goal edge between these two.
     */
    private Segment getEntryNode() {
        return nodes.get(turn == Side.LEFT ? 2 : 0);
    }
    
    private Segment getExitNode() {
        return nodes.get(turn == Side.RIGHT ? 2 : 1);
    }

    float collide(Segment segment, Vector2[] points, boolean updateSegmentIndex, boolean recursive) {
        initArc();
        
        // The first test checks each given point against arcPoints, the second each arc point
        // against points, and only runs if the first did not trigger.
        if (!triggered) {
            // Trigger new obstacles on contact
            for (Vector2 v : points) {
                if (isOutside(v, arcPoints)) {
                    trigger();
                    break;
                }
            }
            if (!triggered) {
                for (Vector2 v : arcPoints) {
                    if (isOutside(v, points)) {
                        trigger();
                        break;
                    }
                }
            }
        }
        
        // Nearest boundary distance over all nodes; any result below Float.MAX_VALUE ends the
        // search here, and an empty node list leaves Float.MAX_VALUE.
        float dist = Float.MAX_VALUE;
        for (Segment node : nodes) {
            float distance = node.minDistanceTo(points);
            dist = Math.min(distance, dist);
        }
        if (dist < Float.MAX_VALUE) return dist;
        
        // Nothing found here: try the previous and the next segment
        if (recursive)
        for (int i = -1; i <= 1; i += 2) {
            if ((i < 0 && (Game.segmentIndex <= 0)) || 
                    (i > 0 && (Game.segmentIndex > Game.currentLevel.finishedPieces.size() - 2)))
                continue;
            float distance = Game.currentLevel.finishedPieces.get(Game.segmentIndex + i).collide(segment, points, false, false);
            dist = Math.min(distance, dist);
            if (dist < Float.MAX_VALUE) return dist;
        }
        
        if (!updateSegmentIndex) return dist;
        
        for (int i = 0; i < 2; i++) {
            if (canAdvance(segment, i)) {
                game.Game.segmentIndex += i == 1 ? 1 : -1;
                TrackSegment track = Game.currentLevel.finishedPieces.get(Game.segmentIndex);
                Game.currentLevel.grow(Game.segmentIndex + 5);
                // On the level equal to unlockedLevel a goal sprite also sets unlockEnabled and
                // returns the segment's length without recursing; on other levels it refreshes
                // both score labels, plays the goal sound and continues.
                if (track.sprite != null) {
                    if (game.Game.difficultyIndex == game.Game.unlockedLevel)
                        game.Game.unlockEnabled = true;
                    track.sprite.active = true;
                    if (game.Game.difficultyIndex == game.Game.unlockedLevel) {
                        return segment.length();
                    } else {
                        GameScene.updateScoreLabel();
                        GameScene.updateBestScoreLabel();
                        game.Game.goalSound.play();
                    }
                }
                return track.collide(segment, points, true, true);
            }
        }
        
        return dist;
    }
    
    // Hard linking consecutive segments and build mesh
    void link(int connectIndex, TrackSegment next) {
        // anchor, read by the trigger area and the trigger effects, is derived from the four
        // endpoints of nodes 0 and 1.
        anchor = nodes.get(0).start.f().b(nodes.get(0).end).b(nodes.get(1).start).b(nodes.get(1).end).r(.25f);
        // With startOffset 0, no turn and side lengths 300 and 500, baseHeight is 0 and endHeight
        // 400; a turn first adds half of node 2's length.
        baseHeight = turn != Side.NONE ? startOffset + nodes.get(2).length() / 2 : startOffset;
        endHeight = baseHeight + (nodes.get(0).length() + nodes.get(1).length()) / 2;
        // Wrapping at 1600 keeps the handed-on value below 1600, so an endHeight of 1700 gives the
        // next segment 100; buildMesh reads startOffset, so a segment must be linked after its
        // predecessor.
        next.startOffset = endHeight % 1600;
        // Index 0 joins node 2 between both sides and the next segment's offsets come from
        // advance(0); any other value carries the incoming offsets on.
        if (connectIndex == 0) {
            // Connect central to ends
            nodes.get(0).updateTangents(nodes.get(2), true);
            nodes.get(2).updateTangents(nodes.get(1), false);
            
            // Connect ends to successors
            nodes.get(0).updateTangents(next.nodes.get(0), false);
            nodes.get(1).updateTangents(next.nodes.get(1), false);
            
            // Reset offset
            nodes.get(2).offset = 0;
            nodes.get(2).phase = 0;
            
            next.leftOffset = nodes.get(0).advance(0);
            next.rightOffset = nodes.get(1).advance(0);
        } else {
            // Connect central to the end on its side
            if (turn != Side.NONE) nodes.get(2).updateTangents(nodes.get(turn == Side.LEFT ? 0 : 1), false);
            
            // Connect ends to successors
            nodes.get(0).updateTangents(next.nodes.get(next.turn == Side.LEFT ? 2 : 0), false);
            nodes.get(1).updateTangents(next.nodes.get(next.turn == Side.RIGHT ? 2 : 1), false);
            
            float left = leftOffset;
            float right = rightOffset;
            // On a turn, the turning side's offset passes through node 2's advance before the side
            // node's own.
            if (turn == Side.LEFT) left = nodes.get(2).advance(leftOffset);
            if (turn == Side.RIGHT) right = nodes.get(2).advance(rightOffset);
            
            next.leftOffset = nodes.get(0).advance(left);
            next.rightOffset = nodes.get(1).advance(right);

        }
        // Meshes are built last because they need the heights computed above.
        buildMesh();
        for (Segment node : nodes) node.buildMesh(200);
    }
    
    // Base height of the mesh, handed on by the preceding segment
    private float startOffset = 0;

    // Build sprite
    void buildSprite() {
        float height = 80;
        // Needs ends[0], which copy treats as optional; the outer edge is ends[0] moved 80 units,
        // then clipped to the entry and exit nodes.
        Segment outsider = ends[0].copy().translate(ends[0].direction().p(1).r(height));
        outsider.start = outsider.intersectSegment(getEntryNode());
        outsider.end = outsider.intersectSegment(getExitNode());
        
        // startH and endH are the outer corners' u values, matched to the inner edge whose u runs
        // from 0 to ends[0].length(); v is 0 inside and 1 outside.
        float startH = outsider.start.f().x(ends[0].start).o(-ends[0].direction().c()).a;
        float endH = outsider.end.f().x(ends[0].end).o(-ends[0].direction().c()).a + ends[0].length();

        float vs[] = new float[] {
                ends[0].start.a, ends[0].start.b, 0, 0,
                ends[0].end.a, ends[0].end.b, ends[0].length(), 0,
                outsider.end.a, outsider.end.b, endH, 1,
                outsider.start.a, outsider.start.b, startH, 1
        };
        Mesh mesh = new Mesh(true, vs.length / 4, 6,
                new VertexAttribute(1, 2, "a_position"),
                new VertexAttribute(16, 2, "a_texCoord0"));
        mesh.W(vs);
        mesh.U(new short[] {
                0, 1, 2,
                0, 2, 3
        });
        
        // Built from the four corners with the same expression link uses for the segment anchor.
        Vector2 anchor = ends[0].start.f().b(ends[0].end).b(outsider.start).b(outsider.end).r(.25f);
        sprite = new ScaleTransition(mesh, anchor);
    }

    // Duplicate with new segments
    TrackSegment copy() {
        // Only nodes, ends and turn are copied; offsets, heights, meshes, anchor, sprite and
        // triggered start fresh, so a copy needs link before collide.
        TrackSegment copy = new TrackSegment();
        for (Segment node : nodes)
            copy.nodes.add(node.copy());
        if (ends[0] != null) copy.ends[0] = ends[0].copy();
        copy.ends[1] = ends[1].copy();
        copy.turn = turn;
        return copy;
    }
    
    @Override
    public String toString() {
        return "[" + nodes + " : " + Arrays.toString(ends) + "]";
    }
}
