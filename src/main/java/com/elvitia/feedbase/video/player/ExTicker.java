package com.elvitia.feedbase.video.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread once every interval while it runs. Each call gets the
 * number of ticks counted since the last start; pause keeps that count and resume goes on from
 * it, while start and stop reset it.
 */
public class ExTicker {

    public interface OnTickListener {
        void onTick(int tick);
    }

    public final int intervalMs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnTickListener listener;
    public int tickCount;
    public boolean running;
    public boolean paused;

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running || paused) {
                return;
            }
            tickCount++;
            if (listener != null) {
                listener.onTick(tickCount);
            }
            // The listener may have stopped or paused the ticker.
            if (running && !paused) {
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public ExTicker(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void setOnTickListener(OnTickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts counting from 0; a running ticker is restarted, so ticks are never scheduled twice.
     */
    public void start() {
        handler.removeCallbacks(tickRunnable);
        tickCount = 0;
        running = true;
        paused = false;
        handler.postDelayed(tickRunnable, intervalMs);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Goes on from the current count; a ticker that was never started starts here.
     */
    public void resume() {
        handler.removeCallbacks(tickRunnable);
        running = true;
        paused = false;
        handler.postDelayed(tickRunnable, intervalMs);
    }

    public void stop() {
        running = false;
        paused = false;
        tickCount = 0;
        handler.removeCallbacks(tickRunnable);
    }

    public boolean isPaused() {
        return paused;
    }

    public int getTickCount() {
        return tickCount;
    }
}
