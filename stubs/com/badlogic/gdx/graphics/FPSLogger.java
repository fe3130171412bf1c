// Stand-in for libGDX's FPSLogger: a() logs nothing.
package com.badlogic.gdx.graphics;

public class FPSLogger {
    public void a() {
    }
}
