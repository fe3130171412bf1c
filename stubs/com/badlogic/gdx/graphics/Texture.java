// Stand-in for libGDX's Texture: reads only the PNG's size; draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class Texture {
    private final int width, height;

    public Texture(FileHandle file) {
        // PNG header: width and height are big-endian ints at bytes 16-19 and 20-23 (IHDR).
        try (InputStream in = file.read()) {
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(24));
            width = header.getInt(16);
            height = header.getInt(20);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int V() {
        return width;
    }

    public int S() {
        return height;
    }

    public void D() {
    }

    public void a() {
    }
}
