// Stand-in for the project's second libGDX batch type: behaves as SpriteBatch.
package com.badlogic.gdx.graphics.g2d;

public class ShaderBatch extends SpriteBatch {
}
