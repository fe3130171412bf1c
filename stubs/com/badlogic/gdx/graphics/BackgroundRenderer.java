// Stand-in for libGDX's FPSLogger (the game calls it BackgroundRenderer): a() logs nothing.
package com.badlogic.gdx.graphics;

public class BackgroundRenderer {
    public void a() {
    }
}
