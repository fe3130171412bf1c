// Stand-in for libGDX's Android backend part AndroidApplication: joins the game's listener to an Android activity and view.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the listener from a plain View on the main thread, unlike libGDX's GLSurfaceView with its
 * own render thread. Create and the first resize run on the first non-zero onSizeChanged, and
 * render is then reposted about every 16 ms until pause or destroy. Gdx.gl is a GL20 whose calls
 * do nothing.
 */
public class AndroidApplication extends Activity implements Application, Graphics, Input, Files, Audio {
    private static final int MAX_POINTERS = 20;

    public final List<AndroidSound> sounds = new ArrayList<>();

    private ApplicationListener listener;
    private InputProcessor processor;
    private View view;
    private int width, height;
    private boolean created, running;
    private long lastFrame;
    private float delta;

    // per pointer slot: the Android pointer id (-1 = free), whether it is down, and its position
    private final int[] androidIds = new int[MAX_POINTERS];
    private final boolean[] touched = new boolean[MAX_POINTERS];
    private final int[] touchX = new int[MAX_POINTERS], touchY = new int[MAX_POINTERS];

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            delta = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
            lastFrame = now;
            listener.render();
            if (running) {
                view.postDelayed(this, 16);
            }
        }
    };

    protected View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        Arrays.fill(androidIds, -1);
        view = new GameView();
        Gdx.app = this;
        Gdx.graphics = this;
        Gdx.input = this;
        Gdx.files = this;
        Gdx.audio = this;
        Gdx.gl = new GL20() {
            @Override
            public void glClearColor(float red, float green, float blue, float alpha) {
            }

            @Override
            public void glClear(int mask) {
            }

            @Override
            public void glEnable(int cap) {
            }

            @Override
            public void glBlendFunc(int sfactor, int dfactor) {
            }
        };
        return view;
    }

    private void startFrames() {
        running = true;
        lastFrame = -1;
        view.removeCallbacks(frame);
        view.post(frame);
    }

    private void stopFrames() {
        running = false;
        view.removeCallbacks(frame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (created) {
            listener.pause();
            stopFrames();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created) {
            listener.resume();
            startFrames();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (created) {
            stopFrames();
            listener.dispose();
        }
    }

    // Application

    @Override
    public Preferences getPreferences(String name) {
        SharedPreferences shared = getSharedPreferences(name, MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        return new Preferences() {
            @Override
            public boolean a(String key, boolean defValue) {
                return shared.getBoolean(key, defValue);
            }

            @Override
            public int d(String key, int defValue) {
                return shared.getInt(key, defValue);
            }

            @Override
            public void b(String key, int value) {
                editor.putInt(key, value);
            }

            @Override
            public void c(String key, boolean value) {
                editor.putBoolean(key, value);
            }

            @Override
            public void flush() {
                editor.commit();
            }
        };
    }

    // Graphics

    @Override
    public int b() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float i() {
        return delta;
    }

    // Input

    @Override
    public int g(int pointer) {
        return touchX[pointer];
    }

    @Override
    public int getY(int pointer) {
        return touchY[pointer];
    }

    @Override
    public boolean i(int pointer) {
        return touched[pointer];
    }

    @Override
    public boolean b(int button) {
        return false;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    // Files

    @Override
    public FileHandle c(String path) {
        return new FileHandle(new File(path)) {
            @Override
            public InputStream read() {
                try {
                    return getAssets().open(path);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    @Override
    public FileHandle a(String path) {
        return new FileHandle(new File(getFilesDir(), path));
    }

    // Audio

    @Override
    public Sound x(FileHandle file) {
        try {
            // Only checks that the file opens and loads nothing, where libGDX's Android backend
            // loads the sound into a SoundPool.
            file.read().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        AndroidSound sound = new AndroidSound();
        sounds.add(sound);
        return sound;
    }

    // Touches

    private int slotOf(int androidId) {
        for (int p = 0; p < MAX_POINTERS; p++) {
            if (androidIds[p] == androidId) {
                return p;
            }
        }
        return -1;
    }

    private void moveTo(int p, MotionEvent event, int index) {
        touchX[p] = (int) event.getX(index);
        touchY[p] = (int) event.getY(index);
    }

    private void onTouch(MotionEvent event) {
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int p = slotOf(-1);
                if (p < 0) {
                    return;
                }
                androidIds[p] = event.getPointerId(index);
                moveTo(p, event, index);
                touched[p] = true;
                if (processor != null) {
                    processor.touchDown(touchX[p], touchY[p], p, 0);
                }
                break;
            }
            // Moves only update the stored positions; libGDX would also report each one to the
            // processor as touchDragged.
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int p = slotOf(event.getPointerId(i));
                    if (p >= 0) {
                        moveTo(p, event, i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                int p = slotOf(event.getPointerId(index));
                if (p < 0) {
                    return;
                }
                moveTo(p, event, index);
                touched[p] = false;
                if (processor != null) {
                    processor.touchUp(touchX[p], touchY[p], p, 0);
                }
                androidIds[p] = -1;
                break;
            }
            // A cancel clears every slot without telling the processor, while libGDX notifies it
            // for each pointer.
            case MotionEvent.ACTION_CANCEL:
                Arrays.fill(touched, false);
                Arrays.fill(androidIds, -1);
                break;
        }
    }

    private class GameView extends View {
        GameView() {
            super(AndroidApplication.this);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (w == 0 || h == 0) {
                return;
            }
            width = w;
            height = h;
            if (created) {
                listener.resize(w, h);
                return;
            }
            created = true;
            listener.create();
            listener.resize(w, h);
            startFrames();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            onTouch(event);
            return true;
        }
    }
}
