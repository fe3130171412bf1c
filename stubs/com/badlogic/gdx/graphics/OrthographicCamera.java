// Stand-in for libGDX's OrthographicCamera: viewport j,k, position a, combined matrix f.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 a = new Vector3();
    public final Matrix4 f = new Matrix4();
    public float j, k;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        j = viewportWidth;
        k = viewportHeight;
        b();
    }

    // setToOrtho; the game only passes yDown = false
    public void a(boolean yDown, float viewportWidth, float viewportHeight) {
        j = viewportWidth;
        k = viewportHeight;
        a.j(viewportWidth / 2, viewportHeight / 2, 0);
        b();
    }

    // update: combined = orthographic projection of the viewport centred on the position (near 0, far 100 as in libGDX)
    public void b() {
        f.l(new float[] {
                2 / j, 0, 0, 0,
                0, 2 / k, 0, 0,
                0, 0, -0.02f, 0,
                -2 * a.a / j, -2 * a.b / k, -1, 1});
    }
}
