// Stand-in for libGDX's Batch: the sprite batch members the game calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public interface Batch {
    void B();

    void g();

    void u(Texture texture, float x, float y, float width, float height);

    void h(Color color);

    void F(float r, float g, float b, float a);

    void E(int src, int dst);

    void A(ShaderProgram shader);

    ShaderProgram t();

    Matrix4 q();

    Matrix4 I();

    void setProjectionMatrix(Matrix4 projection);

    void f(Matrix4 transform);

    void a();
}
