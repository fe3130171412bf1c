/*
 * Drives a looping dial animation. updateGauges advances a shared cycle and derives the static
 * needleAngle and needleSpeed from it. drawGauges then draws two overlay textures whose size
 * values are scaled from those fields, so updateGauges must run first for a frame to show that
 * frame's values.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Renders an animated dial
 */
public class DialGauges {
    public static float needleAngle = 60.0f;
    private static float needleSpeed = 0.0f;
    private static float shimmerPhase = 0f;
    private static float shimmerTime = 0;

    /**
     * Draws both dial layers at the given position
     */
    static void drawGauges(Vector2 position) {
        // The matrix kept here is handed back to overlayBatch after drawing, so the change made on
        // the next line affects only these two draws.
        Matrix4 oldProjection = GameScene.overlayBatch.q().a();
        GameScene.overlayBatch.q().r(position.a, position.b, 0.0f).h(Vector3.f, 0.0f);
        GameScene.overlayBatch.B();
        GameScene.drawFitWidth(GameScene.coinTexture, Vector2.e, needleAngle * 1.939394f, GameScene.overlayBatch);
        GameScene.drawFitWidth(GameScene.coinOutlineTexture, Vector2.e, needleSpeed * 1.1636363f, GameScene.overlayBatch);
        GameScene.overlayBatch.g();
        GameScene.overlayBatch.f(oldProjection);
    }

    static void updateGauges() {
        // Animate dial over a repeating half-second cycle
        final float fullRange = 1.5f;
        shimmerPhase += Gdx.graphics.i();
        // Wraps the accumulator into [0, 0.5). For example, 0.6 becomes 0.1, which the next step
        // turns into a shimmerTime of 0.2.
        if (shimmerPhase >= fullRange/3f) shimmerPhase %= fullRange/3f;
        shimmerTime = shimmerPhase/(fullRange/3f);

        // Each phase of the cycle has its own start offset, velocity and acceleration
        float timeOffset, startOffset, velocity, acceleration;

        // shimmerTime lies in [0, 1). The four branches split it at 0.001, 0.201 and 0.9997484,
        // and each branch restarts timeOffset at its own boundary.
        if(shimmerTime <= 0.001f) {
            timeOffset   = shimmerTime;
            startOffset  = 0.0f;
            acceleration = 9950.248f;
            velocity     = 0.0f;
        } else if (shimmerTime <= 0.201f) {
            timeOffset   = shimmerTime - 0.001f;
            startOffset  = 0.0049751247f;
            acceleration = -49.751244f;
            velocity     = 9.950249f;
        } else if (shimmerTime <= 0.9997484f) {
            timeOffset   = shimmerTime - 0.001f - 0.2f;
            startOffset  = 1.0f;
            acceleration = -3.1338136f;
            velocity     = 0.0f;
        } else {
            velocity     = -2.5031288f;
            timeOffset   = shimmerTime - 0.9997484f;
            startOffset  = 0.00031489134f;
            acceleration = 9950.248f;
        }

        // At shimmerTime 0 the result is 0 × 40 + 60 = 60. At the start of the third phase,
        // timeOffset is 0 and startOffset is 1, giving 1 × 40 + 60 = 100.
        needleAngle = (startOffset + (velocity * timeOffset + acceleration * timeOffset * timeOffset / 2.0f)) * 60.0f / fullRange + 60.0f;

        needleSpeed = 0;
        // needleSpeed stays 0 through the first two phases, then grows with the square of the time
        // since 0.201.
        if(shimmerTime > 0.201f) {
            timeOffset = shimmerTime - 0.001f - 0.2f;
            needleSpeed = 3.132827f * timeOffset * timeOffset / 2.0f * 60.0f;
        }

    }
}
