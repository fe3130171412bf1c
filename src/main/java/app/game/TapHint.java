/*
 * Shows two arrow panels and a "Tap to turn" label, which fade in while the score is below 3 and
 * fade out once it reaches 3. render advances the shared blink timer and turnProgress, then draws
 * both panels and the label. drawPanel highlights the side being turned to, or blinks the side the
 * current level turns to.
 */
package app.game;

import game.Game;
import game.WrappingTimer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;

/**
 * Displays "Tap to turn" hint and arrows UI
 */
public class TapHint {

    private static GlyphLayout hintText = new GlyphLayout();
    private static final WrappingTimer turnTimer = new WrappingTimer(1.0f);
    private static float turnProgress = 0.0f;

    private static void drawPanel(Vector2 position, final float width, final Game.Direction mSide, final Batch batch) {
        Game.Direction currentSide = Game.getDirection();
        boolean showImmediate = mSide == currentSide;
        // && binds tighter than ||, so the blink applies only to the level's side and only while
        // the timer is above 0.5.
        boolean show = showImmediate || Game.currentLevel.getSide() == mSide && turnTimer.getValue() > 0.5f;
        float w = showImmediate ? width * 0.8f : width;
        if(show) {
            batch.F(0.7f, 1, 0.6f, turnProgress);
        } else {
            batch.F(1.0f, 1, 1, turnProgress * 0.8f);
        }
        float h = GameScene.arrowButtonTexture.S() * w / (GameScene.arrowButtonTexture.V());
        GameScene.drawCentered(GameScene.arrowButtonTexture, position, mSide == Game.Direction.RIGHT ? -w : w, h, batch);
    }

    public static void resetProgress() {
        turnProgress = 0.0f;
    }

    static void render(final float dt, final Batch batch) {
        if(!Game.pointerDown) {
            if (Game.direction == Game.Direction.FORWARD) {
                turnTimer.advance(dt);
            } else {
                turnTimer.reset();
            }
        }
        // turnProgress rises at 6 per second and falls at 1 per second with no clamp, so it can
        // overshoot. For example, 0.95 plus one 0.016 step gives 1.046.
        if(turnProgress < 1.0f && Game.score < 3) {
            turnProgress += dt * 6.0f;
        } else if(turnProgress > 0.0f && Game.score >= 3){
            turnProgress -= dt;
        }

        float panelWidth = 0.3f * GameScene.getScreenWidth();
        drawPanel(GameScene.getCenterPosition().s(0.5f, 0.41f), panelWidth, Game.Direction.LEFT, batch);
        drawPanel(GameScene.getCenterPosition().s(1.5f, 0.41f), panelWidth, Game.Direction.RIGHT, batch);
        GameScene.smallFont.F(1,1,1,turnProgress);
        hintText.h(GameScene.smallFont, "Tap to turn");
        GameScene.smallFont.x(batch, hintText, GameScene.getScreenWidth() / 2.0f - hintText.d / 2.0f, GameScene.getCenterPosition().b * 0.9f - hintText.e / 2.0f);
    }
}
