// Stand-in for libGDX's GL20: W glClearColor, G glClear, a glEnable, m glBlendFunc.
package com.badlogic.gdx.graphics;

public interface GL20 {
    void W(float r, float g, float b, float a);

    void G(int mask);

    void a(int cap);

    void m(int src, int dst);
}
