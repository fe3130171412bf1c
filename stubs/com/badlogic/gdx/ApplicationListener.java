// Stand-in for libGDX's ApplicationListener.
package com.badlogic.gdx;

public interface ApplicationListener {
    void dispose();

    void resume();

    void pause();

    void create();

    void render();

    void resize(int width, int height);
}
