/*
 * Shows the difficulty panel and animates slides between neighbouring panels. enqueue queues a
 * slide from a panel index towards one side. drawQueue spends 7 × dt of progress on queued slides
 * each frame, drops finished ones, and draws the slide in progress as a leaving and an arriving
 * panel. drawPanel draws each panel in three passes, then its labels and crown; load must run
 * first so glowTexture is set.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import game.Difficulty;
import game.Game;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Displays the panels the player will progress through during the game
 */
class PanelQueue {

    private static Texture glowTexture;
    private static GlyphLayout titleLabel = new GlyphLayout();
    private static GlyphLayout scoreLabel = new GlyphLayout();
    /**
     * Slides waiting to play, oldest first; only the head advances and is drawn.
     */
    private static Queue<PendingPoint> pending = new LinkedList<>();

    static void load() {
        glowTexture = GameScene.loadTexture("panelGlow");
        GameScene.smallFont.J().O(1);
        titleLabel.h(GameScene.smallFont, Game.difficulty.name);
    }

    static void enqueue(int point, boolean right) {
        pending.add(new PendingPoint(point, right));
    }

    static void drawQueue(Vector2 position, boolean drawHighscore, final float dt, final float tick, final Batch batch) {
        float delta = 7.0f * dt;
        int currentIndex = Game.difficultyIndex;
        PendingPoint pts = pending.peek();
        // Progress left over from a finished slide carries into the next one. With dt 0.1 the
        // budget is 0.7, so a head at 0.5 reaches 1.2 and is dropped, and the next slide starts at
        // 0.2.
        while(delta > 0.0f && !pending.isEmpty()) {
            PendingPoint.setProgress(pts, PendingPoint.getProgress(pts) + delta);
            delta = Math.max(0.0f, PendingPoint.getProgress(pts) - 1.0f);
            if(PendingPoint.getProgress(pts) >= 1.0f) {
                pending.poll();
                pts = pending.peek();
            }
        }
        // With nothing queued, the panel for Game.difficultyIndex is drawn alone in place.
        if(pts == null) {
            currentIndex = Game.difficultyIndex;
        } else {
            currentIndex = PendingPoint.getValue(pts);
            // The leaving panel's offset is progress × -1000 × direction and the arriving panel's
            // is (progress − 1) × -1000 × direction. At progress 0.25 moving right these are -250
            // and 750, and the arriving panel shows value + 1.
            drawPanel(position.f().a(PendingPoint.getProgress(pts) * -1000.0f * PendingPoint.getDirection(pts), 0.0f), PendingPoint.getValue(pts), drawHighscore, tick, batch);
            position = position.f().a((PendingPoint.getProgress(pts) - 1) * -1000.0f * PendingPoint.getDirection(pts), 0.0f);
            currentIndex += PendingPoint.getDirection(pts);
        }
        drawPanel(position, currentIndex, drawHighscore, tick, batch);
    }

    private static void drawPanel(Vector2 position, int index, final boolean drawHighscore, final float tick, final Batch batch) {
        final Difficulty.Theme theme = Difficulty.LEVELS[index].theme;
        setupLabels(index, drawHighscore);
        Color selectedColor = Color.e;
        batch.h(selectedColor);

        GameScene.drawFitWidth(theme.texture, position.f().a(0, -50f), 700, batch);
        // Kept so the batch's own shader can be put back after the two shader passes.
        ShaderProgram oldShader = batch.t();
        // Additive blending for the glow passes
        batch.E(770, 1);

        batch.A(GameScene.panelShader);
        GameScene.panelShader.f0("time", tick);
        float r = theme.hill.a, g = theme.hill.b, b = theme.hill.c, a = theme.hill.d;
        GameScene.panelShader.g0("color", r, g, b, a);
        GameScene.drawFitWidth(theme.texture, position.f().a(0, -50f), 700, batch);

        batch.A(GameScene.panelBorderShader);
        GameScene.panelBorderShader.f0("time",tick);
        r = theme.cloud.a;
        g = theme.cloud.b;
        b = theme.cloud.c;
        a = theme.cloud.d;
        GameScene.panelBorderShader.g0("color", r, g , b, a);
        GameScene.drawFitWidth(glowTexture, position.f().a(0,-50f), 700, batch);

        batch.E(770, 771);
        batch.A(oldShader);

        batch.h(selectedColor);
        GameScene.smallFont.x(batch, titleLabel, position.a - titleLabel.d / 2, position.b + 40);
        // Score text and crown form one group 60 wider than the text. With scoreLabel.d 100,
        // offset is 80, the crown sits at -80 and the text starts at -20.
        float offset = (scoreLabel.d + 60.0f) / 2;
        GameScene.smallFont.x(batch, scoreLabel, position.a - offset + 60, position.b - 75);
        GameScene.drawFitWidth(GameScene.crownTexture, position.f().a(-offset,-108f), 90, batch);
    }

    private static void setupLabels(int index, final boolean drawHighscore) {
        GameScene.smallFont.h(Color.e);
        GameScene.smallFont.J().O(1);
        titleLabel.h(GameScene.smallFont,Difficulty.LEVELS[index].name);
        // Only the score label can pick up Color.x, since the title was laid out before the color
        // change.
        if (drawHighscore && index == Game.newHighscoreIndex) {
            GameScene.smallFont.h(Color.x);
        }
        scoreLabel.h(GameScene.smallFont, Integer.toString(Game.highscores[index]));
    }

    private static class PendingPoint {
        private float progress = 0;
        private int value;
        private int direction;

        private PendingPoint(int v, boolean right) {
            value = v;
            direction = right ? 1 : -1;
        }

        static int getDirection(final PendingPoint pendingPoint) {
            return pendingPoint.direction;
        }

        static float getProgress(final PendingPoint point) {
            return point.progress;
        }

        static int getValue(final PendingPoint point) {
            return point.value;
        }

        static void setProgress(final PendingPoint point, float progress) {
            point.progress = progress;
        }
    }
}
