/*
 * Confetti particle that spawns near the player and fades out while drifting, then respawns.
 * update places it and resets its state, and render must not run before the first update, since
 * position and velocity are only assigned there. render moves it by its velocity, fades it, and
 * respawns it only while the round is not over.
 */
package app.game;

import game.Game;
import game.Game.Direction;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import static app.game.GameScene.drawSquare;
import static app.game.GameScene.getFadeColor;
import static app.game.GameScene.overlayBatch;
import static app.game.GameScene.particleTexture;
import static game.Game.direction;
import static game.Game.getVelocity;
import static game.Game.heading;
import static game.Game.pointerDown;
import static game.Game.roundOver;

class Confetti extends ParticlePool.Particle {
	private Vector2 position, velocity;
	private float alpha = 0, baseX;


	@Override void update () {
		// The spawn offset runs from -62.5 to 62.5 sideways at a fixed -62.5 on the other axis,
		// before heading is applied.
		float x = (random.nextFloat() - 0.5f) * 125, y = -62.5f;
		Vector2 offset = new Vector2(x, y).o(heading);
		velocity = getVelocity().r(-0.1f);

		if (direction != Direction.FORWARD) {
			// When not moving forward, one of four right-angle turns (0, 90, 180 or 270) is picked
			// for both the offset and the velocity.
			float deg = random.nextInt(4) * 90;
			velocity.o(deg).r(5f);
			offset.o(deg);
		}

		position = offset.b(Game.position);

		baseX = heading;

		alpha = 1;
	}


	@Override void render (float delta, Batch batch) {
		// While the pointer is down the particle is frozen, but it is still drawn.
		if (!pointerDown) {
			// respawn once faded out
			if ((alpha -= (random.nextFloat() * delta * 8)) <= 0  &&  !roundOver)  update();
			position.b(velocity.f().r(delta));
		}

		overlayBatch.h(getFadeColor().f(1, 1, 1, alpha));
		drawSquare(particleTexture, position, 40, baseX, batch);
	}
}
