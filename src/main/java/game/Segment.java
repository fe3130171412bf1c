/*
 * Holds a two-point edge of the track, plus tangent vectors at its ends, and turns them into a
 * textured mesh strip or triangle. Tangents must be set through updateTangents on this segment or
 * its neighbour before buildMesh. Start and end are kept as the given references, so translate and
 * the trimming done by the track builder change every holder of those vectors. advance() records
 * the running distance along the track in offset and phase.
 */
package game;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;

import java.util.Iterator;

public class Segment implements Iterable<Vector2> {
    Vector2 start;
    Vector2 end;
    private Vector2 startTangent;
    private Vector2 endTangent;

    /**
     * Set only by advance(): offset is the running distance at this segment's start, phase the
     * distance at its end.
     */
    public float offset;
    public float phase;
    public Mesh mesh;

    Segment(Vector2 start, Vector2 end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Distance from p to the line through quad[0] and quad[3], if p lies on side -1
     * of both edges quad[0]-quad[1] and quad[2]-quad[3]; otherwise Float.MAX_VALUE.
     */
    private static float edgeClearance(Vector2[] quad, Vector2 p) {
        if (Intersector.f(quad[0], quad[1], p) != -1)
            return Float.MAX_VALUE;
        if (Intersector.f(quad[2], quad[3], p) != -1)
            return Float.MAX_VALUE;
        return Intersector.a(quad[0].a, quad[0].b, quad[3].a, quad[3].b, p.a, p.b);
    }

    /**
     * Returns dir.h(rel) divided by dir.m(); addPoint stores it as the first texture coordinate of
     * each vertex.
     */
    private float projectAlong(Vector2 p) {
        Vector2 dir = end.f().x(start);
        float normSq = dir.m();
        Vector2 rel = p.f().x(start);
        return dir.h(rel) / normSq;
    }

    Segment translate(Vector2 v) {
        start.b(v);
        end.b(v);
        return this;
    }

    void buildMesh(float width) {
        // Width is divided by the sine of the tangent-to-edge angle, so the offset grows as the
        // tangent and the edge approach parallel.
        float rad1 = width / (float) Math.sin(Math.abs(startTangent.e(direction())));
        float rad2 = width / (float) Math.sin(Math.abs(endTangent.e(direction())));
        Segment l1 = new Segment(start.f().b(startTangent.f().r(rad1)), start.f().x(startTangent.f().r(rad1)));
        Segment l2 = new Segment(end.f().b(endTangent.f().r(rad2)), end.f().x(endTangent.f().r(rad2)));
        Vector2 intersect = l1.intersect(l2);
        float[] data;
        short[] indexData;
        // If the offset lines don't cross, the mesh is a quad of four vertices and two triangles;
        // if they do, a single triangle ending at the crossing.
        if (intersect == null) {
            Vector2[] corners = new Vector2[]{l1.start, l1.end, l2.end, l2.start};
            data = new float[16];
            float[] pointsX = new float[]{1, 0, 0, 1};
            for (int i = 0; i < 4; i++)
                addPoint(data, i * 4, corners[i], pointsX[i]);
            indexData = new short[]{0, 1, 2, 0, 2, 3};
        } else {
            int i = (l1.start.j(intersect) < rad1 * rad1) ? 1 : 0;
            Vector2[] corners = new Vector2[]{i == 1 ? l1.end : l1.start, i == 1 ? l2.end : l2.start, intersect};
            // Maps a value in -width..width to 0..1 as (d / width + 1) / 2; e.g. d = 0 gives 0.5.
            float barycentric = (float) (Intersector.a(start.a, start.b, end.a, end.b, intersect.a, intersect.b) / width + 1) / 2f;
            float[] pointsX = new float[]{0, 0, barycentric};
            data = new float[12];
            for (i = 0; i < 3; i++)
                addPoint(data, i * 4, corners[i], pointsX[i]);
            indexData = new short[]{0, 1, 2};
        }
        // Each vertex takes four floats, so the vertex count is data.length / 4.
        mesh = new Mesh(true, data.length / 4, indexData.length,
                new VertexAttribute(1, 2, "a_position"),
                new VertexAttribute(16, 2, "a_texCoord0"));// position:2 UVs:2
        mesh.W(data);
        mesh.U(indexData);
    }

    private void addPoint(float[] array, int offset, Vector2 point, float pointsX) {
        array[offset] = point.a;
        array[offset + 1] = point.b;
        array[offset + 2] = projectAlong(point);
        array[offset + 3] = pointsX;
    }

    Segment copy() {
        return new Segment(start.f(), end.f());
    }

    Vector2 direction() {
        return end.f().x(start).n();
    }

    void swap() {
        Vector2 v = start;
        start = end;
        end = v;
    }

    float minDistanceTo(Vector2[] corners) {
        float minDist = Float.MAX_VALUE;
        // Tests only the corner edges 0-1, 1-2 and 2-3; with no crossing, Float.MAX_VALUE is
        // returned unchanged.
        for (int i = 0; i < 3; i++) {
            Vector2 intersect = new Vector2();
            if (Intersector.e(corners[i], corners[i + 1], start, end, intersect))
                minDist = Math.min(Intersector.a(corners[0].a, corners[0].b, corners[3].a, corners[3].b, intersect.a, intersect.b), minDist);
        }

        if (minDist < Float.MAX_VALUE)
            return Math.min(minDist, Math.min(edgeClearance(corners, start), edgeClearance(corners, end)));
        else
            return minDist;
    }

    Vector2 intersect(Segment other) {
        Vector2 intersect = new Vector2();
        if (Intersector.e(start, end, other.start, other.end, intersect))
            return intersect;
        else return null;
    }

    Vector2 intersectSegment(Segment other) {
        Vector2 intersect = new Vector2();
        if (Intersector.c(start, end, other.start, other.end, intersect))
            return intersect;
        else return null;
    }

    @Override
    public Iterator<Vector2> iterator() {
        return new PointIterator();
    }

    public float length() {
        return start.i(end);
    }

    /**
     * One rotation vector serves both this segment's tangent on the chosen side and the other
     * segment's start tangent, so the two meet along a shared line.
     */
    void updateTangents(Segment other, boolean startSide) {
        Vector2 direction = direction();
        if (startSide) direction.r(-1);
        float angle = direction.d(other.direction().r(-1));
        // Negative results are shifted by 360 so that halving the angle stays in 0..180.
        if (angle < 0) angle += 360;
        Vector2 rotation = direction.f().o(angle / 2);
        if (startSide) {
            startTangent = rotation.f().r(-1);
        } else {
            endTangent = rotation.f();
        }
        other.startTangent = rotation.f();
    }

    float advance(float wLength) {
        this.offset = wLength;
        this.phase = offset + length();
        // Returns the end distance wrapped to 1600; e.g. offset 1500 plus length 300 gives 1800,
        // returned as 200.
        return this.phase % 1600f;
    }

    @Override
    public String toString() {
        return "(" + start + "," + end + ")";
    }

    /**
     * Yields start, then end; calling next() a third time throws.
     */
    private class PointIterator implements Iterator<Vector2> {
        int index = -1;

        @Override
        public Vector2 next() {
            index++;
            if (index == 0)
                return start;
            else if (index == 1)
                return end;
            else throw new ArrayIndexOutOfBoundsException();
        }

        @Override
        public boolean hasNext() {
            return index < 1;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
