// Stand-in for libGDX's Color: RGBA floats clamped to [0,1], with the operations the game uses.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color e = new Color(1, 1, 1, 1);
    public static final Color s = new Color(0, 1, 0, 1);
    public static final Color x = new Color(1, 1, 0, 1);

    public float a, b, c, d;

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color c() {
        return new Color(a, b, c, d);
    }

    public Color d(float h, float s, float v) {
        // Wraps any hue into [0,6): -420 gives -7 % 6 + 6 = 5, whereas libGDX adds 6 only once, so
        // hues below -360 come out differently there.
        float hh = ((h / 60) % 6 + 6) % 6;
        int i = (int) hh;
        float f = hh - i, p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        return switch (i) {
            case 0 -> set(v, t, p, d);
            case 1 -> set(q, v, p, d);
            case 2 -> set(p, v, t, d);
            case 3 -> set(p, q, v, d);
            case 4 -> set(t, p, v, d);
            default -> set(v, p, q, d);
        };
    }

    public Color mul(float k) {
        return set(a * k, b * k, c * k, d * k);
    }

    public Color add(Color o) {
        return set(a + o.a, b + o.b, c + o.c, d + o.d);
    }

    public Color f(float r, float g, float bl, float al) {
        return set(a * r, b * g, c * bl, d * al);
    }

    private Color set(float r, float g, float bl, float al) {
        a = clamp(r);
        b = clamp(g);
        c = clamp(bl);
        d = clamp(al);
        return this;
    }

    private static float clamp(float v) {
        return Math.max(0, Math.min(1, v));
    }
}
