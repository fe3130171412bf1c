// Stand-in for libGDX's Mesh: keeps its vertices and indices; renders nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Mesh {
    private float[] vertices = new float[0];
    private short[] indices = new short[0];

    /**
     * Ignores every argument, so no capacity is enforced, unlike libGDX.
     */
    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
    }

    public Mesh W(float[] vertices) {
        this.vertices = vertices.clone();
        return this;
    }

    public Mesh U(short[] indices) {
        this.indices = indices.clone();
        return this;
    }

    public void R(ShaderProgram shader, int primitiveType) {
    }
}
