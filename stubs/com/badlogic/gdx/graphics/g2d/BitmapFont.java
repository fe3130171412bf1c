// Stand-in for libGDX's BitmapFont: a pixel size, a colour and a scale; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
    final int size;
    final BitmapFontData data = new BitmapFontData();
    Color color = new Color(1, 1, 1, 1);

    public BitmapFont(int size) {
        this.size = size;
    }

    public void h(Color color) {
        this.color = color.c();
    }

    public void F(float r, float g, float b, float a) {
        color = new Color(r, g, b, a);
    }

    /**
     * Empty body, so this stub hands nothing to the batch, unlike libGDX, which draws the glyphs.
     */
    public void x(Batch batch, GlyphLayout label, float x, float y) {
    }

    public void dispose() {
    }

    public BitmapFontData J() {
        return data;
    }

    public static class BitmapFontData {
        float scale = 1;

        public void O(float scale) {
            this.scale = scale;
        }
    }
}
