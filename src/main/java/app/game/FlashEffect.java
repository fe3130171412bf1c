/*
 * Flash marker that starts at a given point, shrinks from size 60 toward zero over half a second,
 * and moves toward a point beside the score. It freezes while the pointer is down.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import game.Game;
import com.badlogic.gdx.math.Vector2;

import static app.game.GameScene.getCenterPosition;
import static app.game.GameScene.getScorePosition;
import static game.Game.currentLevel;
import static game.Game.pointerDown;

public class FlashEffect {
	float size = 60, elapsed = 0;
	final float duration = 0.5f;
	Vector2 position;


	public FlashEffect (Vector2 center) {
		position = center;
	}


	public void update () {
		if (pointerDown) return;

		elapsed += Gdx.graphics.i();

		// Past the duration, size and position keep their last values.
		if (elapsed >= duration) return;

		float progress = elapsed/duration;
		// For example, elapsed 0.25 gives progress 0.5 and size 30.
		size = (1-progress)*60;

		Vector2 screenCenter = getScorePosition().x(getCenterPosition());
		if (currentLevel.mirrored) screenCenter.s(-1, 1);

		// shrinks while drifting toward the target over the duration
		Vector2 vectorToOrigin = Game.position.f().b(screenCenter.o(Game.heading));
		position.b(vectorToOrigin.x(position).r(progress));
	}
}
