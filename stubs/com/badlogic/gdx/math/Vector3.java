// Stand-in for libGDX's Vector3: only the fields, the Z constant and set() that the game uses.
package com.badlogic.gdx.math;

public class Vector3 {
    public static final Vector3 f = new Vector3().j(0, 0, 1);

    public float a, b, c;

    public Vector3 j(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }
}
