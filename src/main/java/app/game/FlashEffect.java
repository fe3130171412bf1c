package app.game;

import game.Game;
import j.h_2;

import static app.game.GameScene.getCenterPosition;
import static app.game.GameScene.getScorePosition;
import static game.Game.currentLevel;
import static game.Game.pointerDown;

public class FlashEffect {
	float size = 60, elapsed = 0;
	final float duration = 0.5f;
	h_2 position;


	public FlashEffect (h_2 center) {
		position = center;
	}


	public void update () {
		// Frozen while a pointer is down.
		if (pointerDown) return;

		elapsed += b.h_2.b.i();

		// Past the duration nothing changes and size keeps its last value.
		if (elapsed >= duration) return;

		float progress = elapsed/duration;
		size = (1-progress)*60;

		h_2 screenCenter = getScorePosition().x(getCenterPosition());
		if (currentLevel.mirrored) screenCenter.s(-1, 1);

		// shrinks while drifting toward the target over the duration
		h_2 vectorToOrigin = Game.position.f().b(screenCenter.o(Game.heading));
		// Each frame closes a progress-sized fraction of the remaining gap.
		position.b(vectorToOrigin.x(position).r(progress));
	}
}
