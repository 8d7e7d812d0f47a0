/*
 * Runs a bottom-anchored dialog where the user records a voice clip, plays it back, uploads and
 * publishes it, or deletes a published one. One integer status, stored in the view model under
 * "key_voice_record_status", drives the screen. Recorder callbacks, playback callbacks and button
 * handlers write it, and the observer registered in onCreate calls updateUi, which copies it into
 * the state field and redraws. Recording goes through listeners on the RecordHelper singleton and
 * through RecordManager start, stop and cancel. Publishing uploads the file with UploadUtils, then
 * posts the returned file id with requestPublish, which is also used with an empty id to delete.
 * The static listener passed to show is notified after each successful publish or delete request
 * and is cleared in onDestroy.
 */
package com.cyvenor.mylibrary.voice.ui;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.basecore.login.UserMuseum;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.FragmentVoiceRecordBinding;
import com.cyvenor.mylibrary.voice.state.AudioRecordStatus;
import com.cyvenor.mylibrary.voice.state.RecordConfig;
import com.cyvenor.mylibrary.voice.viewmodel.VoiceRecordViewModel;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import shared.base.core.AppContext;
import shared.base.core.util.DensityUtils;
import shared.base.core.util.LogUtils;
import shared.app.common.dialog.LoadingDialogUtils;
import shared.app.common.net.LoginChecker;
import shared.app.common.net.VoidResponseCallback;
import shared.app.common.player.AudioPlayerManager;
import shared.app.common.player.PlayerCallback;
import shared.app.common.upload.UploadUtils;
import shared.app.common.user.UserDataManager;
import shared.app.common.viewmodel.ViewModelCreator;
import shared.app.common.widget.CommonDialog;
import shared.app.common.widget.ToastUtils;
import shared.app.lifecycle.observer.LiveDataObserver;
import shared.app.media.audio.anim.RecordIconAnimator;
import shared.app.media.audio.listener.RecordDurationListener;
import shared.app.media.audio.listener.RecordResultListener;
import shared.app.media.audio.listener.RecordStatusListener;
import shared.app.media.audio.recorder.RecordHelper;
import shared.app.media.audio.recorder.RecordManager;
import shared.app.permission.PermissionFactory;
import shared.app.permission.helper.PermissionCallback;
import shared.app.permission.helper.PermissionHelper;
import shared.app.task.PlayParams;
import shared.app.task.TaskStarter;

public class VoiceRecordFragment extends DialogFragment {
    private static final String TAG = "VoiceRecordFragment";

    /**
     * The five screen states that updateUi switches on; PUBLISHED and AUDITING are chosen from the
     * stored audit status, where 1 gives PUBLISHED and any other value gives AUDITING.
     */
    private static final int STATE_EMPTY = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PUBLISHED = 2;
    private static final int STATE_AUDITING = 3;
    private static final int STATE_PLAYABLE = 4;

    private FragmentVoiceRecordBinding binding;
    private VoiceRecordViewModel viewModel;
    private PermissionHelper permissionHelper;
    private RecordIconAnimator waveAnimator;

    /**
     * Copy of the view-model status, refreshed in updateUi and also set directly by restoreState;
     * the click handlers branch on this copy rather than on the view model.
     */
    private int state;
    /**
     * Treated as seconds: it is compared with 15 and 170 and multiplied by 1000 before formatTime;
     * it comes from recorder ticks or from the stored voice duration.
     */
    private int duration;
    /**
     * Either the absolute path of the newly recorded file or the stored voice value from the
     * profile; it is used both as the playback Uri and as the upload source, and resetState sets
     * it to empty.
     */
    private String recordPath;
    private UserMuseum museum;
    private int lastPosition = 0;
    private RecordConfig recordConfig;
    /**
     * Set once the user re-records or deletes; after that, finished playback returns to PLAYABLE
     * instead of the stored published or auditing state.
     */
    private boolean reacting;
    /**
     * Kept in step by the player callbacks; togglePlayback reads it to choose between stop and
     * play.
     */
    private boolean playing;
    /**
     * One task starter on the network executor backs the uploader, which handles both the file
     * upload and the publish request.
     */
    private TaskStarter requestExecutor;
    private PlayParams uploader;
    private Dialog progressDialog;
    /**
     * Static so that show can set it before the instance exists; a later show replaces it, and
     * onDestroy sets it to null.
     */
    private static OnRecordChangeListener recordChangeListener;

    /**
     * Runs after onCreateView, so binding already exists when the wave animator is built on the
     * record icon; updateUi still checks the animator for null before using it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        permissionHelper = (PermissionHelper) PermissionFactory.create(getActivity(), 4);
        waveAnimator = new RecordIconAnimator(binding.ivVoiceRecordIcon);
    }

    /**
     * The status observer is registered here, before any view exists, so every later setValue on
     * the status key ends up in updateUi.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestExecutor = new TaskStarter(ThreadManager.getNetWorkExecutorService(), false);
        uploader = new PlayParams(getActivity(), requestExecutor, null);
        viewModel = new ViewModelCreator().create(this, VoiceRecordViewModel.class);
        viewModel.observe(this, "key_voice_record_status", false, new LiveDataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                updateUi();
            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside it; only the close button, cancel or a
     * successful publish dismisses it.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVoiceRecordBinding.inflate(inflater, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        getDialog().setCanceledOnTouchOutside(false);
        return binding.getRoot();
    }

    /**
     * Stops playback, then cancels and releases the shared recorder, and drops the static listener
     * so that no later request result reaches a caller that has gone away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        AudioPlayerManager.getInstance().stop();
        RecordManager.getInstance().cancel();
        RecordManager.getInstance().release();
        recordChangeListener = null;
    }

    /**
     * Any recording in progress is cancelled when the dialog leaves the foreground; if the helper
     * reports AUDIO_RECORD_CANCEL, the status listener resets the screen to empty.
     */
    @Override
    public void onPause() {
        super.onPause();
        RecordManager.getInstance().cancel();
    }

    /**
     * Sizes the window as a full-width panel 240 dp tall at the bottom of the screen on a
     * transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dip2px(getContext(), 240.0F);
        window.setAttributes(layoutParams);
    }

    /**
     * Listeners are bound before restoreState runs, and museum must be loaded first because
     * restoreState reads it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        museum = UserDataManager.getInstance().getUserMuseum();
        restoreState();
    }

    /**
     * Returns to empty after a cancel or a clip that is too short, clearing the path and duration
     * so that neither playback nor publish can use the discarded clip.
     */
    private void resetState() {
        recordPath = "";
        duration = 0;
        waveAnimator.stop();
        viewModel.setValue("key_voice_record_status", STATE_EMPTY);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Besides the click handlers, this sets the duration, status and result listeners on the
     * RecordHelper singleton.
     */
    private void bindListeners() {
        binding.ivVoiceRecordIcon.setOnClickListener(this::onIconClick);
        binding.tvPermissionVoiceButton.setOnClickListener(this::onPermissionButtonClick);
        binding.tvVoiceRecordReaction.setOnClickListener(this::onReactionClick);
        binding.ivVoiceDialogClose.setOnClickListener(this::onCloseClick);
        binding.tvVoiceRecordCancel.setOnClickListener(this::onCancelClick);
        binding.tvVoiceRecordPublish.setOnClickListener(this::onPublishClick);
        RecordHelper.getInstance().setDurationListener(new RecordDurationListener() {
            @Override
            public void onDuration(final int position) {
                duration = position;
                ThreadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position > 170) {
                            binding.tvVoiceRecordTimerTip.setVisibility(View.VISIBLE);
                            binding.tvVoiceRecordTimerTip.setText(getString(R.string.record_voice_timer_tip, 180 - position));
                        }
                        binding.tvVoiceRecordTimer.setText(formatTime(position * 1000));
                        binding.tvVoiceRecordTimer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        RecordHelper.getInstance().setStatusListener(new RecordStatusListener() {
            @Override
            public void onStatusChanged(AudioRecordStatus status) {
                // Only START, STOP, FINISH and CANCEL change the screen state; the other statuses
                // are only logged.
                switch (status) {
                    case AUDIO_RECORD_IDLE:
                        Log.d(TAG, "status ---> STATUS_IDLE");
                        break;
                    case AUDIO_RECORD_PREPARE:
                        Log.d(TAG, "status ---> STATUS_READY");
                        break;
                    case AUDIO_RECORD_START:
                        viewModel.setValue("key_voice_record_status", STATE_RECORDING);
                        Log.d(TAG, "status ---> STATUS_START");
                        break;
                    case AUDIO_RECORD_PAUSE:
                        Log.d(TAG, "status ---> STATUS_PAUSE");
                        break;
                    case AUDIO_RECORD_STOP:
                        Log.d(TAG, "status ---> STATUS_STOP");
                        // recordings shorter than 15 seconds are discarded
                        if (duration < 15) {
                            ToastUtils.showToast(R.string.record_voice_is_too_short);
                            resetState();
                            return;
                        }
                        viewModel.setValue("key_voice_record_status", STATE_PLAYABLE);
                        break;
                    case AUDIO_RECORD_FINISH:
                        // FINISH applies the same minimum as STOP; for example, duration 14 shows
                        // the too-short toast and resets, while 15 or more moves to PLAYABLE.
                        if (duration < 15) {
                            ToastUtils.showToast(R.string.record_voice_is_too_short);
                            resetState();
                            return;
                        }
                        viewModel.setValue("key_voice_record_status", STATE_PLAYABLE);
                        Log.d(TAG, "status ---> STATUS_FINISH");
                        break;
                    case AUDIO_RECORD_CANCEL:
                        resetState();
                        Log.d(TAG, "status ---> STATUS_CANCEL");
                        break;
                    case AUDIO_RECORD_RELEASE:
                        Log.d(TAG, "status ---> STATUS_RELEASE");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, "status ---> onError：" + error);
            }
        });

        RecordHelper.getInstance().setResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                // A null file leaves recordPath unchanged, so the path stays as it was before the
                // recording.
                Log.d(TAG, "status ---> onResult：" + file);
                if (file != null) {
                    recordPath = file.getAbsolutePath();
                }
            }
        });
    }

    /**
     * A new config is built before each start: 16-bit PCM at 16 kHz written as MP3 into a folder
     * under the app cache directory, then handed to the helper singleton.
     */
    private void configureRecorder() {
        recordConfig = new RecordConfig();
        recordConfig.setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT);
        recordConfig.setFormat(RecordConfig.RecordFormat.MP3);
        recordConfig.setSampleRate(16000);
        String dir = String.format(Locale.getDefault(), "%s/Record/zhongyao/", AppContext.getContext().getCacheDir().getAbsolutePath());
        recordConfig.setRecordDir(dir);
        RecordHelper.getInstance().setConfig(recordConfig);
    }

    /**
     * Rebuilds the state from the stored profile: no profile or an empty voice value gives EMPTY;
     * otherwise audit status 1 gives PUBLISHED and any other value gives AUDITING, with the stored
     * voice value and duration loaded for playback.
     */
    private void restoreState() {
        if (museum == null || TextUtils.isEmpty(museum.getVoiceDesc())) {
            state = STATE_EMPTY;
        } else {
            if (museum.getAuditStatus() == 1) {
                state = STATE_PUBLISHED;
            } else {
                state = STATE_AUDITING;
            }
            recordPath = museum.getVoiceDesc();
            duration = museum.getVoiceDuration();
        }
        viewModel.setValue("key_voice_record_status", state);
    }

    /**
     * The icon acts by state: in EMPTY it starts recording, asking for the microphone permission
     * first if it is missing; in RECORDING it stops; in the three playable states it toggles
     * playback.
     */
    private void onIconClick(View view) {
        if (state == STATE_EMPTY) {
            if (!permissionHelper.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                permissionHelper.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, new PermissionCallback() {
                    @Override
                    public void onGranted(String permission, boolean granted) {
                        LogUtils.log("testdev", "onPermissionGranted");
                        if (granted) {
                            // The recorder config is built before every start, on this granted
                            // path and on the already granted one.
                            configureRecorder();
                            RecordManager.getInstance().start();
                        }
                    }

                    @Override
                    public void onDenied(String permission, boolean denied, boolean neverAsked) {
                        // On denial the recorder content is hidden and the permission prompt group
                        // is shown; the neverAsked flag is not used.
                        if (denied) {
                            binding.groupVoiceContent.setVisibility(View.INVISIBLE);
                            binding.groupVoicePermission.setVisibility(View.VISIBLE);
                        }
                    }
                }, new PermissionTipModel(getString(R.string.permission_audio_title), getString(R.string.permission_audio_content)));
            } else {
                configureRecorder();
                RecordManager.getInstance().start();
            }
        } else if (state == STATE_RECORDING) {
            RecordManager.getInstance().stop();
        } else if (state == STATE_PLAYABLE || state == STATE_AUDITING || state == STATE_PUBLISHED) {
            togglePlayback();
        }
    }

    /**
     * The content group is shown again straight after opening settings, not when the user comes
     * back, so the next icon tap checks the permission again.
     */
    private void onPermissionButtonClick(View view) {
        permissionHelper.openSettings(getActivity());
        binding.groupVoiceContent.setVisibility(View.VISIBLE);
        binding.groupVoicePermission.setVisibility(View.GONE);
    }

    /**
     * Re-record: playback stops and the screen returns to EMPTY; reacting stops a later playback
     * completion from restoring the stored state.
     */
    private void onReactionClick(View view) {
        AudioPlayerManager.getInstance().stop();
        reacting = true;
        viewModel.setValue("key_voice_record_status", STATE_EMPTY);
    }

    /**
     * Cancels any recording before dismissing, in addition to the cancel that onDestroy performs.
     */
    private void onCloseClick(View view) {
        AudioPlayerManager.getInstance().stop();
        RecordManager.getInstance().cancel();
        dismissAllowingStateLoss();
    }

    /**
     * In PLAYABLE, cancel closes the dialog without publishing; otherwise it offers deletion only
     * when the stored audit status is 1, and in AUDITING the button is hidden.
     */
    private void onCancelClick(View view) {
        if (state == STATE_PLAYABLE) {
            dismissAllowingStateLoss();
        } else if (museum != null && museum.getAuditStatus() == 1) {
            showDeleteConfirm(getString(R.string.dialog_delete_voice), getString(R.string.dialog_delete_voice_left_btn), getString(R.string.dialog_delete_voice_right_btn));
        }
    }

    private void onPublishClick(View view) {
        // The button is disabled to block duplicate uploads, and it is re-enabled in the upload
        // callback, or at once when recordPath is empty.
        binding.tvVoiceRecordPublish.setEnabled(false);
        progressDialog = LoadingDialogUtils.show(getContext(), "发布中");
        AudioPlayerManager.getInstance().stop();
        if (!TextUtils.isEmpty(recordPath)) {
            List<File> files = new ArrayList<>();
            files.add(new File(recordPath));
            UploadUtils.upload(uploader, files, 6, new UploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
                @Override
                public void onResult(SparseArrayCompat<ImageInfo> data) {
                    dismissProgressDialog();
                    // Only one file is uploaded, so its result is read at index 0; a missing map
                    // or entry counts as a failed upload.
                    if (data == null || data.isEmpty() || data.get(0) == null) {
                        ToastUtils.showToast("上传失败");
                    } else {
                        String fileId = data.get(0).getId();
                        // The id of the uploaded file is posted with delete false; the button is
                        // re-enabled below whatever the request outcome.
                        requestPublish(fileId, false);
                    }
                    binding.tvVoiceRecordPublish.setEnabled(true);
                }
            });
        } else {
            dismissProgressDialog();
            binding.tvVoiceRecordPublish.setEnabled(true);
        }
    }

    /**
     * Playback parses recordPath as a Uri, whether it holds a local file path or the stored voice
     * value; with an empty path, a tap does nothing.
     */
    private void togglePlayback() {
        if (playing) {
            AudioPlayerManager.getInstance().stop();
        } else {
            if (!TextUtils.isEmpty(recordPath)) {
                AudioPlayerManager.getInstance().play(getActivity(), Uri.parse(recordPath), new PlayerCallback() {
                    @Override
                    public void onStop(Uri uri) {
                        playing = false;
                        updateUi();
                        LogUtils.log("testdev", "onStop:" + uri);
                    }

                    @Override
                    public void onPause(Uri uri) {
                        playing = false;
                        updateUi();
                    }

                    @Override
                    public void onComplete(Uri uri) {
                        // For example, with a stored voice, audit status 1 and no re-record,
                        // playback ends in PUBLISHED; after a re-record it ends in PLAYABLE. The
                        // setValue call reaches updateUi through the observer.
                        playing = false;
                        LogUtils.log("testdev", "onComplete:" + uri);
                        int targetState = STATE_PLAYABLE;
                        if (!reacting && museum != null && !TextUtils.isEmpty(museum.getVoiceDesc())) {
                            targetState = museum.getAuditStatus() == 1 ? STATE_PUBLISHED : STATE_AUDITING;
                        }
                        viewModel.setValue("key_voice_record_status", targetState);
                    }

                    @Override
                    public void onStart(Uri uri) {
                        playing = true;
                        updateUi();
                    }

                    @Override
                    public void onTick(final int playedTime, final int total) {
                        ThreadManager.post(new Runnable() {
                            @Override
                            public void run() {
                                // Ticks that arrive after a reset to EMPTY are dropped so that
                                // they do not overwrite the "00:00" timer.
                                if (state == STATE_EMPTY) {
                                    return;
                                }
                                // Counts down from the clip length: duration 30 and playedTime
                                // 12000 give 18000, shown as "00:18"; negative results are clamped
                                // to zero.
                                final int time = duration * 1000 - playedTime;
                                binding.tvVoiceRecordTimer.setText(formatTime(time <= 0 ? 0 : time));
                            }
                        });
                        LogUtils.log("testdev", "playPosition:" + playedTime + ",duration:" + total);
                    }
                });
            }
        }
    }

    /**
     * Reads the status with EMPTY as the default, hides the widgets that are shared across states
     * and stops the wave animation, then shows what the current state needs.
     */
    private void updateUi() {
        state = (Integer) viewModel.getValue("key_voice_record_status", STATE_EMPTY);

        binding.tvVoiceRecordReaction.setVisibility(View.INVISIBLE);
        binding.tvVoiceRecordAuditing.setVisibility(View.INVISIBLE);
        // The timer tip is hidden on every redraw; during recording, the duration listener shows
        // it again once position passes 170.
        binding.tvVoiceRecordTimerTip.setVisibility(View.GONE);
        if (waveAnimator != null) {
            waveAnimator.stop();
        }
        binding.ivVoiceRecordStop.setVisibility(View.GONE);

        switch (state) {
            case STATE_EMPTY:
                binding.tvVoiceRecordTimer.setText("00:00");
                binding.ivVoiceRecordIcon.setImageResource(R.drawable.icon_voice_record_mic);
                binding.tvVoiceRecordTip.setText(R.string.click_to_record_voice);
                binding.tvVoiceRecordReaction.setVisibility(View.INVISIBLE);
                binding.tvVoiceRecordCancel.setVisibility(View.GONE);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                break;
            // The timer text is not set here; while recording, the duration listener updates it.
            case STATE_RECORDING:
                binding.tvVoiceRecordTip.setText(R.string.recording_voice);
                binding.ivVoiceRecordStop.setVisibility(View.VISIBLE);
                if (waveAnimator != null) {
                    waveAnimator.start();
                }
                binding.tvVoiceRecordCancel.setVisibility(View.GONE);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                break;
            case STATE_PLAYABLE:
                binding.tvVoiceRecordTimer.setText(formatTime(duration * 1000));
                binding.tvVoiceRecordTip.setText(playing ? R.string.playing_voice : R.string.click_to_play_voice);
                binding.ivVoiceRecordStop.setVisibility(View.GONE);
                binding.ivVoiceRecordIcon.setImageResource(playing ? R.drawable.icon_voice_record_pause : R.drawable.icon_voice_record_play);
                binding.tvVoiceRecordCancel.setText(R.string.voice_record_cancel);
                binding.tvVoiceRecordCancel.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordPublish.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordReaction.setVisibility(View.VISIBLE);
                break;
            case STATE_AUDITING:
                binding.tvVoiceRecordTimer.setText(formatTime(duration * 1000));
                binding.ivVoiceRecordIcon.setImageResource(playing ? R.drawable.icon_voice_record_pause : R.drawable.icon_voice_record_play);
                binding.tvVoiceRecordTip.setText(playing ? R.string.playing_voice : R.string.click_to_play_voice);
                binding.tvVoiceRecordAuditing.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordTip.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordCancel.setVisibility(View.GONE);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                break;
            case STATE_PUBLISHED:
                binding.tvVoiceRecordTimer.setText(formatTime(duration * 1000));
                binding.ivVoiceRecordIcon.setImageResource(playing ? R.drawable.icon_voice_record_pause : R.drawable.icon_voice_record_play);
                binding.tvVoiceRecordTip.setText(playing ? R.string.playing_voice : R.string.click_to_play_voice);
                binding.tvVoiceRecordCancel.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordCancel.setText(R.string.voice_delete);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                binding.tvVoiceRecordReaction.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts the profile update; an empty fileId is the delete request and sends voiceDuration 0,
     * otherwise it sends the current duration.
     */
    private void requestPublish(String fileId, final boolean delete) {
        HttpParams params = new ImgoHttpParams();
        params.setMethod("POST");

        JsonObject json = new JsonObject();
        json.addProperty("museumName", "");
        json.addProperty("voiceFileId", fileId);
        json.addProperty("voiceDuration", TextUtils.isEmpty(fileId) ? 0 : duration);
        params.setBodyJson(json.toString());

        uploader.request(LoginChecker.URL_UPDATE_MUSEUM, params, new VoidResponseCallback() {
            @Override
            public void success(JsonVoid jv) {
                super.success(jv);
                // After a delete, the local audit status becomes 0 so that cancel no longer offers
                // deletion, and the screen returns to EMPTY; after a publish, a toast is shown and
                // the dialog closes.
                if (delete) {
                    if (museum != null) {
                        museum.setAuditStatus(0);
                    }
                    reacting = true;
                    viewModel.setValue("key_voice_record_status", STATE_EMPTY);
                } else {
                    ToastUtils.showToast("发布成功，审核通过将自动更新");
                    dismissAllowingStateLoss();
                }
                if (recordChangeListener != null) {
                    recordChangeListener.onRecordChanged();
                }
            }

            @Override
            public void failed(@Nullable JsonVoid jv, int errno, int ext, @Nullable String errstr, @Nullable Throwable throwable) {
                super.failed(jv, errno, ext, errstr, throwable);
                if (!TextUtils.isEmpty(errstr)) {
                    ToastUtils.showToast(errstr);
                }
            }
        });
    }

    /**
     * The listener is stored statically before the dialog is shown, so the new instance can use it
     * once it is created.
     */
    public static void show(FragmentManager fm, OnRecordChangeListener listener) {
        DialogFragment dialog = new VoiceRecordFragment();
        recordChangeListener = listener;
        dialog.show(fm, TAG);
    }

    private void showPlayableState() {
        binding.tvVoiceRecordTip.setText("点击播放");
        state = STATE_PLAYABLE;
        binding.ivVoiceRecordIcon.setImageResource(R.drawable.icon_voice_record_play);
    }

    /**
     * Only the confirm button acts: it sends requestPublish with an empty id and delete true.
     */
    private void showDeleteConfirm(String tipWord, String cancelButtonText, String okButtonText) {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog
                .setContent(tipWord)
                .setContentTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F).setLeftButtonText(cancelButtonText)
                .setRightButtonText(okButtonText).setOutsideCancelable(true).setOnButtonClickListener(new CommonDialog.ButtonClickListener(dialog) {
            @Override
            public void onConfirm() {
                super.onConfirm();
                requestPublish("", true);
            }
        }).show();
    }

    /**
     * Truncates to whole seconds: 1999 ms gives "00:01" and 185000 gives "03:05"; from 60 minutes
     * on, hours are added, so 3725000 ms gives "01:02:05".
     */
    static public String formatTime(long millisecond) {
        StringBuilder sBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(sBuilder, Locale.getDefault());
        int totalSeconds = (int) (millisecond / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60);
        sBuilder.setLength(0);
        if (minutes < 60) {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        } else {
            int hours = minutes / 60;
            minutes = minutes % 60;
            return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        }
    }

    public interface OnRecordChangeListener {
        void onRecordChanged();
    }
}
