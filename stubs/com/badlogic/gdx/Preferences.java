// Stand-in for libGDX's Preferences: a getBoolean, d getInteger, b putInteger, c putBoolean, flush.
package com.badlogic.gdx;

public interface Preferences {
    boolean a(String key, boolean defValue);

    int d(String key, int defValue);

    void b(String key, int value);

    void c(String key, boolean value);

    void flush();
}
