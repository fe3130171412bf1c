/*
 * Builds an endlessly extendable track from one seeded random sequence, so a replay that reuses
 * the recorded seed repeats the same track. Four parallel lists hold per-segment parameters
 * (angle, length, direction flag, spacing), sharing one index; grow() extends them with
 * addSegments, derives a chain of points, and turns each pair of adjacent points into a
 * TrackSegment with a left and a right edge, joining neighbouring edges at corners. Finished
 * copies of those pieces are then jittered, stitched to their predecessor and linked. Each stage
 * lags the one before by a piece, because a piece's exit edge only exists once its successor is
 * built. Callers construct once, then call grow with a growing count.
 */
package game;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BridgeBuilder {
    public Difficulty config;
    /**
     * Entry k of these four lists describes segment k; the constructor seeds entry 0, and
     * addSegments appends to all four together so their sizes stay equal.
     */
    private List<Float> angles = new ArrayList<>();
    private List<Float> lengths = new ArrayList<>();
    private List<Boolean> directions = new ArrayList<>();
    private List<Float> spacings = new ArrayList<>();
    /**
     * grow derives each next point from the previous one plus that segment's length and angle, so
     * this list is one entry longer than the segments it has consumed.
     */
    private List<Vector2> points = new ArrayList<>();

    /**
     * A side list can hold more entries than there are pieces, because corner extension segments
     * are inserted into it.
     */
    private List<Segment> leftSegments = new ArrayList<>();
    private List<Segment> rightSegments = new ArrayList<>();
    private List<TrackSegment> pieces = new ArrayList<>();
    /**
     * Entries here match pieces by index, but the newest piece is never copied in until a later
     * call builds its successor.
     */
    public List<TrackSegment> finishedPieces = new ArrayList<>();

    private Random random;
    /**
     * Sign (+1 or -1) of each angle step; it flips whenever the next step would take the angle
     * outside 0..180.
     */
    private int dir = 1;
    private float angle = 0;
    /**
     * -1 means no piece type has been chosen yet; grow reads it to avoid picking type 2 twice in a
     * row.
     */
    private int lastType = -1;
    /**
     * Multiplier on segment length; while the track is shorter than rampSegments it drops by 0.1
     * per segment to 1 or below, then by 0.01 while above 0.7.
     */
    private float tightness = 1.5f;
    /**
     * Static, so successive builders in one READ session consume successive recorded seeds.
     */
    private static int replayIndex = 0;
    /**
     * Cleared after the first buildSprite call, so at most one piece per builder gets a sprite.
     */
    private boolean needsBind;

    public boolean mirrored;

    private final Vector2 gravity = new Vector2(0, -200);

    public BridgeBuilder(Difficulty config) {
        this.config = config;

        long seed = new Random().nextLong();
        if (Game.logMode == Game.LogMode.READ) {
            seed = Game.recordedTimes.get(replayIndex);
            replayIndex++;
        } else if (Game.logMode == Game.LogMode.WRITE) {
            Game.inputLog.writeString(seed + "\n", true);
        }
        random = new Random(seed);

        // Drawn first from the seeded generator; changing the order of draws here would change
        // every later value and break replays.
        mirrored = random.nextBoolean();
        needsBind = true;
        // nextInt(801) adds 0 to 800 inclusive to the configured start length.
        lengths.add(config.startLength + random.nextInt(801));
        angles.add(0f);
        directions.add(dir == 1);
        spacings.add(config.baseSpacing);
        points.add(gravity.f().a(-config.baseSpacing / 2, 0));
    }

    private void addSegments(int count, float tightnessMod) {
        // The whole run turns 45 to 90 degrees, split evenly over count segments; e.g. a draw of
        // 0.5 with count 3 gives 67.5 / 3 = 22.5 degrees per segment.
        float dangle = (45 + random.nextFloat() * 45) * dir / count;
        for (int i = 0; i < count; i++) {
            if (angle + dangle > 180 || angle + dangle < 0) {
                dangle = -dangle;
                dir = -dir;
            }
            // Spacing shrinks as the track grows (until rampSegments) and along a run (i *
            // spacingStep), then gets random jitter added.
            float spacing = config.baseSpacing - Math.min(lengths.size(), config.rampSegments) - i * config.spacingStep + random.nextFloat() * config.spacingJitter;
            if (tightnessMod > 1)
                spacing -= 50;
            // Length follows the turn, but never falls below 10 + 2 * spacing; e.g. 22.5 degrees
            // at tightness 1.5 gives about 281, beating a floor of 130 for spacing 60.
            float length = Math.max(Math.abs(dangle) * 8.333333f * tightness * tightnessMod, 10 + 2 * spacing);
            if (!lengths.isEmpty()) {
                // Only when the direction flips relative to the previous segment: the previous
                // angle is pulled back from 0 or 180 by the arcsine margin (converted to degrees)
                // plus 5, and the stored angle is rewritten before this step is added.
                if (dir == 1 != directions.get(directions.size() - 1)) {
                    float maxSpacing = Math.max(spacings.get(spacings.size() - 1), spacing);
                    float maxAngle = (float) Math.asin(maxSpacing / lengths.get(lengths.size() - 1)) * 57.295776f;
                    if (directions.get(directions.size() - 1)) {
                        if (angle > 180 - maxAngle) {
                            angle = 180 - maxAngle - 5;
                        }
                    } else {
                        if (angle < maxAngle) {
                            angle = maxAngle + 5;
                        }
                    }
                    angles.set(angles.size() - 1, angle);
                }
            }
            angle += dangle;
            angles.add(angle);
            lengths.add(length);
            directions.add(dir == 1);
            spacings.add(spacing);
            if (lengths.size() < config.rampSegments) {
                if (tightness > 1)
                    tightness -= 0.1f;
                else if (tightness > 0.7f)
                    tightness -= 0.01f;
            }
        }
    }

    private static void enforceMinGap(Vector2 a, Vector2 b) {
        // When a.i(b) is below 165, an offset scaled by half of the shortfall is applied to each
        // point, so both share the correction.
        if (a.i(b) < 165) {
            Vector2 dp = b.f().x(a)
                    .n().r((165 - a.i(b)) / 2);
            a.x(dp);
            b.b(dp);
        }
    }

    private void jitter(Vector2 p) {
        // r starts at 50 and falls toward 20 as the segment count nears rampSegments; each field
        // is then shifted by nextInt(2r) - r, i.e. -50..49 when r is 50.
        float r = (50 - Math.min(lengths.size(), config.rampSegments) / config.rampSegments * 30);
        p.a = p.a - r + random.nextInt((int) r * 2);
        p.b = p.b - r + random.nextInt((int) r * 2);
    }

    private static Vector2 arcPoint(Vector2 a, Vector2 b, float r1, float r2, boolean clockwise) {
        // The angle comes from acos of the radius difference over a.i(b) and is negated for
        // clockwise; a ratio outside -1..1 makes acos return NaN, which is rejected with an
        // exception.
        float beta = (float) Math.acos((r1 - r2) / a.i(b)) * (clockwise ? -1 : 1);
        if (Game.isFinite(beta))
            return a.f().b(b.f().x(a).n().r(r1).q(beta));
        throw new RuntimeException("Invalid angle: " + beta);
    }

    public void grow(int count) {
        int initLeft = leftSegments.size();
        int initPieces = pieces.size();

        // Keeps count + 4 segment parameters, so points can always be laid out up to count + 3.
        while (lengths.size() < count + 4) {
            int type;
            if (lengths.size() == 1)// first piece: one segment
                type = 0;
            else if (lengths.size() == 2)// second piece: a run of segments
                type = 1;
            else {
                // otherwise, choose randomly, never type 2 twice in a row
                type = random.nextInt(lastType == 2 ? 2 : 3);
            }
            // 0: one segment   1: three to six segments   2: one segment with reduced spacing
            if (type == 0) {
                addSegments(1, 1);
            } else if (type == 1) {
                addSegments(3 + random.nextInt(4), 1f);
            } else if (type == 2) {
                addSegments(1, 2f);
            }
            lastType = type;
        }

        // populate with end points for each segment
        for (int i = points.size() - 1; i < count + 3; i++) {
            points.add(points.get(i).f().b(new Vector2(0, lengths.get(i)).o(angles.get(i))));
        }
        // Each pair of adjacent points not yet turned into a piece becomes one; the two edges come
        // from the point pair itself and from arcPoint offsets by the spacings.
        for (int i = pieces.size(); i < points.size() - 1; i++) {
            boolean continuesOldSegment = directions.get(i) == directions.get(i + 1);

            Vector2 a = points.get(i).f();
            Vector2 b = points.get(i + 1).f();
            Segment S1 = new Segment(a, b);
            // When the direction flips, the far radius is 0 instead of the next spacing.
            Vector2 a2 = arcPoint(points.get(i), points.get(i + 1), spacings.get(i), continuesOldSegment ? spacings.get(i + 1) : 0, directions.get(i));
            Vector2 b2 = arcPoint(points.get(i + 1), points.get(i), spacings.get(i + 1), continuesOldSegment ? spacings.get(i) : 0, !directions.get(i + 1));
            Segment S2 = new Segment(a2, b2);
            // On a direction change the two edges exchange their end vectors, so each edge crosses
            // to the other side.
            if (!continuesOldSegment) {
                Vector2 v = S1.end;
                S1.end = S2.end;
                S2.end = v;
            }
            // The direction flag decides which of the two edges is stored as the left one.
            leftSegments.add(directions.get(i) ? S1 : S2);
            rightSegments.add(directions.get(i) ? S2 : S1);
            TrackSegment seg = new TrackSegment(new Segment[]{leftSegments.get(leftSegments.size() - 1), rightSegments.get(rightSegments.size() - 1)});
            pieces.add(seg);

            // Piece 0 has no predecessor to join, so its entry edge stays null.
            if (i == 0) continue;

            List<Segment> side = directions.get(i) ? rightSegments : leftSegments;
            Segment currentLast = side.get(side.size() - 2);// the side edge of the previous piece
            Segment currentFirst = side.get(side.size() - 1);// the side edge of the current piece
            Vector2 dirLast = currentLast.direction();
            Vector2 dirFirst = currentFirst.direction().r(-1);
            Vector2 intersect = new Vector2();
            // If the previous and current edges on this side cross, both are trimmed to the
            // crossing point and no extension is needed.
            if (Intersector.e(currentLast.start, currentLast.end,
                    currentFirst.start, currentFirst.end, intersect)) {
                currentLast.end.u(intersect);
                currentFirst.start.u(intersect);
                seg.ends[0] = new Segment(S1.start, S2.start);
            } else {
                Segment extension = null;
                float crossAngle = Math.abs(dirLast.e(dirFirst));
                // A small cross angle (below pi/4) gets a bridging extension segment inserted
                // before the current edge, and the angle used for trimming becomes pi/2 plus half
                // of it; e.g. 0.4 becomes about 1.77.
                if (crossAngle < (Math.PI / 4)) {
                    crossAngle = (float) (Math.PI / 2) + crossAngle / 2;
                    Vector2 ext1 = currentLast.end.f();
                    Vector2 ext2 = currentFirst.start.f();
                    extension = new Segment(ext1, ext2);
                    side.add(side.size() - 1, extension);
                }
                // Trim distance is spacing / tan(half angle); a non-finite result aborts with an
                // exception.
                float dist = spacings.get(i) / (float) Math.tan(crossAngle / 2);
                if (Game.isFinite(dist)) {
                    currentLast.end.b(dirLast.r(dist));
                    currentFirst.start.b(dirFirst.r(dist));
                } else
                    throw new RuntimeException("Invalid extension length: " + dist);
                if (extension != null) {
                    extension.start.b(dirLast);
                    extension.end.b(dirFirst);

                    // The extension becomes the piece's third node and records which side the turn
                    // is on.
                    seg.nodes.add(extension);
                    seg.turn = (side == leftSegments) ? TrackSegment.Side.LEFT : TrackSegment.Side.RIGHT;
                    seg.ends[0] = new Segment(S1.start, extension.start);
                } else {
                    seg.ends[0] = new Segment(S1.start, S2.start);
                }
            }

            if (!directions.get(i))
                seg.ends[0].swap();

            // The previous piece's exit edge is this piece's entry edge, the same object.
            pieces.get(pieces.size() - 2).ends[1] = seg.ends[0];
        }
        // Finishes pieces from the one left unfinished by the last call up to the second-to-last,
        // since the newest piece has no exit edge yet.
        for (int i = Math.max(0, initPieces - 1); i < pieces.size() - 1; i++) {
            // Working on a copy keeps the jitter below from altering the shared geometry in
            // pieces.
            TrackSegment piece = pieces.get(i).copy();
            finishedPieces.add(piece);

            Vector2 a = piece.nodes.get(0).start;
            Vector2 b = piece.nodes.get(1).start;
            // On a turn piece the extension's start replaces one starting vertex, and its end is
            // reattached to the jittered node start.
            if (piece.turn == TrackSegment.Side.LEFT) {
                a = piece.nodes.get(2).start;
                jitter(piece.nodes.get(0).start);
                piece.nodes.get(2).end.u(piece.nodes.get(0).start);
            } else if (piece.turn == TrackSegment.Side.RIGHT) {
                b = piece.nodes.get(2).start;
                jitter(piece.nodes.get(1).start);
                piece.nodes.get(2).end.u(piece.nodes.get(1).start);
            }
            // Only piece 0 jitters its starting vertices; later pieces take their starts from the
            // previous finished piece's ends, keeping the chain connected.
            if (i == 0) {
                jitter(a);
                jitter(b);
            } else {
                a.u(finishedPieces.get(i - 1).nodes.get(0).end);
                b.u(finishedPieces.get(i - 1).nodes.get(1).end);
            }
            jitter(piece.nodes.get(0).end);
            jitter(piece.nodes.get(1).end);
            enforceMinGap(piece.nodes.get(0).end, piece.nodes.get(1).end);

            // Null only for piece 0, whose entry edge was never built.
            if (piece.ends[0] != null) {
                piece.ends[0].start.u(a);
                piece.ends[0].end.u(b);
            }
            piece.ends[1].start.u(piece.nodes.get(0).end);
            piece.ends[1].end.u(piece.nodes.get(1).end);
        }
        // First call only: piece 0 gets a closing segment across its two starting vertices and is
        // marked triggered.
        if (initLeft == 0) {
            finishedPieces.get(0).nodes.add(new Segment(finishedPieces.get(0).nodes.get(0).start, finishedPieces.get(0).nodes.get(1).start));
            finishedPieces.get(0).triggered = true;
        }
        // Starts at initPieces - 2 so the piece that was last before this call is linked to its
        // new successor.
        for (int i = Math.max(0, initPieces - 2); i < finishedPieces.size() - 1; i++) {
            finishedPieces.get(i).link(i, finishedPieces.get(i + 1));
            // The sprite goes on the first piece at or past spriteMinIndex whose turn is NONE.
            if (needsBind && i >= config.spriteMinIndex && finishedPieces.get(i).turn == TrackSegment.Side.NONE) {
                finishedPieces.get(i).buildSprite();
                needsBind = false;
            }
        }
    }

    public Game.Direction getSide() {
        return mirrored ? Game.Direction.RIGHT : Game.Direction.LEFT;
    }
}
