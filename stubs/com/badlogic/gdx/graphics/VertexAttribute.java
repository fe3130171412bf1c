// Stand-in for libGDX's VertexAttribute: usage, component count and shader alias.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    private final int usage;
    private final int numComponents;
    private final String alias;

    public VertexAttribute(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
