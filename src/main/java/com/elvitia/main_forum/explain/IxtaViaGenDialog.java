/*
 * Fragment that shows generated audio in one of three layouts: loading, failure or success.
 * initView starts the loading animation and reports an exposure event. The caller then switches
 * the view with showSuccess or showFailure. Playback uses an AudioPlayer that is created lazily,
 * and its listener callbacks post UI refreshes of the play button, the time labels and the seek
 * bar. The seeking flag is shared by the seek bar listener and onTick, so ticks do not move the
 * bar while the user drags it. The player is released on pause and on destroy.
 */
package com.elvitia.main_forum.explain;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import analytics.EventTracker;
import app.audio2.AudioPlayer;
import app.audio2.PlayerListener;
import app.ixtavia.DismissListener;
import app.clicks.DoubleClickUtil;
import app.util.Logger;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.main_forum.explain.model.IxtaViaGenSucInfo;
import com.elvitia.main_forum.explain.model.ExplainShowData;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.FragmentIxtaViaGenerateBinding;

import java.util.Formatter;
import java.util.Locale;

public class IxtaViaGenDialog extends BaseFragment<FragmentIxtaViaGenerateBinding> {

    /**
     * Created on first use by getPlayer, so read it through that method instead of this field.
     */
    private AudioPlayer player;
    ImageView animView;

    /**
     * True between the start and end of a seek bar drag, and while it is set onTick skips progress
     * updates.
     */
    boolean seeking;
    /**
     * Null until showSuccess runs. Until then getDuration returns 0 and playFrom does nothing.
     */
    private IxtaViaGenSucInfo.DataDTO genData;

    DismissListener dismissListener;
    /**
     * Artifact id attached to every tracking event. It is null when the dialog is built with the
     * no-argument or the single-argument constructor.
     */
    String antiqueId;

    public IxtaViaGenDialog() {
    }

    public IxtaViaGenDialog(String antiId, DismissListener dismissListener) {
        this.antiqueId = antiId;
        this.dismissListener = dismissListener;
    }

    public IxtaViaGenDialog(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Duration in milliseconds, which formatTime converts for display. It is 0 before success data
     * arrives.
     */
    private int getDuration() {
        return genData != null ? genData.getAudioDuration() : 0;
    }

    /**
     * Every callback posts its work through the player instead of updating views directly. Except
     * for onTick, each reads isPlaying and getPosition when the posted task runs, not when the
     * callback fires.
     */
    private final PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onStarted(Uri path) {
            Logger.log(tag, "onStart:" + path.toString());
            getPlayer().post(new Runnable() {
                @Override
                public void run() {
                    setPlayingState(getPlayer().isPlaying());
                    updateProgress(getPlayer().getPosition(), getDuration());
                }
            });
        }

        @Override
        public void onTick(int tick, int duration) {
            // tick and duration are the values captured from the callback. They are dropped while
            // the user is dragging the seek bar.
            getPlayer().post(new Runnable() {
                @Override
                public void run() {
                    if (!seeking) {
                        updateProgress(tick, duration);
                    }
                }
            });
        }

        @Override
        public void onStopped(Uri path) {
            Logger.log(tag, "onStop:" + path.toString());
            getPlayer().post(new Runnable() {
                @Override
                public void run() {
                    setPlayingState(getPlayer().isPlaying());
                    updateProgress(getPlayer().getPosition(), getDuration());
                }
            });
        }

        @Override
        public void onPaused(Uri path) {
            Logger.log(tag, "onPause:" + path.toString());
            getPlayer().post(new Runnable() {
                @Override
                public void run() {
                    setPlayingState(getPlayer().isPlaying());
                    updateProgress(getPlayer().getPosition(), getDuration());
                }
            });
        }

        @Override
        public void onCompleted(Uri path) {
            Logger.log(tag, "onComplete:" + path.toString());
            getPlayer().post(new Runnable() {
                @Override
                public void run() {
                    setPlayingState(getPlayer().isPlaying());
                    // After completion the displayed position goes back to 0, while the duration
                    // stays the same.
                    updateProgress(0, getDuration());
                }
            });
        }
    };

    @NonNull
    private AudioPlayer getPlayer() {
        if (player == null) {
            player = new AudioPlayer();
        }
        return player;
    }

    @Override
    public FragmentIxtaViaGenerateBinding createBinding() {
        return FragmentIxtaViaGenerateBinding.inflate(getLayoutInflater());
    }

    /**
     * The drawable must be an AnimationDrawable, otherwise the cast throws a ClassCastException.
     */
    void startLoadingAnim(ImageView iv) {
        animView = iv;
        iv.setImageDrawable(iv.getResources().getDrawable(R.drawable.anim_ai_gen));
        ((AnimationDrawable) iv.getDrawable()).start();
    }


    /**
     * The listener is set before playback starts so that onStarted reaches this fragment. The
     * start position is shown at once, and the play button stays in its not-playing look until
     * onStarted reads the real state.
     */
    private void playFrom(int startPosition) {
        if (genData == null) {
            return;
        }
        getPlayer().setListener(playerListener);
        getPlayer().playAsync(genData.getAudioUrl());
        getPlayer().setStartPosMs(startPosition);
        updateProgress(startPosition, getDuration());
        setPlayingState(false);
    }

    /**
     * Does nothing until the player reports that it is prepared, and otherwise pauses or resumes
     * depending on isPlaying.
     */
    private void togglePlayback() {
        if (!getPlayer().isPrepared()) {
            return;
        }
        if (getPlayer().isPlaying()) {
            getPlayer().pauseAsync();
        } else {
            getPlayer().resumeAsync();
        }
    }

    private void setPlayingState(boolean playing) {
        binding.layoutSuc.ivPlaySelect.setSelected(playing);
    }

    /**
     * Shows the success layout, hides the other two and stores the data that playback needs. For
     * example, a duration of 65000 ms is shown as "01:05" with the position at "00:00".
     */
    public void showSuccess(IxtaViaGenSucInfo.DataDTO data) {
        binding.layoutSuc.getRoot().setVisibility(View.VISIBLE);
        binding.layoutLoading.getRoot().setVisibility(View.GONE);
        binding.layoutFail.getRoot().setVisibility(View.GONE);
        this.genData = data;
        binding.layoutSuc.tvDuration.setText(formatTime(data.getAudioDuration()));
        binding.layoutSuc.tvPosition.setText(formatTime(0));
    }

    /**
     * Only hides the loading layout and shows the failure layout, without changing whether the
     * success layout is visible.
     */
    public void showFailure() {
        binding.layoutLoading.getRoot().setVisibility(View.GONE);
        binding.layoutFail.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Truncates to whole seconds and adds an hours field only from one hour upward. For example,
     * 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s and gives "01:02:05", while 65000 ms gives
     * "01:05".
     */
    private String formatTime(long timeMs) {
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        stringBuilder.setLength(0);
        return hours > 0 ? formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Scales the position into the seek bar's range as position * max / duration. For example,
     * with a max of 100, a position of 30000 and a duration of 120000, the progress is 25. The
     * division is done in float, so a zero duration does not throw. The int cast gives
     * Integer.MAX_VALUE for a positive position or 0 for NaN, and setProgress limits that to the
     * bar's range.
     */
    private void updateProgress(int position, int duration) {
        binding.layoutSuc.tvPosition.setText(formatTime(position));
        binding.layoutSuc.tvDuration.setText(formatTime(duration));
        int width = (int) (position * 1f * binding.layoutSuc.sbProgress.getMax() / duration);
        binding.layoutSuc.sbProgress.setProgress(width);
        Log.i("xxj", "position:" + position + "duration:" + duration + "width:" + width);
    }

    @Override
    public void initView() {
        // The three close buttons behave the same way: they ignore fast double clicks, call
        // onDismiss if a listener is set, and report a close click.
        binding.layoutLoading.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                ExplainShowData explainShowData = new ExplainShowData();
                explainShowData.setElement_id("close");
                explainShowData.setElement_content("关闭点击");
                explainShowData.setArtifactid(antiqueId);
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_explain").add("contents", EventTracker.toJsonFiltered(explainShowData)));
            }
        });
        binding.layoutFail.ivFailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                ExplainShowData explainShowData = new ExplainShowData();
                explainShowData.setElement_id("close");
                explainShowData.setElement_content("关闭点击");
                explainShowData.setArtifactid(antiqueId);
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_explain").add("contents", EventTracker.toJsonFiltered(explainShowData)));
            }
        });
        binding.layoutSuc.ivSucClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                ExplainShowData explainShowData = new ExplainShowData();
                explainShowData.setElement_id("close");
                explainShowData.setElement_content("关闭点击");
                explainShowData.setArtifactid(antiqueId);
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_explain").add("contents", EventTracker.toJsonFiltered(explainShowData)));
            }
        });
        binding.layoutSuc.ivPlayBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Once the player is prepared, this toggles pause and resume. Before that, it
                // starts playback from the beginning.
                if (getPlayer().isPrepared()) {
                    togglePlayback();
                } else {
                    playFrom(0);
                }
                ExplainShowData explainShowData = new ExplainShowData();
                // isPlaying is read right after the asynchronous call above, so the reported id
                // depends on the player state at that moment: not playing reports the play ids and
                // playing reports the pause ids.
                explainShowData.setElement_id(!getPlayer().isPlaying() ? "play_explain" : "pause_explain");
                explainShowData.setElement_content(!getPlayer().isPlaying() ? "播放点击" : "暂停点击");
                explainShowData.setArtifactid(antiqueId);
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_explain").add("contents", EventTracker.toJsonFiltered(explainShowData)));
            }
        });

        binding.layoutSuc.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Publish only calls onConfirm. It sends no tracking event and does not call
                // onDismiss.
                if (dismissListener != null) {
                    dismissListener.onConfirm();
                }
            }
        });
        binding.layoutSuc.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            // Maps progress back to milliseconds as progress * duration / max. For example,
            // progress 25 with a max of 100 and a duration of 120000 gives 30000. The max check
            // avoids a division by zero. A prepared player seeks to the position, otherwise
            // playback starts from there.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (seekBar.getMax() > 0) {
                    int position = (int) (seekBar.getProgress() * 1f * getDuration() / seekBar.getMax());
                    if (getPlayer().isPrepared()) {
                        getPlayer().seekTo(position);
                    } else {
                        playFrom(position);
                    }
                }
            }
        });
        // Runs each time initView runs, so the exposure event is reported once per view creation.
        startLoadingAnim(binding.layoutLoading.ivGenerateAnim);
        ExplainShowData explainShowData = new ExplainShowData();
        explainShowData.setElement_id("create_explain");
        explainShowData.setElement_content("生成曝光");
        explainShowData.setArtifactid(antiqueId);
        EventTracker.reportShow(new ReportParams().add("page", "shubo_explain").add("contents", EventTracker.toJsonFiltered(explainShowData)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPlayer().releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player instead of pausing it, and resets the play button to its not-playing
        // look.
        getPlayer().releasePlayer();
        setPlayingState(false);
    }
}
