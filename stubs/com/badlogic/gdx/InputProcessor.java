// Stand-in for libGDX's InputProcessor: d touchDown, i touchUp.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean d(int screenX, int screenY, int pointer, int button);

    boolean i(int screenX, int screenY, int pointer, int button);
}
