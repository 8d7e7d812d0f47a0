/*
 * Provides the audio control bar. It inflates its own binding and wires the play/pause button, the
 * speed button and the seek bar to an AntiqueStoryAudioPlayerLayout, which must be supplied
 * through setPlayerLayout; until then, play taps do nothing and drags do not seek. The current
 * speed is read from the static playSpeed on the player layout class, so every instance sees the
 * same value. updatePlayState, updateProgress, reset and setControlsEnabled refresh the icon,
 * animation, time text, seek bar and speed label. Each user action also reports an element through
 * reportElement.
 */
package com.elvitia.story.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutAntiqueCoAudioControlBinding;
import com.elvitia.story.view.AntiqueStoryAudioSeekBar;

import app.player2.PlayerManager;

import java.util.Formatter;
import java.util.Locale;

import app.clicks.DoubleClickUtil;

public class AntiqueStoryAudioControlLayout extends AntiqueStoryBaseLayout {
    public LayoutAntiqueCoAudioControlBinding binding;
    public AntiqueStoryAudioPlayerLayout playerLayout;
    /**
     * Speed steps that cycleSpeed walks through, wrapping from 2.0 back to 1.0.
     */
    public float[] playbackSpeeds = {1.0f, 1.25f, 1.5f, 1.75f, 2.0f};

    public AntiqueStoryAudioControlLayout(@NonNull Context context) {
        this(context, null);
    }

    public void setPlayerLayout(AntiqueStoryAudioPlayerLayout playerLayout) {
        this.playerLayout = playerLayout;
    }

    public AntiqueStoryAudioControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueStoryAudioControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AntiqueStoryAudioControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        binding = LayoutAntiqueCoAudioControlBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        // 播放/暂停按钮
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped before any state change.
                if (DoubleClickUtil.isFastDoubleClick()) return;
                if (playerLayout == null) return;
                // When the player is prepared, the tap toggles between play and pause; otherwise
                // it loads and starts the audio. PlayerManager.debugEnabled is set true on both
                // play paths and false on pause.
                if (playerLayout.isPrepared()) {
                    if (playerLayout.isPlaying()) {
                        playerLayout.setPlaying(false, true);
                        PlayerManager.debugEnabled = false;
                        reportElement("audio_pause", "点击音频暂停");
                    } else {
                        playerLayout.setPlaying(true, false);
                        PlayerManager.debugEnabled = true;
                        reportElement("audio_play", "点击音频播放");
                    }
                } else {
                    //force load and play
                    playerLayout.loadAndPlayAudio();
                    PlayerManager.debugEnabled = true;
                    reportElement("audio_play", "点击音频播放");
                }
            }
        });

        // 倍速切换
        binding.ivSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                cycleSpeed();
                reportElement("audio_speed", "点击播放速度按钮");
            }
        });

        // 进度条拖动
        binding.sbProgress.setCallback(new AntiqueStoryAudioSeekBar.ProgressCallback() {
            @Override
            public void onStopDrag(int progress, int totalProgress) {
                // The drag is reported even when no player layout is attached.
                if (playerLayout != null)
                    playerLayout.seekToProgress(progress, totalProgress);
                reportElement("progress_bar_drag", "进度条的拖动");
            }

            @Override
            public void onStartDrag() {

            }
        });
    }

    public final void cycleSpeed() {
        // Example: playSpeed 1.5 matches index 2, so the next speed is 1.75, and 2.0 wraps to
        // index 0. Matching uses exact float equality, so a speed that is not in the array leaves
        // nextIndex at 0 and the speed resets to 1.0.
        int nextIndex = 0;

        // 查找当前速度的位置
        for (int i = 0; i < playbackSpeeds.length; i++) {
            if (AntiqueStoryAudioPlayerLayout.playSpeed == playbackSpeeds[i]) {
                nextIndex = (i + 1) % playbackSpeeds.length;
            }
        }

        // 设置新速度
        float newSpeed = playbackSpeeds[nextIndex];
        // The label changes even when playerLayout is null, in which case the playback speed
        // itself is not set.
        binding.tvSpeed.setText(String.valueOf(newSpeed));
        if (playerLayout != null) {
            playerLayout.setPlaySpeed(newSpeed);
        }
    }

    public final String formatTime(long milliseconds) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Example: 3,725,000 ms gives totalSeconds 3725, seconds 5, minutes 62 and hours 1.
        // Because minutes is at least 60, the result is 01:02:05. An input of 95,000 ms gives
        // 01:35.
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);

        if (minutes < 60) {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d:%02d", hours, minutes % 60, seconds).toString();
        }
    }

    public void updatePlayState(boolean isPlaying) {
        // 更新播放按钮状态
        binding.ivPlay.setImageResource(isPlaying ?
                R.drawable.ic_antique_story_audio_pause :
                R.drawable.ic_antique_story_audio_play);

        // 更新动画状态
        if (isPlaying) {
            binding.audioAnimView.startAnim();
        } else {
            binding.audioAnimView.stopAnim();
        }
    }

    public void updateProgress(int currentTime, int totalDuration) {
        // Both arguments are milliseconds, since formatTime divides by 1000.
        String text = formatTime(currentTime)
                + "/"
                + formatTime(totalDuration);
        binding.tvProgress.setText(text);

        // The text above is set at once. The seek bar update runs later from the view's message
        // queue and is skipped if, by then, this layout is detached or not VISIBLE.
        binding.sbProgress.post(new Runnable() {
            @Override
            public void run() {
                //判断 view 是否已经attach，可见
                if (!AntiqueStoryAudioControlLayout.this.isAttachedToWindow()) return;
                if (AntiqueStoryAudioControlLayout.this.getVisibility() != VISIBLE) return;
                if (binding != null) {
                    binding.sbProgress.updateProgress(currentTime, totalDuration);
                }
            }
        });
    }

    public void reset() {
        // Puts the controls in an idle state: the play icon is shown, the animation stops, the
        // text reads 00:00/00:00, the seek bar and speed label are disabled, and the label shows
        // the shared playSpeed.
        updatePlayState(false);
        updateProgress(0, 0);
        binding.sbProgress.advanceFrame();
        binding.sbProgress.setEnabled(false);
        binding.tvSpeed.setEnabled(false);
        binding.tvSpeed.setText(String.valueOf(AntiqueStoryAudioPlayerLayout.playSpeed));
    }

    public void setControlsEnabled(boolean enabled) {
        // Unlike reset, this leaves the play icon and the progress untouched. The label is
        // refreshed from the static playSpeed.
        binding.sbProgress.setEnabled(enabled);
        binding.tvSpeed.setEnabled(enabled);
        binding.tvSpeed.setText(String.valueOf(AntiqueStoryAudioPlayerLayout.playSpeed));
    }
}
