// Stand-in for libGDX's Vector3: the fields, set() and the Z axis (f, as the game calls it) that the game uses.
package com.badlogic.gdx.math;

public class Vector3 {
    public static final Vector3 f = new Vector3().set(0, 0, 1);

    public float x, y, z;

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
