// Stand-in for libGDX's GL20: the GL calls and constants the game uses.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_ONE = 1;
    int GL_SRC_ALPHA = 770;
    int GL_BLEND = 3042;
    int GL_COLOR_BUFFER_BIT = 16384;

    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);

    void glEnable(int cap);

    void glBlendFunc(int sfactor, int dfactor);
}
