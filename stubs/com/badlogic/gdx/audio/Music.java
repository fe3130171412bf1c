// Stand-in for libGDX's Music: i setVolume, a dispose.
package com.badlogic.gdx.audio;

public interface Music {
    void i(float volume);

    void a();
}
