// Stand-in for libGDX's FPSLogger: logs nothing.
package com.badlogic.gdx.graphics;

public class FPSLogger {
    public void log() {
    }
}
