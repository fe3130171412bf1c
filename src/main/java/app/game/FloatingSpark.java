/*
 * Each spark drifts while the pointer is up, by an amount set from its own random speed and the
 * game speed. Once position.b passes the screen height it restarts with fresh random values, and
 * it is drawn with an alpha that rises and falls along the screen.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import game.Difficulty;
import game.Game;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

/**
* A spark floating up from the bottom of the screen
*/
@SuppressWarnings("WeakerAccess")
class FloatingSpark extends ParticlePool.Particle {

    private Vector2 position = new Vector2(random.nextFloat() * GameScene.getScreenWidth(), random.nextFloat() * GameScene.getScreenHeight());
    private float speed = random.nextFloat() * 60.0f;
    private float phase = random.nextFloat() * 2.0f * 3.1415927f;

    @Override
    void update() {
        throw new UnsupportedOperationException();
    }

    @Override
    void render(final float dt, final Batch batch) {
        if(!Game.pointerDown) {
            // Uses Game.speed when the active difficulty is the current level's config, otherwise
            // the speed of the level at difficultyIndex.
            float speedRatio = Game.difficulty == Game.currentLevel.config ? Game.speed : Difficulty.LEVELS[Game.difficultyIndex].speed;
            position.w(0, dt * -0.1f * speed * speedRatio);
        }
        if (position.b > GameScene.getScreenHeight()) {
            position.t(random.nextFloat() * GameScene.getScreenWidth(), 0);
            speed = random.nextFloat() * 60.0f;
            phase = random.nextFloat() * 2.0f * 3.1415927f;
        }
        Color c = Game.difficulty.theme.roadLight;
        // The sine term maps to 0..1, so alpha runs from 0 up to the theme color's own alpha.
        // Halfway up with phase 0 gives (sin(π/2)+1)/2 = 1.
        batch.F(c.a,c.b,c.c,c.d * (float) (Math.sin(Math.PI * (position.b/GameScene.getScreenHeight()) + phase)+1)/2);
        GameScene.drawFitWidth(GameScene.coinWhiteTexture, position, speed, batch);
    }
}
