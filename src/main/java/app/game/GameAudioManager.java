/*
 * Plays background music through a MediaPlayer and short effects through a SoundPool, behind a
 * lazily created singleton. Effects need initSoundPool first, then loadSound for each
 * caller-chosen key, and playSound maps that key to the pool's sample id. The soundEnabled flag
 * silences effects outright and sets the music volume to zero or one, both when a track starts and
 * whenever the flag changes. stopBgm and releaseSoundPool free their engine and reset the flags
 * tied to it, so a later play or init starts from scratch.
 */
package app.game;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

/**
 * 音频播放管理器（单例）
 */
public class GameAudioManager {

    public static final String TAG = "GameAudioManager";
    public static GameAudioManager instance;
    public MediaPlayer bgmPlayer;
    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds = new HashMap<>(); // 音效 ID 映射
    public boolean soundPoolLoaded = false;

    public boolean bgmStarted = false; // 是否已启动BGM播放

    public boolean soundEnabled = false;

    public static GameAudioManager getInstance() {
        if (instance == null) {
            synchronized (GameAudioManager.class) {
                if (instance == null) {
                    instance = new GameAudioManager();
                }
            }
        }
        return instance;
    }

    private void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        // Set when any sample finishes loading, whatever its status, and cleared only by
        // releaseSoundPool; playSound checks this flag, not whether its own sample is ready.
        soundPoolLoaded = true;
        Log.d(TAG, "SoundPool loaded: " + sampleId);
    }

    private void onBgmPrepared(MediaPlayer player) {
        // Marks that playback really began, which resumeBgm requires; until preparation completes
        // there is nothing to resume.
        bgmStarted = true;
        player.start();
        Log.d(TAG, "BGM started");
    }

    public static void onBgmCompleted(MediaPlayer player) {
        Log.d(TAG, "BGM completed");
    }

    /**
     * 初始化 SoundPool
     */
    public void initSoundPool() {
        // Repeated calls keep the existing pool and its loaded samples.
        if (soundPool != null) return;

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // At most ten effect streams can sound at once.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(attributes)
                .build();

        soundPool.setOnLoadCompleteListener(this::onSoundLoaded);
    }

    /**
     * 加载音效
     *
     * @param assetName 音频文件路径
     * @param key       音效唯一标识（用于后续播放）
     */
    public void loadSound(String assetName, int key) {
        if (soundPool == null) {
            throw new IllegalStateException("SoundPool not initialized! Call initSoundPool(context) first.");
        }
        // The path is loaded with priority 1; reusing a key replaces its mapping but leaves the
        // earlier sample loaded in the pool.
        int soundId = soundPool.load(assetName, 1);
        soundIds.put(key, soundId);
    }

    /**
     * 暂停音乐
     */
    public void pauseBgm() {
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
            Log.d(TAG, "BGM paused");
        }
    }

    /**
     * 播放背景音乐（异步准备）
     *
     * @param assetName   音频文件路径
     * @param stopOnLeave 是否循环播放
     */
    public void playBgm(String assetName, boolean stopOnLeave) {
        // Any previous player is stopped and released first, so one track exists at a time; the
        // second argument goes straight to setLooping.
        stopBgm();
        bgmPlayer = new MediaPlayer();
        float volume = soundEnabled ? 1.0f : 0.0f;
        bgmPlayer.setVolume(volume, volume);

        try {
            bgmPlayer.setDataSource(assetName);
            bgmPlayer.setLooping(stopOnLeave);
            bgmPlayer.setOnPreparedListener(this::onBgmPrepared);
            bgmPlayer.setOnCompletionListener(GameAudioManager::onBgmCompleted);
            // Playback starts in onBgmPrepared once preparation ends; an IOException from
            // setDataSource is only logged, and the unprepared player stays in bgmPlayer.
            bgmPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "Error playing BGM: " + e.getMessage());
        }
    }

    /**
     * 播放音效
     *
     * @param key 音效唯一标识
     */
    public void playSound(int key) {
        if (!soundEnabled) {
            return;
        }
        if (!soundPoolLoaded) {
            Log.w(TAG, "SoundPool not loaded yet");
            return;
        }

        Integer soundId = soundIds.get(key);
        if (soundId != null) {
            // Both channels at full volume, priority 1, no repeat, normal rate.
            soundPool.play(soundId, 1, 1, 1, 0, 1f);
        } else {
            Log.w(TAG, "Sound key not found: " + key);
        }
    }

    /**
     * 释放所有资源
     */
    public void release() {
        releaseSoundPool();
        stopBgm();
    }

    /**
     * 释放 SoundPool 资源
     */
    public void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundIds.clear();
            soundPoolLoaded = false;
        }
    }

    /**
     * 恢复音乐
     */
    public void resumeBgm() {
        // bgmStarted keeps resume from starting a player that is still preparing or never got
        // prepared.
        if (bgmPlayer != null && !bgmPlayer.isPlaying() && bgmStarted) {
            bgmPlayer.start();
            Log.d(TAG, "BGM resumed");
        }
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;

        float volume = enabled ? 1.0f : 0.0f;
        if (bgmPlayer != null) {
            bgmPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 停止并释放背景音乐资源
     */
    public void stopBgm() {
        if (bgmPlayer != null) {
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.stop();
            }
            bgmPlayer.release();
            bgmPlayer = null;
            bgmStarted = false;
            Log.d(TAG, "BGM stopped and released");
        }
    }
}
