// Stand-in for libGDX's PolygonSpriteBatch: draws as the SpriteBatch stand-in does.
package com.badlogic.gdx.graphics.g2d;

public class PolygonSpriteBatch extends SpriteBatch {
}
