// Stand-in for libGDX's Vector2: a 2D vector with the obfuscated member names the game calls.
package com.badlogic.gdx.math;

public class Vector2 {
    public static final Vector2 c = new Vector2(1, 0);
    public static final Vector2 e = new Vector2(0, 0);

    public float a, b;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        a = x;
        b = y;
    }

    public Vector2 f() {
        return new Vector2(a, b);
    }

    public Vector2 t(float x, float y) {
        a = x;
        b = y;
        return this;
    }

    public Vector2 u(Vector2 v) {
        return t(v.a, v.b);
    }

    public Vector2 a(float x, float y) {
        return t(a + x, b + y);
    }

    public Vector2 b(Vector2 v) {
        return t(a + v.a, b + v.b);
    }

    public Vector2 w(float x, float y) {
        return t(a - x, b - y);
    }

    public Vector2 x(Vector2 v) {
        return t(a - v.a, b - v.b);
    }

    public Vector2 r(float s) {
        return t(a * s, b * s);
    }

    public Vector2 s(float x, float y) {
        return t(a * x, b * y);
    }

    public Vector2 n() {
        float len = k();
        return len == 0 ? this : r(1 / len);
    }

    public float k() {
        return (float) Math.sqrt(m());
    }

    public float m() {
        return a * a + b * b;
    }

    public float i(Vector2 v) {
        return (float) Math.sqrt(j(v));
    }

    public float j(Vector2 v) {
        float dx = v.a - a, dy = v.b - b;
        return dx * dx + dy * dy;
    }

    public float h(Vector2 v) {
        return a * v.a + b * v.b;
    }

    public Vector2 o(float deg) {
        return q((float) Math.toRadians(deg));
    }

    public Vector2 q(float rad) {
        double cos = Math.cos(rad), sin = Math.sin(rad);
        return t((float) (a * cos - b * sin), (float) (a * sin + b * cos));
    }

    public Vector2 p(int dir) {
        return dir >= 0 ? t(-b, a) : t(b, -a);
    }

    public float c() {
        float deg = (float) Math.toDegrees(Math.atan2(b, a));
        return deg < 0 ? deg + 360 : deg;
    }

    public float d(Vector2 ref) {
        return (float) Math.toDegrees(e(ref));
    }

    public float e(Vector2 ref) {
        return (float) Math.atan2(a * ref.b - b * ref.a, h(ref));
    }

    public Vector2 setToRandomDirection() {
        double angle = Math.random() * 2 * Math.PI;
        return t((float) Math.cos(angle), (float) Math.sin(angle));
    }

    @Override
    public String toString() {
        return "(" + a + "," + b + ")";
    }
}
