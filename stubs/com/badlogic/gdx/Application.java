// Stand-in for libGDX's Application: only getPreferences.
package com.badlogic.gdx;

public interface Application {
    Preferences getPreferences(String name);
}
