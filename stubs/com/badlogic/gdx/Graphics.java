// Stand-in for libGDX's Graphics: b width and getHeight in pixels, i delta time in seconds.
package com.badlogic.gdx;

public interface Graphics {
    int b();

    int getHeight();

    float i();
}
