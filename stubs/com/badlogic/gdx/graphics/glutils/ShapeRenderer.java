// Stand-in for libGDX's ShapeRenderer: x setProjectionMatrix, f setTransformMatrix; draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public void x(Matrix4 projection) {
    }

    public void f(Matrix4 transform) {
    }

    public void a() {
    }
}
