/*
 * Accumulates elapsed time and wraps it modulo period; e.g. period 2, value 1.5, advance(1) gives
 * 0.5.
 */
package game;

public class WrappingTimer {
    private float value = 0;
    private float period;

    public WrappingTimer(float period) {
        this.period = period;
    }

    public float getValue() {
        return value;
    }

    public void reset() {
        value = 0;
    }

    public void advance(float dt) {
        value = (value + dt) % period;
    }
}
