// Stand-in for libGDX's Input: g getX, getY, i isTouched, b isButtonPressed, per pointer.
package com.badlogic.gdx;

public interface Input {
    int g(int pointer);

    int getY(int pointer);

    boolean i(int pointer);

    boolean b(int button);

    void setInputProcessor(InputProcessor processor);
}
