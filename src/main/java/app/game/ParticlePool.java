/*
 * Fixed-size pool that creates all its particles up front by reflection. It passes update and
 * render to each one in array order, and each particle has its own Random.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import java.util.Random;

public class ParticlePool<T extends ParticlePool.Particle> {
	private Particle[] particles;


	ParticlePool (Class<T> particleClass, int amount) {
		particles = new Particle[amount];

		for (int i=0; i < particles.length; ++i) {
			try {
				// newInstance needs an accessible no-argument constructor. On failure the trace is
				// printed and the slot stays null.
				particles[i] = particleClass.newInstance();
			}
			catch (InstantiationException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}


	public void update () {
		for (int i=0; i < particles.length; ++i) {
			particles[i].update();
		}
	}


	void render (float delta, Batch batch) {
		for (int i=0; i < particles.length; ++i) {
			particles[i].render(delta, batch);
		}
	}


	static abstract class Particle {
		protected Random random = new Random();

		abstract void update ();

		abstract void render (float delta, Batch batch);
	}
}
