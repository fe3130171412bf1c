// Stand-in for libGDX's ApplicationListener: d create, e render, c pause, b resume, a dispose.
package com.badlogic.gdx;

public interface ApplicationListener {
    void a();

    void b();

    void c();

    void d();

    void e();

    void resize(int width, int height);
}
