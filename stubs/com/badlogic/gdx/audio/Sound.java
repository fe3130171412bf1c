// Stand-in for libGDX's Sound: only the members the game calls.
package com.badlogic.gdx.audio;

public interface Sound {
    long play();

    long play(float volume);

    void resume();

    void pause();

    void setPitch(long soundId, float pitch);

    void setVolume(long soundId, float volume);

    void stop();

    void dispose();
}
