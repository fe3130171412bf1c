// Stand-in for libGDX's SpriteBatch: keeps colour, blending, shader and matrices; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements Batch {
    private final Matrix4 transform = new Matrix4();
    private final Matrix4 projection = new Matrix4();
    private Color color = new Color(1, 1, 1, 1);
    private int blendSrc = 770, blendDst = 771;
    private ShaderProgram shader;
    private boolean drawing;

    @Override
    public void B() {
        // The drawing flag is set without checking its old value; libGDX's SpriteBatch throws
        // IllegalStateException in that case.
        drawing = true;
    }

    @Override
    public void g() {
        // Likewise cleared without checking; libGDX throws when the batch is not drawing.
        drawing = false;
    }

    @Override
    public void u(Texture texture, float x, float y, float width, float height) {
    }

    @Override
    public void h(Color color) {
        this.color = color.c();
    }

    @Override
    public void F(float r, float g, float b, float a) {
        color = new Color(r, g, b, a);
    }

    @Override
    public void E(int src, int dst) {
        blendSrc = src;
        blendDst = dst;
    }

    // null restores the default shader (also null here)
    @Override
    public void A(ShaderProgram shader) {
        this.shader = shader;
    }

    @Override
    public ShaderProgram t() {
        return shader;
    }

    @Override
    public Matrix4 q() {
        return transform;
    }

    @Override
    public Matrix4 I() {
        return projection;
    }

    @Override
    public void setProjectionMatrix(Matrix4 projection) {
        this.projection.l(projection.val);
    }

    @Override
    public void f(Matrix4 transform) {
        this.transform.l(transform.val);
    }

    @Override
    public void a() {
    }
}
