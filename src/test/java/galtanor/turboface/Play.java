package galtanor.turboface;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Launches the game as Android does and plays it with touches given in the game's logical units. */
class Play {
    final ActivityController<AndroidLauncher> controller;
    final AndroidLauncher activity;
    final View view;

    private Play(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static Play launch() {
        Play play = new Play(Robolectric.buildActivity(AndroidLauncher.class).setup());
        play.frames(1000);
        return play;
    }

    void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action, float x, float y) {
        float scale = view.getWidth() / 1080f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * scale, view.getHeight() - y * scale, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void tap(float x, float y) {
        down(x, y);
        frames(100);
        up(x, y);
        frames(100);
    }
}
