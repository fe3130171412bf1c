// Stand-in for libGDX's Android backend part AndroidSound: plays nothing, keeps each stream's volume and pitch.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AndroidSound implements Sound {
    private static long nextId = 1;
    // stream id -> {volume, pitch}, for the streams of every sound
    private static final Map<Long, float[]> streams = new HashMap<>();

    private final Set<Long> ids = new HashSet<>();
    public boolean paused;
    public boolean disposed;

    // 0 for an id that was never started or has been stopped
    public static float volume(long id) {
        return streams.getOrDefault(id, new float[2])[0];
    }

    public static float pitch(long id) {
        return streams.getOrDefault(id, new float[2])[1];
    }

    @Override
    public long play() {
        return play(1);
    }

    @Override
    public long play(float volume) {
        long id = nextId++;
        streams.put(id, new float[] {volume, 1});
        ids.add(id);
        return id;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void setPitch(long id, float pitch) {
        float[] stream = streams.get(id);
        if (stream != null) {
            stream[1] = pitch;
        }
    }

    @Override
    public void setVolume(long id, float volume) {
        float[] stream = streams.get(id);
        if (stream != null) {
            stream[0] = volume;
        }
    }

    @Override
    public void stop() {
        streams.keySet().removeAll(ids);
        ids.clear();
    }

    @Override
    public void dispose() {
        stop();
        disposed = true;
    }
}
