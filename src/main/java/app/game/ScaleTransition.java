/*
 * Draws a pulsing two-pass effect on a mesh that grows and fades once active. render updates time
 * and scale, derives colors and a transparency, builds a matrix from proj, trans, origin and
 * scale, and draws the mesh twice. reset returns the mesh to its starting state.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;

@SuppressWarnings("WeakerAccess")
public class ScaleTransition {
    public boolean active = false;
    private Mesh skin;
    private Vector2 origin;
    private float scale = 1.0f;
    private float time = 0.0f;

    public ScaleTransition(Mesh mesh, Vector2 position) {
        skin = mesh;
        origin = position;
    }

    public void reset() {
        this.scale = 1.0f;
        this.time = 0.0f;
        active = false;
    }

    void render(final float dt, final float tick, ShaderProgram shaderProgram, Matrix4 proj, Matrix4 trans) {
        if (active) {
            time += 100 * dt;
            // time rises by 100 × dt each frame and scale by time × dt, so growth speeds up the
            // longer the transition runs.
            scale += time * dt;
        }
        // pulse is 0.5 at tick 0, 0 at tick 0.25 and 1 at tick 0.75, blending each color pair
        // between its two ends.
        float pulse = (1f - (float) Math.sin(2f * tick * Math.PI)) / 2f;
        // Scale 1 gives transparency 1 and scale 3 gives 0; past 3 it goes negative.
        float transparency = 1 - (scale-1)/2;
        Color fg = new Color(0.2f, 0.8f, 0.3f, 1).mul(pulse).add(new Color(0.6f, 1f, 1f, 1).mul(1f - pulse));
        Color bg = new Color(0.05f, 0.4f, 0.1f, 1).mul(pulse).add(new Color(0.1f, 0.4f, 0.6f, 1).mul(1f - pulse));
        Matrix4 m = proj.a().e(trans.a().r(origin.a, origin.b, 0.0f).i(scale, scale, 0.0f).r(-origin.a, -origin.b, 0.0f));
        shaderProgram.B();
        // Enable blending (GL_BLEND) with additive blend function
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        shaderProgram.d0("u_projTrans", m);
        shaderProgram.f0("time", tick);
        shaderProgram.g0("fgColor", fg.a, fg.b, fg.c, fg.d * transparency);
        shaderProgram.g0("bgColor", bg.a, bg.b, bg.c, bg.d * transparency);
        skin.R(shaderProgram, 4);
        bg = new Color(0.09f, 0.93f, 0.27f, 0.2f).mul(pulse).add(new Color(0.00f, 1, 0.60f, 0.2f).mul(1f - pulse));
        // The second pass runs the time uniform backwards, with a faint green foreground and an
        // all-zero background.
        shaderProgram.f0("time", -tick);
        shaderProgram.g0("fgColor", bg.a, bg.b, bg.c, bg.d * transparency);
        shaderProgram.g0("bgColor", 0.0f, 0.0f, 0.0f, 0.0f);
        skin.R(shaderProgram, 4);
        shaderProgram.g();
    }

}
