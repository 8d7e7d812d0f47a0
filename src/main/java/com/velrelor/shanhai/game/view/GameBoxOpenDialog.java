/*
 * Runs a chest-opening dialog that first shows a chest, then pre-open frames, then an unboxing
 * animation while a reward is fetched. The confirm button sends a box-open POST. When that
 * succeeds, playUnboxAnimation starts the pre-open frames, and their onStop calls fetchReward.
 * fetchReward switches to the loading look and posts, on the caller's handler, a reward request
 * that runs 1000 ms later. Depending on the gift type, it opens the elf or coin result dialog, or
 * shows a toast. The caller's handler receives message 18 after a shown result and after a
 * failure, and onDestroy removes the pending request.
 */
package com.velrelor.shanhai.game.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.FragmentManager;

import app.common.ImageLoader2;
import app.common.task.TaskRequestBuilder;
import app.api.ApiPaths;
import app.config.ResourceConfig;
import app.clicks.DoubleClickUtil;
import app.gamecenter.TabSwitcher;
import app.gamecenter.ToastHelper;
import unbox.LoadingController;
import unbox.UnboxImageAnimator;
import app.util.ScreenUtil;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogGameOpenBoxBinding;
import com.velrelor.shanhai.game.model.GameGift;
import com.velrelor.shanhai.game.model.GameReportShowData;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.fameanimation.LoadingAnimationView;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;

import analytics.EventTracker;

public class GameBoxOpenDialog extends DialogFragment {
    public static final String TAG = "GameBoxOpenDialog";

    public DialogGameOpenBoxBinding binding;
    /**
     * Computed in onStart from the screen width; setLoadingState multiplies it by 1.223 while
     * loading.
     */
    public float scale = 1.0f;
    /**
     * Used for both the box-open and the reward requests; it is null in an instance made by the
     * no-argument constructor.
     */
    public TaskRequestBuilder http;
    public long playerCount;
    /**
     * Owned by the caller: it runs the delayed reward request and receives message 18.
     */
    public Handler handler;
    /**
     * Plays the pre-open chest frames; when they stop, the listener calls fetchReward.
     */
    public LoadingController loadingController;
    /**
     * Created in onViewCreated, so a non-null value in onDestroy marks an instance that had a
     * view.
     */
    public UnboxImageAnimator unboxAnimator;
    /** The delayed reward request, taken off the caller's handler when this dialog is destroyed. */
    public Runnable rewardRequest;


    /**
     * Used by the framework when it restores the dialog with its museum after a turn; the game's
     * screen then drops that museum, with this dialog, before either shows.
     */
    public GameBoxOpenDialog() {
    }

    public GameBoxOpenDialog(TaskRequestBuilder http, long playerCount, Handler handler) {
        this.http = http;
        this.playerCount = playerCount;
        this.handler = handler;
    }

    public static GameBoxOpenDialog showDialog(FragmentManager manager, TaskRequestBuilder http, long playerCount, Handler handler) {

        GameBoxOpenDialog dialog = new GameBoxOpenDialog(http, playerCount, handler);
        dialog.show(manager, TAG);
        return dialog;
    }

    /**
     * Sends a POST with an empty JSON object "{}" as its body, so the server gets no fields from
     * this call.
     */
    public final void requestBoxOpen() {
        HttpParams params = new ImgoHttpParams();
        JSONObject body = new JSONObject();


        params.setBodyJson(body.toJSONString());
        params.setMethod("POST");
        http.request(ApiPaths.boxOpen, params, new ImgoHttpCallBack<Object>() {

            @Override
            public void onSuccess(Object object) {
                playUnboxAnimation();
            }

            @Override
            public void onResult(@Nullable Object object, int what, int code, @Nullable String message, @Nullable Throwable e) {
                // In onResult, status 200 also starts the frames; any other status shows the
                // network error toast and closes the dialog.
                if (what == 200) {
                    playUnboxAnimation();
                } else {
                    ToastHelper.showNetworkErrorToast(GameBoxOpenDialog.this.getContext());
                    dismiss();
                }


            }
        });
    }

    /**
     * Only starts the frames; fetchReward follows when they stop, through the listener set in
     * onViewCreated.
     */
    public final void playUnboxAnimation() {
        loadingController.start();
        loadingController.setActive(true);


    }

    public final void fetchReward() {
        // The chest's frames can end after the user closed the dialog: no reward is asked for then.
        if (!isAdded())
            return;
        // Hides the confirm button and chest, shows the unboxing image and enlarges the layout. It
        // also stops touches outside the dialog from cancelling it while the reward is pending.
        setLoadingState(true);

        unboxAnimator.start();
        unboxAnimator.setActive(true);

        // The request is posted on the caller's handler; onDestroy takes it off again.
        rewardRequest = new Runnable() {
            @Override
            public void run() {
                HttpParams params = new ImgoHttpParams();
                JSONObject body = new JSONObject();

                params.setBodyJson(body.toJSONString());
                params.setMethod("POST");

                http.request(ApiPaths.elfCoin, params, new ImgoHttpCallBack<GameGift>() {
                    @Override
                    public void onSuccess(GameGift gameGift) {
                        // An answer that comes after the user closed the dialog shows nothing.
                        if (!isAdded())
                            return;
                        // Type 6 opens the elf result with the gift's spirit, and type 7 opens the
                        // coin result with its quantity. Any other type only shows a toast and
                        // returns, so the layout stays visible and message 18 is not sent.
                        if (gameGift.getGiftType() == 6) {
                            // 妖灵
                            GameElfResultDialog.showResultDialog(GameBoxOpenDialog.this, gameGift.getSpirit());

                            GameReportShowData reportShowData = new GameReportShowData();
                            reportShowData.setElement_content("宝箱结果弹窗曝光");
                            reportShowData.setElement_id("treasure_box_result_pop");
                            reportShowData.setType("spirits");
                            EventTracker.reportShow(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));

                        } else if (gameGift.getGiftType() == 7) {
                            // 碎片


                            GameCoinResultDialog.showCoinResult(GameBoxOpenDialog.this, gameGift.getGiftQty(), handler);

                            GameReportShowData reportShowData = new GameReportShowData();
                            reportShowData.setElement_content("宝箱结果弹窗曝光");
                            reportShowData.setElement_id("treasure_box_result_pop");
                            reportShowData.setType("debris");
                            EventTracker.reportShow(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));
                        } else {
                            ToastHelper.showToast(GameBoxOpenDialog.this.getContext(), "不支持的礼物类型");
                            return;
                        }

                        // Hiding the layout leaves the result dialog on its own; the caller then
                        // gets message 18.
                        binding.rootLayout.setVisibility(View.GONE);
                        handler.sendEmptyMessage(18);
                    }

                    @Override
                    public void onResult(@Nullable GameGift gameGift, int what, int code, @Nullable String message, @Nullable Throwable e) {
                        // The failure is logged with status, message and data. If the dialog is
                        // still added, the server message is toasted, message 18 is sent and the
                        // dialog closes.
                        super.onResult(gameGift, what, code, message, e);
                        Log.e(TAG, "requestElfCoin failed: httpStatus:" + what + " msg:" + message + " resData:" + gameGift);
                        if (!isAdded())
                            return;
                        ToastHelper.showToast(GameBoxOpenDialog.this.getContext(), message);
                        handler.sendEmptyMessage(18);
                        dismiss();
                    }
                });
            }
        };
        // The 1000 ms delay lets the unboxing animation play before the reward is asked for.
        handler.postDelayed(rewardRequest, 1000);



    }

    /**
     * For example, scale 0.8 becomes 0.9784 while loading and returns to 0.8 afterwards.
     */
    public final void setLoadingState(boolean loading) {
        binding.dialogGameConfirmBtn.setVisibility(loading ? View.GONE : View.VISIBLE);
        binding.dialogGameOpenBoxLayout.setVisibility(loading ? View.GONE : View.VISIBLE);

        binding.gameUnboxBg.setVisibility(loading ? View.GONE : View.VISIBLE);
        binding.gameUnboxImg.setVisibility(loading ? View.VISIBLE : View.GONE);

        binding.rootLayout.setScaleX(loading ? scale * 1.223f : scale);
        binding.rootLayout.setScaleY(loading ? scale * 1.223f : scale);

        getDialog().setCanceledOnTouchOutside(!loading);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DialogGameOpenBoxBinding.inflate(inflater, container, false);

        // Sets the dialog's window animation to the scale style before the view is returned.
        getDialog().getWindow().setWindowAnimations(R.style.DialogScaleAnimationEnter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A copy restored after a turn is dropped before it has a view.
        if (unboxAnimator == null)
            return;
        // The pending reward request is removed before the animator is released, so it cannot run
        // after this point.
        handler.removeCallbacks(rewardRequest);
        unboxAnimator.release();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window win = getDialog().getWindow();

        // 一句话让dialog的背景全透明
        win.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.dimAmount = 0.8f;
        layoutParams.gravity = Gravity.CENTER;

        // adjustResize : 告诉系统如果输入法弹出,则会调整界面内容,将其显示到弹出区域上方，直到关闭输入法后再调整回原界面
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        // The layout is scaled against a 375 dp design width. For example, a 1080 px screen with
        // 375 dp at 1125 px gives 0.96. A 2400 px screen gives 2.13, which is clamped to 1.5.
        float designWidth = 375;
        float designHeight = 353;

        int sw = ScreenUtil.getScreenWidth2(getContext());
        int dw = ScreenUtil.dipToPx(getContext(), designWidth);
        ScreenUtil.dipToPx(getContext(), designHeight);

        // 按屏幕宽度与设计宽度之比缩放，Math.max 是避免过小，Math.min是避免过大
        scale = Math.min(Math.max((float) sw / dw, 0.5f), 1.5f);
        layoutParams.width = sw;
        layoutParams.height = ScreenUtil.getScreenHeight2(getContext());

        // Applies the new scale together with the non-loading visibility.
        setLoadingState(false);

        win.setAttributes(layoutParams);

        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("宝箱开启弹窗曝光");
        reportShowData.setElement_id("treasure_box_pop");
        // Reported from onStart, so it fires again each time the dialog starts again.
        EventTracker.reportShow(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));


    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fast repeat taps are ignored. A tap selects the second tab, sends the box-open request
        // and reports the click.
        binding.dialogGameConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                TabSwitcher.selectSecondTab();
                requestBoxOpen();

                GameReportShowData reportShowData = new GameReportShowData();
                reportShowData.setElement_content("点击立即开启");
                reportShowData.setElement_id("now_open");
                reportShowData.setFcv("treasure_box_pop");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));
            }
        });

        // For example, a playerCount of 120 shows "人气达成  x 120人".
        binding.targetTxt.setText(String.format("人气达成  x %d人", playerCount));

        ImageLoader2.loadUrlDefault(this.getContext(), ResourceConfig.resourcePath + "/images/meta_game_chest.png", binding.gameUnboxBg);

        // Created and started here; fetchReward starts it again and marks it active.
        unboxAnimator = new UnboxImageAnimator(binding.gameUnboxImg);
        unboxAnimator.start();

        final LoadingAnimationView chestBeforeAnim = binding.gameUnboxBefore;
        // While the frames play, the layout scale is reset to 1.0, overriding the computed scale.
        // When they stop, the frame view is hidden and fetchReward runs.
        loadingController = new LoadingController(chestBeforeAnim, new LoadingAnimationView.FrameListener() {
            @Override
            public void onStart() {
                chestBeforeAnim.setVisibility(View.VISIBLE);
                binding.rootLayout.setScaleX(1.0f);
                binding.rootLayout.setScaleY(1.0f);

            }

            @Override
            public void onStop() {
                chestBeforeAnim.setVisibility(View.GONE);
                fetchReward();
            }
        });
        // Started here as well; playUnboxAnimation starts it again and marks it active once the
        // box is opened.
        loadingController.start();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
