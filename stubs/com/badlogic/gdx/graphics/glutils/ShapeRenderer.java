// Stand-in for libGDX's ShapeRenderer: keeps nothing and draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public void setProjectionMatrix(Matrix4 projection) {
    }

    public void setTransformMatrix(Matrix4 transform) {
    }

    public void dispose() {
    }
}
