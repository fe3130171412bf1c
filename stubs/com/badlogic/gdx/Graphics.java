// Stand-in for libGDX's Graphics: b width, c height (pixels), i delta time (seconds).
package com.badlogic.gdx;

public interface Graphics {
    int b();

    int c();

    float i();
}
