// Stand-in for libGDX's OrthographicCamera: viewport size, position and combined matrix.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 position = new Vector3();
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth, viewportHeight;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    // the game only passes yDown = false
    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        position.set(viewportWidth / 2, viewportHeight / 2, 0);
        update();
    }

    // combined = orthographic projection of the viewport centred on the position (near 0, far 100 as in libGDX)
    public void update() {
        combined.l(new float[] {
                2 / viewportWidth, 0, 0, 0,
                0, 2 / viewportHeight, 0, 0,
                0, 0, -0.02f, 0,
                -2 * position.x / viewportWidth, -2 * position.y / viewportHeight, -1, 1});
    }
}
