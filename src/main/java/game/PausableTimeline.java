package game;

import com.badlogic.gdx.audio.Sound;

import java.util.HashSet;
import java.util.Set;

/**
 * This remembers every id it starts and the last rate requested, so pause can send 0 to all of
 * them and resume can restore that rate.
 */
public class PausableTimeline implements Sound {
    PausableTimeline(Sound timeline) {
        this.inner = timeline;
    }

    private Sound inner;
    private float rate = 1f;
    private boolean paused = false;
    private Set<Long> ids = new HashSet<>();

    @Override
    public long l() {
        return n(1f);
    }

    @Override
    public long n(float rate) {
        this.rate = rate;
        // While paused, new ids start at rate 0 and receive the stored rate on resume.
        long id = inner.n(paused ? 0 : rate);
        ids.add(id);
        return id;
    }

    @Override
    public void b() {
        inner.b();
    }

    @Override
    public void c() {
        inner.c();
    }

    @Override
    public void v(long id, float volume) {
        inner.v(id, volume);
    }

    @Override
    public void G(long id, float rate) {
        // This is stored even while paused. On resume, every id gets the most recent rate, not its
        // own.
        this.rate = rate;
        inner.G(id, paused ? 0 : rate);
    }

    @Override
    public void w() {
        inner.w();
        ids.clear();
    }

    @Override
    public void a() {
        inner.a();
        ids.clear();
    }

    void pause() {
        paused = true;
        for (long id : ids) {
            inner.G(id, 0);
        }
    }

    void resume() {
        paused = false;
        for (long id : ids) {
            inner.G(id, rate);
        }
    }
}
