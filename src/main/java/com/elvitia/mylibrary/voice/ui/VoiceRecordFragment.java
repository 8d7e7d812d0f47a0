/*
 * Runs a bottom-sheet dialog in which the user records a voice clip, plays it back, and publishes
 * or deletes it as the voice of their museum profile. A ViewModel key holds the current state
 * code; click handlers and the RecordManager and PlayerManager callbacks write to that key, and
 * its observer calls refreshUi, which copies it into the state field and redraws the controls.
 * Recording goes from IDLE to RECORDING to PLAYABLE, and falls back to IDLE when a take is under
 * 15 seconds or is cancelled. Publishing uploads the file, then posts its id to the profile-update
 * endpoint, after which the static refreshListener is notified.
 */
package com.elvitia.mylibrary.voice.ui;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.account.UserSession;
import app.api.ApiUrls;
import app.api.VoidCallback;
import appcontext.AppContext;
import app.audio2.PlayerListener;
import app.audio2.PlayerManager;
import callback2.FileListener;
import callback2.RecordListener;
import callback2.RecordVolumeListener;
import app.common.CommonDialog;
import app.common.ToastUtils;
import loading2.PlayerLoadingAnimHelper;
import permission.PermissionChecker2;
import recorder.RecordManager;
import app.device5.ServiceFactory;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import app.ui2.LoadingDialogs;
import app.util.Logger;
import app.util.ScreenUtil;

import com.google.gson.JsonObject;
import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.login.UserMuseum;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.FragmentVoiceRecordBinding;
import com.elvitia.mylibrary.voice.state.AudioRecordStatus;
import com.elvitia.mylibrary.voice.state.RecordConfig;
import com.elvitia.mylibrary.voice.viewmodel.VoiceRecordViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VoiceRecordFragment extends DialogFragment {

    public static final String TAG = "VoiceRecordFragment";

    //录音前状态
    public static final int STATE_IDLE = 0;
    //录音中状态
    public static final int STATE_RECORDING = 1;
    //录音已发布状态
    public static final int STATE_PUBLISHED = 2;
    //录音审核中状态（已提交）
    public static final int STATE_REVIEWING = 3;
    //录音完成待发布状态
    public static final int STATE_PLAYABLE = 4;

    /**
     * Copied from the ViewModel status key in refreshUi, and set directly by loadVoiceState and
     * setPlayReady; the click handlers branch on this copy rather than on the key.
     */
    public int state;


    /**
     * True from the player's onStarted until onCompleted, onStopped or onPaused; picks the play or
     * pause icon in refreshUi and decides stop versus play in togglePlayback.
     */
    public boolean isPlaying;
    /**
     * Set when the saved voice is dropped, by the re-record tap or a successful delete, and never
     * cleared here; from then on a finished playback returns to PLAYABLE instead of the profile's
     * published or reviewing state.
     */
    public boolean discarded;

    public FragmentVoiceRecordBinding binding;
    public TaskManager taskExecutor;
    public TaskRequestBuilder requestSender;
    public PermissionChecker2 permissionHelper;
    /**
     * Local path of the latest take from the FileListener, or the profile's stored voice value
     * from loadVoiceState; emptied by resetRecording. Publishing and playback both do nothing with
     * it when it is empty.
     */
    public String voiceFilePath;
    public RecordConfig recordConfig;
    /**
     * Loading dialog shown during publishing; closed by dismissPublishDialog from UploadCallback,
     * from onPublishClick when there is no file, and from onDestroy.
     */
    public Dialog publishDialog;


    public VoiceRecordViewModel viewModel;


    /**
     * Clip length in seconds: updated on every recorder tick, loaded from the profile, zeroed by
     * resetRecording. The 15-second minimum check and all timer texts read it.
     */
    public int voiceDuration;


    public PlayerLoadingAnimHelper waveAnimator;
    public UserMuseum userMuseum;

    public int reserved = 0;


    /**
     * 显示录音dialog
     */
    public static void showDialog(FragmentManager manager, RefreshDataListener listener) {
        VoiceRecordFragment fragment = new VoiceRecordFragment();
        // The listener goes into a static field, so it is shared by every instance; onDestroy sets
        // it back to null.
        refreshListener = listener;
        fragment.show(manager, TAG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so binding is already inflated when the
        // animation helper is built on the record icon.
        permissionHelper = (PermissionChecker2) ServiceFactory.create(getActivity(), ServiceFactory.ENVIRONMENT_CHECKS);
        waveAnimator = new PlayerLoadingAnimHelper(binding.ivVoiceRecordIcon);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskExecutor = new TaskManager(ThreadManager.getNetWorkExecutorService(), false);
        FragmentActivity activity = getActivity();
        requestSender = new TaskRequestBuilder(activity, taskExecutor, null);
        ViewModelAccessor accessor = new ViewModelAccessor();
        viewModel = accessor.getFragmentViewModel(this, VoiceRecordViewModel.class);
        // Every write to the status key, from any handler or callback in this class, ends in
        // refreshUi through this observer.
        viewModel.observeKey(this, "key_voice_record_status", false, new LiveDataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                refreshUi();
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVoiceRecordBinding.inflate(inflater, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Outside taps do not close the sheet; the close button is the exit, and it also stops
        // playback and cancels recording.
        getDialog().setCanceledOnTouchOutside(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the shared player and recorder singletons (stop, cancel, then release) so
        // nothing keeps running after the dialog is gone.
        dismissPublishDialog();
        PlayerManager.getInstance().stop();
        RecordManager.getInstance().cancel();
        RecordManager.getInstance().release();
        refreshListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any recording in progress is dropped when the dialog pauses; if the recorder reports
        // CANCEL, the status listener resets the dialog to IDLE.
        RecordManager.getInstance().cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, pinned to the bottom, with a fixed height of 240 dp converted to pixels for
        // the current screen.
        mLayoutParams.height = ScreenUtil.dipToPx(getContext(), 240.0F);
        window.setAttributes(mLayoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        // 加载保存的语音状态
        userMuseum = UserSession.getInstance().getUserMuseum();
        loadVoiceState();
    }

    public final void dismissPublishDialog() {
        if (publishDialog != null && publishDialog.isShowing()) {
            publishDialog.dismiss();
        }
    }

    public final void bindListeners() {
        binding.ivVoiceRecordIcon.setOnClickListener(this::onRecordClick);
        binding.tvPermissionVoiceButton.setOnClickListener(this::onPermissionRequestClick);
        binding.tvVoiceRecordReaction.setOnClickListener(this::onReactionClick);
        binding.ivVoiceDialogClose.setOnClickListener(this::onCloseClick);
        binding.tvVoiceRecordCancel.setOnClickListener(this::onCancelClick);
        binding.tvVoiceRecordPublish.setOnClickListener(this::onPublishClick);

        // Views are changed inside a Runnable posted through ThreadManager rather than in the
        // callback itself. From 171 s on, the tip counts down to the 180 s mark: at 175 s it
        // receives 180 - 175 = 5, and the timer reads formatTime(175000) = "02:55".
        RecordManager.getInstance().setTimeListener(new RecordVolumeListener() {
            @Override
            public void onTimeChanged(int seconds) {
                voiceDuration = seconds;
                ThreadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seconds > 170) {
                            binding.tvVoiceRecordTimerTip.setVisibility(View.VISIBLE);
                            binding.tvVoiceRecordTimerTip.setText(getString(R.string.record_voice_timer_tip, 180 - seconds));
                        }
                        binding.tvVoiceRecordTimer.setText(formatTime(seconds * 1000));
                        binding.tvVoiceRecordTimer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        RecordManager.getInstance().setStatusListener(new RecordListener() {
            @Override
            public void onStatusChanged(AudioRecordStatus status) {
                switch (status) {
                    case AUDIO_RECORD_PREPARE:
                        Log.d("VoiceRecordFragment", "status ---> STATUS_READY");
                        break;
                    case AUDIO_RECORD_START:
                        viewModel.putValue("key_voice_record_status", STATE_RECORDING);
                        Log.d("VoiceRecordFragment", "status ---> STATUS_START");
                        break;
                    case AUDIO_RECORD_PAUSE:
                        Log.d("VoiceRecordFragment", "status ---> STATUS_PAUSE");
                        break;
                    case AUDIO_RECORD_STOP:
                        Log.d("VoiceRecordFragment", "status ---> STATUS_STOP");
                        // A take under 15 seconds is thrown away: toast, then resetRecording
                        // writes IDLE, and the return skips the PLAYABLE write. For example, a
                        // stop at 12 s ends in IDLE with the path and duration cleared.
                        if (voiceDuration < 15) {
                            ToastUtils.showMessageRes(R.string.record_voice_is_too_short);
                            resetRecording();
                            return;
                        }
                        viewModel.putValue("key_voice_record_status", STATE_PLAYABLE);
                        break;
                    case AUDIO_RECORD_FINISH:
                        // Same minimum-length rule as STOP, so whichever of the two statuses ends
                        // a recording, the result is identical.
                        if (voiceDuration < 15) {
                            ToastUtils.showMessageRes(R.string.record_voice_is_too_short);
                            resetRecording();
                            return;
                        }
                        viewModel.putValue("key_voice_record_status", STATE_PLAYABLE);
                        Log.d("VoiceRecordFragment", "status ---> STATUS_FINISH");
                        break;
                    case AUDIO_RECORD_CANCEL:
                        resetRecording();
                        Log.d("VoiceRecordFragment", "status ---> STATUS_CANCEL");
                        break;
                    case AUDIO_RECORD_RELEASE:
                        Log.d("VoiceRecordFragment", "status ---> STATUS_RELEASE");
                        break;
                    case AUDIO_RECORD_IDLE:
                        Log.d("VoiceRecordFragment", "status ---> STATUS_IDLE");
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onError(String msg) {
                Log.d("VoiceRecordFragment", "status ---> onError：" + msg);
            }
        });

        // Only the path is stored here; the status listener decides whether the take becomes
        // PLAYABLE. A null file leaves the previous path in place.
        RecordManager.getInstance().setFileListener(new FileListener() {
            @Override
            public void onFile(File file) {
                Log.d("VoiceRecordFragment", "status ---> onResult：" + file);
                if (file != null) {
                    voiceFilePath = file.getAbsolutePath();
                }
            }
        });

    }

    /**
     * Builds a fresh config for every start: 16-bit PCM at 16000 Hz encoded to MP3 into a fixed
     * folder under the app cache dir. onRecordClick and PermissionCallback.onGranted both call it
     * just before RecordManager.start.
     */
    public final void configureRecorder() {

        recordConfig = new RecordConfig();
        recordConfig.setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT);
        recordConfig.setFormat(RecordConfig.RecordFormat.MP3);
        recordConfig.setSampleRate(16000);

        String format = String.format(Locale.getDefault(), "%s/Record/zhongyao/", AppContext.getContext().getCacheDir().getAbsolutePath());
        recordConfig.setRecordDir(format);
        RecordManager.getInstance().setConfig(recordConfig);
    }

    /**
     * Truncates to whole seconds, then splits. 185000 ms gives 185 s, secs 5, mins 3, so "03:05";
     * 3725000 ms gives 3725 s, secs 5, mins 62, which is 60 or more, so hours 1, mins 2 and
     * "01:02:05".
     */
    public static String formatTime(long durationMs) {
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        int duration = (int) (durationMs / 1000);
        int secs = duration % 60;
        duration /= 60;
        int mins = duration;
        sb.setLength(0);
        if (mins < 60) {
            return formatter.format("%02d:%02d", mins, secs).toString();
        } else {
            int hours = mins / 60;
            mins = mins % 60;
            return formatter.format("%02d:%02d:%02d", hours, mins, secs).toString();
        }
    }

    /**
     * One button with three roles chosen by state: in IDLE it starts recording, in RECORDING it
     * stops, and in PLAYABLE, REVIEWING or PUBLISHED it toggles playback.
     */
    private void onRecordClick(View v) {
        if (state == STATE_IDLE) {
            if (!permissionHelper.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                permissionHelper.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, new PermissionCallback(this), new PermissionTipModel(getString(R.string.permission_audio_title), getString(R.string.permission_audio_content)));
                // Without RECORD_AUDIO the request is made and this tap ends;
                // PermissionCallback.onGranted starts the recording once the last permission is
                // granted.
                return;
            }
            configureRecorder();
            RecordManager.getInstance().start();

        } else if (state == STATE_RECORDING) {
            RecordManager.getInstance().stop();
        } else if ((state == STATE_PLAYABLE || state == STATE_REVIEWING || state == STATE_PUBLISHED)) {
            togglePlayback();
        }
    }

    /**
     * Opens the system settings and restores the content group at once; the permission is checked
     * again on the next record tap.
     */
    private void onPermissionRequestClick(View v) {
        permissionHelper.openPermissionSettings(getActivity());
        binding.groupVoiceContent.setVisibility(View.VISIBLE);
        binding.groupVoicePermission.setVisibility(View.GONE);
    }


    /**
     * First resets the views shared across states (reaction, auditing label, timer tip, stop icon,
     * wave animation), then each state branch shows its own, so no state inherits leftovers.
     * RECORDING does not set the timer text, which the time listener keeps up to date.
     */
    public final void refreshUi() {
        // An unset key reads as IDLE; the cast expects the key to hold an Integer, which every
        // putValue in this class writes.
        state = (Integer) viewModel.getValueOrDefault("key_voice_record_status", STATE_IDLE);
        binding.tvVoiceRecordReaction.setVisibility(View.INVISIBLE);
        binding.tvVoiceRecordAuditing.setVisibility(View.INVISIBLE);
        binding.tvVoiceRecordTimerTip.setVisibility(View.GONE);
        if (waveAnimator != null) {
            waveAnimator.stopAnimation();
        }
        binding.ivVoiceRecordStop.setVisibility(View.GONE);


        switch (state) {
            case STATE_IDLE:
                binding.tvVoiceRecordTimer.setText("00:00");
                binding.ivVoiceRecordIcon.setImageResource(R.drawable.icon_voice_record_mic);
                binding.tvVoiceRecordTip.setText(R.string.click_to_record_voice);
                binding.tvVoiceRecordReaction.setVisibility(View.INVISIBLE);
                binding.tvVoiceRecordCancel.setVisibility(View.GONE);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                break;
            case STATE_RECORDING:
                binding.tvVoiceRecordTip.setText(R.string.recording_voice);
                binding.ivVoiceRecordStop.setVisibility(View.VISIBLE);
                PlayerLoadingAnimHelper helper = waveAnimator;
                if (helper != null) {
                    helper.startAnimation();
                }
                binding.tvVoiceRecordCancel.setVisibility(View.GONE);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                break;
            case STATE_REVIEWING:
                // voiceDuration is in seconds, so it is scaled by 1000 for formatTime; 20 s shows
                // "00:20".
                binding.tvVoiceRecordTimer.setText(formatTime(voiceDuration * 1000));
                binding.ivVoiceRecordIcon.setImageResource(isPlaying ? R.drawable.icon_voice_record_pause : R.drawable.icon_voice_record_play);
                binding.tvVoiceRecordTip.setText(isPlaying ? R.string.playing_voice : R.string.click_to_play_voice);
                binding.tvVoiceRecordAuditing.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordTip.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordCancel.setVisibility(View.GONE);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                break;
            case STATE_PLAYABLE:
                binding.tvVoiceRecordTimer.setText(formatTime(voiceDuration * 1000));
                binding.tvVoiceRecordTip.setText(isPlaying ? R.string.playing_voice : R.string.click_to_play_voice);
                binding.ivVoiceRecordStop.setVisibility(View.GONE);
                binding.ivVoiceRecordIcon.setImageResource(isPlaying ? R.drawable.icon_voice_record_pause : R.drawable.icon_voice_record_play);
                binding.tvVoiceRecordCancel.setText(R.string.voice_record_cancel);
                binding.tvVoiceRecordCancel.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordPublish.setVisibility(View.VISIBLE);
                binding.tvVoiceRecordReaction.setVisibility(View.VISIBLE);
                break;
            case STATE_PUBLISHED:
                binding.tvVoiceRecordTimer.setText(formatTime(voiceDuration * 1000));
                binding.ivVoiceRecordIcon.setImageResource(isPlaying ? R.drawable.icon_voice_record_pause : R.drawable.icon_voice_record_play);
                binding.tvVoiceRecordTip.setText(isPlaying ? R.string.playing_voice : R.string.click_to_play_voice);
                binding.tvVoiceRecordCancel.setVisibility(View.VISIBLE);
                // In PUBLISHED the cancel button is relabelled as delete and routes to
                // showDeleteDialog through onCancelClick.
                binding.tvVoiceRecordCancel.setText(R.string.voice_delete);
                binding.tvVoiceRecordPublish.setVisibility(View.GONE);
                binding.tvVoiceRecordReaction.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    /**
     * Drops back to IDLE for a new take and marks the saved voice as discarded, so later playback
     * ends in PLAYABLE rather than the profile's state.
     */
    private void onReactionClick(View v) {
        PlayerManager.getInstance().stop();
        discarded = true;
        viewModel.putValue("key_voice_record_status", STATE_IDLE);
    }

    private void onCloseClick(View v) {
        PlayerManager.getInstance().stop();
        RecordManager.getInstance().cancel();
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    /**
     * In PLAYABLE this button closes the dialog without publishing; otherwise it offers deletion
     * only when the profile's audit status is 1, the same value loadVoiceState maps to PUBLISHED.
     */
    private void onCancelClick(View v) {
        if (state == STATE_PLAYABLE) {
            dismissAllowingStateLoss();
        } else if (userMuseum != null && userMuseum.getAuditStatus() == 1) {
            showDeleteDialog(getString(R.string.dialog_delete_voice),
                    getString(R.string.dialog_delete_voice_left_btn),
                    getString(R.string.dialog_delete_voice_right_btn));
        }
    }

    private void onPublishClick(View v) {
        // Disabled against repeat taps during the upload. UploadCallback.onComplete enables it
        // again whatever the outcome, and with no recorded file it is enabled at once.
        binding.tvVoiceRecordPublish.setEnabled(false);
        publishDialog = LoadingDialogs.showLoadingDialog(getContext(), "发布中");
        PlayerManager.getInstance().stop();
        if (!TextUtils.isEmpty(voiceFilePath)) {
            List<File> voiceFiles = new ArrayList<>();
            voiceFiles.add(new File(voiceFilePath));
            // Uploads a one-element list; the result comes back to UploadCallback.onComplete,
            // which publishes the returned id.
            ImageUploadUtils.uploadFilesWithProgress(requestSender, voiceFiles, 7, new UploadCallback(this));
        } else {
            dismissPublishDialog();
            binding.tvVoiceRecordPublish.setEnabled(true);
        }
    }

    /**
     * Updates the profile's voice. pending false is the publish path: on success a toast is shown
     * and the dialog closes. pending true is the delete path from showDeleteDialog: on success the
     * audit status is set to 0, the voice is marked discarded and the state returns to IDLE. Both
     * paths then call refreshListener.
     */
    public final void publishVoice(String fileId, final boolean pending) {
        HttpParams params = new ImgoHttpParams();
        params.setMethod("POST");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("museumName", "");
        jsonObject.addProperty("voiceFileId", fileId);
        // The duration is sent only with a file id; the delete call passes no id, so it sends 0
        // instead of the recorded seconds.
        jsonObject.addProperty("voiceDuration", TextUtils.isEmpty(fileId) ? 0 : voiceDuration);
        params.setBodyJson(jsonObject.toString());
        requestSender.request(ApiUrls.UPDATE_MUSEUM, params, new VoidCallback() {
            @Override
            public void onSuccess(JsonVoid resultData) {
                super.onSuccess(resultData);
                if (pending) {
                    if (userMuseum != null) {
                        userMuseum.setAuditStatus(0);
                    }
                    discarded = true;
                    viewModel.putValue("key_voice_record_status", STATE_IDLE);
                } else {
                    ToastUtils.showMessage("发布成功，审核通过将自动更新");
                    dismissAllowingStateLoss();
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onResult(@Nullable JsonVoid resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Any non-empty info text in the response is shown as a toast.
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils.showMessage(info);
                }
            }
        });
    }

    /**
     * Writes the state field and views directly without touching the status key, so the next
     * refreshUi replaces the state with the key's value.
     */
    public final void setPlayReady() {
        binding.tvVoiceRecordTip.setText("点击播放");
        state = STATE_PLAYABLE;
        binding.ivVoiceRecordIcon.setImageResource(R.drawable.icon_voice_record_play);
    }

    /**
     * Only the left button is overridden: it runs publishVoice with no file id as a pending
     * update, which clears the saved voice.
     */
    public final void showDeleteDialog(String titleText, String leftText, String rightText) {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitleText(titleText)
                .setTitleTextSize(1, 15.0f)
                .setLeftText(leftText)
                .setRightText(rightText)
                .setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(dialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        publishVoice("", true);
                    }
                })
                .showIfActive();
    }

    /**
     * Clears the take's path and duration, stops the wave animation and writes IDLE, which redraws
     * the timer as "00:00" through refreshUi.
     */
    public final void resetRecording() {
        voiceFilePath = "";
        voiceDuration = 0;
        waveAnimator.stopAnimation();
        viewModel.putValue("key_voice_record_status", STATE_IDLE);
    }

    public interface RefreshDataListener {
        void onRefresh();
    }

    public static RefreshDataListener refreshListener;


    /**
     * A non-empty stored voice gives PUBLISHED when the audit status is 1 and REVIEWING for any
     * other value (for example 0); its path and duration are loaded so playback and the timer use
     * them. With no stored voice the dialog starts in IDLE.
     */
    public final void loadVoiceState() {
        if (userMuseum != null && !TextUtils.isEmpty(userMuseum.getVoiceDesc())) {
            if (userMuseum.getAuditStatus() == 1) {
                state = STATE_PUBLISHED;
            } else {
                state = STATE_REVIEWING;
            }
            voiceFilePath = userMuseum.getVoiceDesc();
            voiceDuration = userMuseum.getVoiceDuration();
        } else {
            state = STATE_IDLE;
        }
        // Writing the key, even with an unchanged value, is what runs refreshUi for the first
        // draw.
        viewModel.putValue("key_voice_record_status", state);
    }

    /**
     * Stops when playing; otherwise plays voiceFilePath parsed as a Uri, which may be a local file
     * path or the profile's stored value. Nothing happens when the path is empty.
     */
    public final void togglePlayback() {
        if (isPlaying) {
            PlayerManager.getInstance().stop();
        } else if (!TextUtils.isEmpty(voiceFilePath)) {
            PlayerManager.getInstance().play(getActivity(), Uri.parse(voiceFilePath), new PlayerListener() {
                @Override
                public void onStarted(Uri uri) {
                    isPlaying = true;
                    refreshUi();
                }

                @Override
                public void onTick(int playPosition, int totalDuration) {
                    ThreadManager.post(new Runnable() {
                        @Override
                        public void run() {

                            // Once the dialog is back in IDLE the countdown is no longer drawn, so
                            // a late tick cannot overwrite the "00:00" set by refreshUi.
                            if (state == STATE_IDLE) {
                                return;
                            }
                            // Counts down from the clip length, with playPosition taken as
                            // milliseconds: for 20 s at position 5500 this is 20000 - 5500 =
                            // 14500, shown as "00:14"; negative values are clamped to 0.
                            int pos = voiceDuration * 1000 - playPosition;
                            if (pos <= 0) {
                                pos = 0;
                            }
                            binding.tvVoiceRecordTimer.setText(formatTime(pos));
                        }
                    });
                    Logger.log("testvoice", "playPosition:" + playPosition + ",duration:" + totalDuration);
                }

                @Override
                public void onCompleted(Uri uri) {
                    isPlaying = false;
                    Logger.log("testvoice", "onComplete:" + uri);
                    // After a discard, or when the profile has no stored voice, the clip returns
                    // to PLAYABLE; otherwise audit status 1 gives PUBLISHED and any other value
                    // REVIEWING. The putValue redraws through the observer, so refreshUi is not
                    // called here.
                    int targetState = discarded ? STATE_PLAYABLE :
                            (userMuseum != null && !TextUtils.isEmpty(userMuseum.getVoiceDesc())) ?
                                    (userMuseum.getAuditStatus() == 1 ? STATE_PUBLISHED : STATE_REVIEWING) : STATE_PLAYABLE;
                    viewModel.putValue("key_voice_record_status", targetState);
                }

                @Override
                public void onStopped(Uri uri) {
                    isPlaying = false;
                    refreshUi();
                    Logger.log("testvoice", "onStop:" + uri);
                }

                @Override
                public void onPaused(Uri uri) {
                    isPlaying = false;
                    refreshUi();
                }
            });
        }
    }

}
