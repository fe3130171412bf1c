// Stand-in for libGDX's InputAdapter: an InputProcessor that ignores every event.
package com.badlogic.gdx;

public class InputAdapter implements InputProcessor {
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
