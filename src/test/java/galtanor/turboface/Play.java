package galtanor.turboface;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.game.GameScene;
import game.Game;

/** Launches the game as Android does and plays it with touches given in the game's logical units. */
public class Play {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final View view;

    private Play(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static Play launch() {
        Play play = new Play(Robolectric.buildActivity(AndroidLauncher.class).setup());
        play.frames(1000);
        return play;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Main", Context.MODE_PRIVATE);
    }

    public void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames until the round is over, for at most the given time. */
    public void untilMenu(long millis) {
        for (long t = 0; t < millis && Game.screen == Game.Screen.GAME; t += 50) {
            frames(50);
        }
    }

    private void touch(int action, float x, float y) {
        float scale = view.getWidth() / 1080f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * scale, view.getHeight() - y * scale, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(float x, float y) {
        down(x, y);
        frames(100);
        up(x, y);
        frames(100);
    }

    /** The play button, bottom centre of the menu. */
    public void pressPlay() {
        tap(540, GameScene.getScreenHeight() * 0.15f);
    }

    /** The top-left icon: the speaker on the menu, the pause icon in play. */
    public void tapTopLeft() {
        tap(60, GameScene.getScreenHeight() - 60);
    }
}
