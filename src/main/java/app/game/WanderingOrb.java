/*
 * An orb that starts at the screen-height edge and drifts with spin and a flickering width. While
 * idle it has a 1% chance each frame to start, but only when Game.unlockEnabled is set. update
 * re-places it with new motion and one of three tints; once position.b reaches 0 it restarts or
 * goes idle.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import game.Game;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

/**
 * An orb falling from the top of the screen
 */
@SuppressWarnings("WeakerAccess")
class WanderingOrb extends ParticlePool.Particle {

    private Vector2 position, velocity;
    private Color tint;
    private float angle;
    private float phase;
    private int direction;
    private boolean active = false;

    private void randomize() {
        // The second component lies in [1, 2), so each move along b is 1000 to 2000 times dt.
        velocity = new Vector2((random.nextFloat() - 0.5f), random.nextFloat() + 1);
        angle = random.nextFloat() * 360;
        phase = random.nextFloat() * 2.0f * 3.1415927f;
        direction = random.nextBoolean() ? 1 : -1;
    }

    @Override
    void update() {
        position = new Vector2(random.nextFloat() * GameScene.getScreenWidth(), GameScene.getScreenHeight());
        randomize();
        Color c = null;
        switch (random.nextInt(3)) {
            default:
            case 0:
                c = new Color(1f, 0.3f, 0.3f, 1);
                break;
            case 1:
                c = new Color(0.3f, 0.5f, 1.0f, 1);
                break;
            case 2:
                c = new Color(1f, 1f, 0.3f, 1);
                break;
        }
        tint = c;
    }

    @Override
    void render(final float dt, final Batch batch) {
        if (!active) {
            if (Game.unlockEnabled && random.nextFloat() > 0.99f) {
                update();
                active = true;
            }
            // The frame in which the orb starts draws nothing; drawing begins on the next one.
            return;
        }
        // Each frame has a 10% chance to pick new motion values, which makes the path wander.
        if (random.nextFloat() > 0.9f) {
            randomize();
        }

        position.a(velocity.a * 1000 * dt, velocity.b * -1000 * dt);
        angle += 100 * velocity.b * dt * direction;
        phase += velocity.b * 10 * dt;
        if (position.b <= 0) {
            if (Game.unlockEnabled) {
                update();
            } else {
                active = false;
            }
        }
        batch.h(tint);
        // The width value 30 × sin(phase) swings between -30 and 30 as phase advances.
        GameScene.drawWithAlpha(GameScene.starTexture, position, 30 * (float) Math.sin(phase), 30, angle, batch);
    }
}
