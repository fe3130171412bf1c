// Stand-in for libGDX's InputProcessor: touch down and up.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);
}
