/*
 * Static menu overlay drawn over the game. It slides up and away when play starts and slides back
 * after a round. Each render moves the slide, then draws the background, the confetti pool, the
 * lives, the logo or score, the difficulty panel queue, the arrows and the play button, and
 * handles their presses. loadAssets must run before the first render. showHighscore puts the
 * overlay a full screen away so the next renders slide it back.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import game.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;

import static app.game.GameScene.bestScoreLabel;
import static app.game.GameScene.getScreenHeight;
import static app.game.GameScene.getScreenWidth;
import static app.game.GameScene.isTouchingRect;
import static app.game.GameScene.loadTexture;
import static app.game.GameScene.smallFont;
import static app.game.GameScene.starTexture;
import static app.game.GameScene.uiBatch;
import static game.Difficulty.LEVELS;
import static game.Game.screen;
import static game.Game.Screen.GAME;
import static game.Game.Screen.MENU;

public class MenuScreen {
	private static Texture logoSprite, playSprite, playGlowSprite, arrowSprite, arrowGlowSprite;
	private static float arrowScaleX, arrowScaleY;

	/**
	 * Forty WanderingOrb particles, rendered behind the menu text.
	 */
	private static final ParticlePool<WanderingOrb> confetti = new ParticlePool<>(WanderingOrb.class, 40);
	private static final GlyphLayout scoreText = new GlyphLayout(), highscoreText = new GlyphLayout(), difficultyText = new GlyphLayout(), winText = new GlyphLayout();

	/**
	 * slideOffset is 0 when the menu sits in place and equals the screen height when it is fully
	 * slid away.
	 */
	private static float slideOffset = 0, slideVelocity = 0;
	private static boolean rightHeld = false, leftHeld = false, playHeld = false, showLogo = true, pulseToggle = false;

	/**
	 * Set outside this class and read here to show the unlock and win messages.
	 */
	public static boolean difficultyUnlocked = false, gameWon = false;
	/**
	 * False only from showHighscore until the next sliding frame, so the result sound plays once
	 * per round.
	 */
	private static boolean scoreDirty = true;


	/**
	 * Presses count only on the menu and only once the slide has settled below one pixel.
	 */
	private static boolean isButtonHit (Vector2 pointer, float width, float height) {
		return screen == MENU && slideOffset < 1 && isTouchingRect(pointer, width, height);
	}


	static void loadAssets () {
		logoSprite = loadTexture("logo");
		playSprite = loadTexture("play5");
		playGlowSprite = loadTexture("playGlowing5");
		arrowSprite = loadTexture("arrow2");
		arrowGlowSprite = loadTexture("arrowGlow4");

		// Each text layout is built once here; render rebuilds them only when their pulse colour
		// flips.
		smallFont.J().O(0.5f);
		highscoreText.h(smallFont, "New Highscore!");

		smallFont.J().O(0.7f);
		difficultyText.h(smallFont, "Difficulty unlocked!");

		smallFont.J().O(1);
		winText.h(smallFont, "You win!");

		// Ratios between the glow texture and the plain arrow, used to size the glow so it matches
		// the arrow at any scale.
		arrowScaleX = (float)arrowGlowSprite.V()/arrowSprite.V();
		arrowScaleY = (float)arrowGlowSprite.S()/arrowSprite.S();

		PanelQueue.load();
	}


	static void render (float delta, float timer, float heading, Batch batch) {
		// In GAME the speed grows by 5000 per second until the offset reaches the screen height.
		// In MENU the speed is ten times the remaining offset, so the menu eases back. For
		// example, an offset of 600 at delta 0.016 moves by -96 to 504, clamped at 0.
		if (screen == GAME  &&  slideOffset < getScreenHeight()  ||  screen == MENU  &&  slideOffset > 0) {
			slideVelocity = (screen == GAME ? slideVelocity + 5000f * delta : -slideOffset*10);
			if ((slideOffset += slideVelocity * delta) < 0) slideOffset = 0;

			// The goal sound marks an unlock and is pitched down when the game is won. Otherwise
			// the alternate sound marks a new highscore.
			if (!scoreDirty) {
				if (Game.unlockEnabled) {
					long id = Game.goalSound.play();

					if (gameWon) Game.goalSound.setPitch(id, 0.5f);
				}
				else if (Game.newHighscoreIndex >= 0) {
					long id = Game.playUpAltSound.play();

					Game.playUpAltSound.setPitch(id, 0.8f);
				}
			}

			scoreDirty = true;
		}

		uiBatch.B();
		// The background darkening fades out as the menu slides and reaches zero at an offset of
		// 150.
		uiBatch.F(0, 0, 0, 0.3f - slideOffset/500);
		uiBatch.u(starTexture, 0, 0, getScreenWidth(), getScreenHeight());
		uiBatch.g();
		confetti.render(Gdx.graphics.i(), batch);

		uiBatch.B();

		uiBatch.h(Color.e);
		// The real life count is shown only when the chosen difficulty is the current level's;
		// otherwise five stars are shown, spaced 30 pixels from the right edge.
		int lives = (Game.difficulty == Game.currentLevel.config) ? Game.lives : 5;
		for (int i=0; i < lives; ++i) {
			GameScene.drawFitWidth(starTexture, new Vector2(getScreenWidth() - 20 - i*30, getScreenHeight() - 20f + slideOffset), 20, uiBatch);
		}
		uiBatch.g();

		batch.B();

		Color c = Color.e;
		smallFont.h(c);

		// pulseToggle becomes true while timer is at most 0.5 and false above it. Layouts are
		// rebuilt only on the frame it flips, so the text colours alternate each half cycle.
		if (timer > 0.5f == pulseToggle) {
			pulseToggle = !pulseToggle;

			if (Game.newHighscoreIndex >= 0) {
				smallFont.h(pulseToggle ? Color.x : c);
				smallFont.J().O(4);
				scoreText.h(smallFont, Integer.toString(Game.score));
			}

			if (difficultyUnlocked) {
				smallFont.h(pulseToggle ? c : Color.s);
				smallFont.J().O(0.7f);
				difficultyText.h(smallFont, "Difficulty unlocked!");
			}

			if (gameWon) {
				smallFont.h(pulseToggle ? c : Color.s);
				smallFont.J().O(1);
				winText.h(smallFont, "You win!");
			}
		}


		batch.h(c);

		Vector2 scorePos = new Vector2(getScreenWidth()/2f, getScreenHeight()*0.85f + slideOffset);

		// The logo shows until the first showHighscore call; after that, the score and any
		// highscore note take its place.
		if (showLogo)  {
			batch.h(c.c().d(heading/4 * 360, 0.6f, 1));
			GameScene.drawFitWidth(logoSprite, scorePos, 500, batch);
		}
		else {
			smallFont.J().O(4);
			smallFont.x(batch, scoreText, scorePos.a - scoreText.d/2, scorePos.b + scoreText.e/2);

			if (Game.newHighscoreIndex >= 0) {
				smallFont.J().O(0.5f);
				smallFont.x(batch, highscoreText, scorePos.a - highscoreText.d/2, getScreenHeight()*0.76f - highscoreText.e/2 + slideOffset);
			}

			smallFont.J().O(1);
		}

		Vector2 handlePos = new Vector2(getScreenWidth()/2f, getScreenHeight()*0.65f + slideOffset);

		PanelQueue.drawQueue(handlePos, pulseToggle, delta, heading, batch);

		// The win text replaces the unlock message, 250 pixels below the panel queue.
		if (Game.unlockEnabled  &  !gameWon) {
			smallFont.J().O(0.7f);
			smallFont.x(batch, difficultyText, handlePos.a - difficultyText.d/2, handlePos.b - 250);
			smallFont.J().O(1);
		}
		else if (gameWon) {
			smallFont.J().O(1);
			smallFont.x(batch, winText, handlePos.a - winText.d/2, handlePos.b - 250);
		}

		float arrowPixelRatio = (float)arrowSprite.S()/arrowSprite.V();

		// The left arrow appears above the first level and is disabled while an unlock is pending.
		if (Game.difficultyIndex > 0) {
			Vector2 leftArrow = new Vector2(getScreenWidth() * 0.13f, getScreenHeight() * 0.62f + slideOffset);
			drawArrow(leftArrow, 80, 80 * arrowPixelRatio, false, !difficultyUnlocked, timer, batch);
		}

		// The right arrow appears only when a higher level exists and is unlocked.
		if (Game.difficultyIndex < LEVELS.length-1  &&  Game.difficultyIndex < Game.unlockedLevel) {
			Vector2 rightArrow = new Vector2(getScreenWidth() * 0.87f, getScreenHeight() * 0.62f + slideOffset);
			drawArrow(rightArrow, 80, 80 * arrowPixelRatio, true, true, timer, batch);
		}

		Vector2 playButton = new Vector2(getScreenWidth()/2f, getScreenHeight()*0.15f - slideOffset);
		// The down sound plays only on the first held frame, and the button shrinks from 500 to
		// 400 while held.
		if (isButtonHit(playButton, 500, 500)  &&  !difficultyUnlocked) {
			if (!playHeld) {
				long id = Game.playDownSound.play(3);
				Game.playDownSound.setPitch(id, 0.95f);
			}

			playHeld = true;
		}
		else {
			// the game starts once the play button is released
			if (playHeld  &&  Game.touchPointers.isEmpty()) {
				// Resetting the speed makes the slide-out accelerate from rest.
				gameWon = false;
				slideVelocity = 0;

				long id = Game.playUpSound.play(0.4f);
				Game.playUpSound.setPitch(id, 1);

				Game.startGame();
			}

			playHeld = false;
		}

		// The play button is dimmed and loses its glow while an unlock is pending, so the arrow
		// must be used first.
		if (difficultyUnlocked) {
			batch.F(0.3f, 0.3f, 0.3f, 0.5f);
		}
		else {
			batch.h(c);
		}

		GameScene.drawFitWidth(playSprite, playButton, playHeld ? 400 : 500, batch);

		if (!difficultyUnlocked) {
			if (!playHeld) {
				// The glow alpha follows (sin+1)/2 with period 1 in timer: 1 at 0.25 and 0 at
				// 0.75.
				float alpha = ((float) Math.sin(timer * 2 * Math.PI) + 1f) / 2;
				batch.F(1f, 1f, 1f, alpha);
			}

			float glowScale = (float)playGlowSprite.S() / playSprite.S();
			GameScene.drawFitWidth(playGlowSprite, playButton, (playHeld ? 400 : 500) * glowScale, batch);
		}
		
		batch.g();
	}


	/**
	 * Puts the menu a full screen away with an initial speed, so the following renders slide it
	 * back. It also lays out the score and the best score for the current difficulty.
	 */
	public static void showHighscore () {
		showLogo = false;
		scoreDirty = false;
		slideOffset = getScreenHeight();
		slideVelocity = -1000;

		smallFont.J().O(4);
		scoreText.h(smallFont, Integer.toString(Game.score));
		smallFont.J().O(1);
		bestScoreLabel.h(smallFont, Integer.toString(Game.highscores[Game.difficultyIndex]));
	}


	/**
	 * The hit area is twice the drawn size, and a pressed arrow shrinks to 0.8. An idle enabled
	 * arrow sways by offset/2 + sin·offset; with offset 7 that is from -3.5 to 10.5, mirrored for
	 * the left arrow. The same sprite serves both sides with the width sign flipped.
	 */
	private static void drawArrow (Vector2 center, float width, float height, boolean right, boolean enabled, float timer, Batch batch) {
		boolean hit = enabled && isButtonHit(center, width*2, height*2);
		float scale = hit ? 0.8f : 1;

		if (enabled) {
			batch.F(1, scale, scale, 1);
		}
		else {
			batch.F(0.5f, 0.3f, 0.3f, 0.5f);
		}

		if (enabled  &&  !hit) {
			float offset = difficultyUnlocked ? 20 : 7;
			float xOffset = offset/2 + (float) Math.sin(timer * 2 * Math.PI) * offset;
			center.a(xOffset * (right ? 1 : -1), 0);
		}

		GameScene.drawCentered(arrowSprite, center, (right ? -width : width) * scale, height * scale, batch);

		if (enabled  &&  difficultyUnlocked) {
			float glowAlpha = ((float) Math.sin(timer * 2 * Math.PI) + 1f) / 2;
			batch.F(1, 0.5f, 1, glowAlpha);
			// additive blending for the glow
			batch.E(770, 1);

			GameScene.drawCentered(arrowGlowSprite, center, (right ? -width : width) * arrowScaleX * scale, arrowScaleY * height * scale, batch);

			batch.E(770, 771);
		}

		// only react on the first frame of a press
		if (hit  &&  (right ? !leftHeld : !rightHeld)) {
			if (right  &&  Game.difficultyIndex < LEVELS.length-1) {
				PanelQueue.enqueue(Game.difficultyIndex, true);
				Game.setDifficulty(Game.difficultyIndex + 1);

				// Taking the right arrow clears the pending unlock and rebuilds its text in the
				// base colour, so it stops on a neutral colour.
				if (difficultyUnlocked) {
					difficultyUnlocked = false;

					smallFont.h(Color.e);
					smallFont.J().O(0.7f);
					difficultyText.h(smallFont, "Difficulty unlocked!");
				}
			}
			if (!right  &&  Game.difficultyIndex > 0) {
				PanelQueue.enqueue(Game.difficultyIndex, false);
				Game.setDifficulty(Game.difficultyIndex - 1);
			}

			long id = Game.whooshSound.play(0.1f);
			Game.whooshSound.setPitch(id, 2);
			// The chosen difficulty index is saved under "difficultyInd" on each arrow press.
			Game.prefs.b("difficultyInd", Game.difficultyIndex);
			Game.prefs.flush();
		}

		if (right) leftHeld = hit;
		else rightHeld = hit;
	}
}
