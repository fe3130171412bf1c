/*
 * Scatters a grid of particles around the player. reset places 63 tiles of an 8 × 8 grid from
 * Game.position and Game.heading, giving each a starting offset from the game speed plus random
 * jitter. update then moves, fades and draws them, and must not run before reset, since the grid
 * is empty until then.
 */
package app.game;

import game.Game;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import java.util.Random;

/**
 * A grid of particles scattering outward and fading during game play
 */
@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal"})
public class TileGrid {
    private final int size = 8;
    private final float tileSize = 15.625f;
    private final float tileSpacing = 54.6875f;
    private final Vector2 tiles[][] = new Vector2[size][size];
    private final Vector2 tileOffsets[][] = new Vector2[size][size];
    private final Random random = new Random();

    public TileGrid() {}

    @SuppressWarnings("TypeMayBeWeakened")
    private float nextOffset() {
        // Returns a random value in [-5000, 5000).
        return (random.nextFloat() - 0.5f) * 10000.0f;
    }

    public void reset() {
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                // The centre cell (4, 4) is never filled, so update must skip it as well.
                if (i == size / 2 && j == size / 2) continue;
                tiles[i][j] = new Vector2(i, j).r(tileSize).w(tileSpacing, tileSpacing);
                tiles[i][j].o(Game.heading).b(Game.position);
                tileOffsets[i][j] = new Vector2(i - size / 2, j - size / 2).n().r(Game.speed * 20.0f);
                tileOffsets[i][j].a(0, Game.speed * 8.333333f * 5.0f).o(Game.heading).a(nextOffset(), nextOffset());
            }
        }
    }

    void update(final float dt, final Batch batch) {
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if (i == size / 2 && j == size / 2) continue;
                // The factor passed is 1e-05 raised to dt: dt 0.5 gives about 0.00316, and dt 0
                // gives 1.
                tileOffsets[i][j].r((float) Math.pow(1e-05, dt));
                tiles[i][j].b(tileOffsets[i][j].f().r(dt));
                batch.h(GameScene.getFadeColor().f(1, 1, 1, (tileOffsets[i][j].k() / Game.speed) / 10.0f));
                GameScene.drawSquare(GameScene.particleTexture, tiles[i][j], 31.25f, Game.heading, batch);
            }
        }
    }
}
