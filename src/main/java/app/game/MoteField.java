/*
 * Spawns bursts of ten motes at a point. Each update draws every live mote and drops those whose
 * alpha has reached zero, while each mote's life, starting between 10 and 20, drives its fade and
 * its motion.
 */
package app.game;

import game.Game;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class MoteField {

    private final Random random = new Random();
    private final List<Mote> motes = new LinkedList<>();

    public void spawn(Vector2 mPosition) {
        for (int i = 0; i < 10; i++) {
            motes.add(new Mote(mPosition));
        }
    }

    void update(float dt, Batch batch) {
        for (int i = 0; i < motes.size(); i++) {
            motes.get(i).render(dt, batch);
            if (motes.get(i).alpha <= 0) {
                motes.remove(i);
                // Steps back after a removal so the element that shifted into slot i is not
                // skipped.
                i--;
            }
        }
    }

    private class Mote {
        private float alpha = 1.0f;
        private Vector2 position = new Vector2(1, 0).setToRandomDirection(), velocity;
        private float life = 10 + random.nextFloat() * 10;

        private Mote(Vector2 mPosition) {
            velocity = mPosition.f();
        }

        private void render(float dt, Batch batch) {
            if(!Game.pointerDown) {
                life -= dt * 50;
                velocity.b(position.f().r(life * dt * 100));
                // Fading slows as life nears 0 and speeds up again once life goes negative. At
                // life 15, alpha drops by 3 × dt.
                alpha -= Math.abs(life) / 5 * dt;
            }
            batch.F(1, 1, 1, alpha);

            // Use additive blending when drawing coins
            batch.E(770, 1);
            // velocity, not position, is the value drawn; position only holds the random
            // direction.
            GameScene.drawFitWidth(GameScene.coinTexture, velocity, 30.0f, batch);
            batch.E(770, 771);
        }
    }
}
