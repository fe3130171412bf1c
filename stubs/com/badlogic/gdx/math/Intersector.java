// Stand-in for libGDX's Intersector: point-line side, point-line distance, segment and line crossings.
package com.badlogic.gdx.math;

public class Intersector {
    public static int f(Vector2 p1, Vector2 p2, Vector2 pt) {
        return (int) Math.signum((p2.a - p1.a) * (pt.b - p1.b) - (p2.b - p1.b) * (pt.a - p1.a));
    }

    public static float a(float sx, float sy, float ex, float ey, float px, float py) {
        float dx = ex - sx, dy = ey - sy;
        return Math.abs((px - sx) * dy - (py - sy) * dx) / (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static boolean e(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 out) {
        return cross(p1, p2, p3, p4, out, true);
    }

    public static boolean c(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 out) {
        return cross(p1, p2, p3, p4, out, false);
    }

    // Crossing of p1->p2 with p3->p4; with segments, both parameters must lie in [0,1].
    private static boolean cross(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 out, boolean segments) {
        float ax = p2.a - p1.a, ay = p2.b - p1.b, bx = p4.a - p3.a, by = p4.b - p3.b;
        float d = by * ax - bx * ay;
        if (d == 0)
            return false;
        float ua = (bx * (p1.b - p3.b) - by * (p1.a - p3.a)) / d;
        float ub = (ax * (p1.b - p3.b) - ay * (p1.a - p3.a)) / d;
        if (segments && (ua < 0 || ua > 1 || ub < 0 || ub > 1))
            return false;
        // out must not be null here, whereas libGDX's Intersector skips writing the point when
        // given null.
        out.t(p1.a + ax * ua, p1.b + ay * ua);
        return true;
    }
}
