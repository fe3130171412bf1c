// Stand-in for libGDX's Files: c internal (assets), a local (app files dir).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle c(String path);

    FileHandle a(String path);
}
