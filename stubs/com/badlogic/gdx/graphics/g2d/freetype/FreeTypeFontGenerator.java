// Stand-in for libGDX's FreeTypeFontGenerator: checks the font file opens, makes fonts of the asked size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.io.IOException;

public class FreeTypeFontGenerator {
    public FreeTypeFontGenerator(FileHandle file) {
        try {
            file.read().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public BitmapFont K(FreeTypeFontParameter parameter) {
        return new BitmapFont(parameter.a);
    }

    public void a() {
    }

    public static class FreeTypeFontParameter {
        public int a;
    }
}
