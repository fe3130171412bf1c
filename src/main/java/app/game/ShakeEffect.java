/*
 * Shakes the view after a death and ties the death sound to it: start aims the offset in a random
 * direction, plays the sound and keeps its id. GameScene.render calls computeOffset once per frame
 * with the frame delta, and the shake finishes and stops the sound once it decays.
 */
package app.game;

import com.badlogic.gdx.audio.Sound;
import game.Game;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class ShakeEffect {
    private static final Random random = new Random();
    private float time;
    private long startTime;
    private Vector2 offset = Vector2.e;
    private boolean finished = false;

    public void start() {
        this.offset = Vector2.c.f().o(random.nextInt(360));
        this.time = 0.0f;
        this.finished = false;
        this.startTime = Game.deathSound.play();
        Game.deathSound.setPitch(this.startTime, 0.5f);
    }

    Vector2 computeOffset(float delta) {
        this.time += delta;
        // Size decays as 0.01 to the power of time, times Game.speed: speed 200 gives 20 at 0.5 s
        // and 2 at 1 s, and it finishes once below 2.
        float dist = ((float) Math.pow(0.01d, (double) this.time)) * Game.speed;
        if (dist < 2.0f) {
            finish();
        }
        if (this.finished) {
            return new Vector2(0.0f, 0.0f);
        }
        float value = 20.0f * this.time;
        float enveloped = dist * ((float) Math.sin(value * 3.141592653589793d));
        Sound deathSound = Game.deathSound;
        long j = this.startTime;
        float f = this.time * 20.0f;
        // oscillating volume that decays together with the shake
        deathSound.setVolume(j, ((float) ((Math.sin(f * 3.141592653589793d) + 2.0d) / 3.0d * Math.pow(0.01d, (double) this.time))) * (1.0f - (GameScene.getFadeColor().b / 2.0f)));
        Game.deathSound.setPitch(this.startTime, 1.0f - (GameScene.getFadeColor().b / 2.0f));
        return this.offset.f().r(enveloped);
    }

    void finish() {
        this.finished = true;
        Game.deathSound.stop();
    }
}
