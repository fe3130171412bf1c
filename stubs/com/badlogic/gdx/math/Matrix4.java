// Stand-in for libGDX's Matrix4: a column-major 4x4 matrix; translate/rotate/scale post-multiply.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        val[0] = val[5] = val[10] = val[15] = 1;
    }

    public Matrix4(float[] values) {
        l(values);
    }

    public Matrix4 a() {
        return new Matrix4(val);
    }

    public Matrix4 l(float[] values) {
        System.arraycopy(values, 0, val, 0, 16);
        return this;
    }

    public Matrix4 e(Matrix4 m) {
        return mul(m.val);
    }

    public Matrix4 r(float x, float y, float z) {
        return mul(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1);
    }

    public Matrix4 h(Vector3 axis, float deg) {
        // A zero-length axis divides by zero and fills the matrix with NaN, where libGDX treats it
        // as no rotation.
        float len = (float) Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        float x = axis.x / len, y = axis.y / len, z = axis.z / len;
        double rad = Math.toRadians(deg);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1 - c;
        return mul(t * x * x + c, t * x * y + s * z, t * x * z - s * y, 0,
                t * x * y - s * z, t * y * y + c, t * y * z + s * x, 0,
                t * x * z + s * y, t * y * z - s * x, t * z * z + c, 0,
                0, 0, 0, 1);
    }

    public Matrix4 i(float x, float y, float z) {
        return mul(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1);
    }

    public Matrix4 j(float s) {
        val[0] *= s;
        val[5] *= s;
        val[10] *= s;
        return this;
    }

    // this = this x m, both column-major (index = column * 4 + row)
    private Matrix4 mul(float... m) {
        float[] out = new float[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++)
                for (int k = 0; k < 4; k++)
                    out[col * 4 + row] += val[k * 4 + row] * m[col * 4 + k];
        return l(out);
    }
}
