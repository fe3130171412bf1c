// Stand-in for libGDX's Android backend part AndroidApplicationConfiguration: no settings are used.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
