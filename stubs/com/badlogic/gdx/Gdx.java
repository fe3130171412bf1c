// Stand-in for libGDX's Gdx: the static service slots that the backend fills in.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Audio audio;
    public static Input input;
    public static Files files;
    public static GL20 gl;
}
