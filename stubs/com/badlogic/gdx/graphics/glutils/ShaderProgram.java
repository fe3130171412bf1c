// Stand-in for libGDX's ShaderProgram: keeps its sources and the last value of each uniform; compiles nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Matrix4;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ShaderProgram {
    public static boolean u;

    private final String vertexSource, fragmentSource;
    private final Map<String, Object> uniforms = new HashMap<>();

    public ShaderProgram(FileHandle vertex, FileHandle fragment) {
        vertexSource = vertex.n();
        fragmentSource = fragment.n();
    }

    public String V() {
        return "";
    }

    public void B() {
    }

    public void g() {
    }

    public void a() {
    }

    /**
     * Any name is stored without a lookup, so an unknown uniform never fails here, unlike libGDX,
     * which can throw for it.
     */
    public void f0(String name, float value) {
        uniforms.put(name, value);
    }

    public void g0(String name, float a, float b, float c, float d) {
        uniforms.put(name, new float[] {a, b, c, d});
    }

    public void b0(String name, float[] values, int offset, int length) {
        uniforms.put(name, Arrays.copyOfRange(values, offset, offset + length));
    }

    public void d0(String name, Matrix4 matrix) {
        uniforms.put(name, matrix.a());
    }
}
