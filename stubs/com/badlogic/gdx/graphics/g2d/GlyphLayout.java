// Stand-in for libGDX's GlyphLayout: fixed metrics, d = width, e = height of the laid-out text.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class GlyphLayout {
    public float d, e;
    private Color color;

    public void h(BitmapFont font, CharSequence text) {
        color = font.color.c();
        float px = font.size * font.data.scale;
        d = text.length() * 0.6f * px;
        e = 0.7f * px;
    }
}
