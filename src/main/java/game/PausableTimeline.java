/*
 * Wraps a Sound and records the id of every instance it plays, so silence() can set them all to
 * volume 0 and restore() can set them back to the last stored value. While silenced, new plays
 * start at 0 but are still recorded, so restore() brings them up too.
 */
package game;

import com.badlogic.gdx.audio.Sound;

import java.util.HashSet;
import java.util.Set;

public class PausableTimeline implements Sound {
    PausableTimeline(Sound timeline) {
        this.inner = timeline;
    }

    private Sound inner;
    private float rate = 1f;
    private boolean paused = false;
    /**
     * Emptied on stop and dispose; only instances started through this wrapper appear here.
     */
    private Set<Long> ids = new HashSet<>();

    @Override
    public long play() {
        return play(1f);
    }

    @Override
    public long play(float rate) {
        // The stored value is passed to the inner sound as the play argument, and restore()
        // reapplies this one value to every recorded instance.
        this.rate = rate;
        long id = inner.play(paused ? 0 : rate);
        ids.add(id);
        return id;
    }

    @Override
    public void resume() {
        inner.resume();
    }

    @Override
    public void pause() {
        inner.pause();
    }

    @Override
    public void setPitch(long id, float pitch) {
        inner.setPitch(id, pitch);
    }

    @Override
    public void setVolume(long id, float rate) {
        // Overwrites the single shared value, so a later restore() applies it to every recorded
        // id, not only this one.
        this.rate = rate;
        inner.setVolume(id, paused ? 0 : rate);
    }

    @Override
    public void stop() {
        inner.stop();
        ids.clear();
    }

    @Override
    public void dispose() {
        inner.dispose();
        ids.clear();
    }

    void silence() {
        paused = true;
        for (long id : ids) {
            inner.setVolume(id, 0);
        }
    }

    void restore() {
        paused = false;
        for (long id : ids) {
            inner.setVolume(id, rate);
        }
    }
}
