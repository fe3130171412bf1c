// Stand-in for libGDX's Sound: l play, n play(volume), b resume, c pause, v setPitch, G setVolume, w stop, a dispose.
package com.badlogic.gdx.audio;

public interface Sound {
    long l();

    long n(float volume);

    void b();

    void c();

    void v(long id, float pitch);

    void G(long id, float volume);

    void w();

    void a();
}
