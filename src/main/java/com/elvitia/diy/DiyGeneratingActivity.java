/*
 * Shows a waiting screen while a DIY image is generated on the server. It polls the DIY_RESULT
 * endpoint for the item's status, then opens the success route or switches to a failure state.
 * onLoadData reads the id, scene and channel from the intent, wires the buttons, starts the
 * looping shadow animation and sends the first poll. Later polls come back through the handler as
 * MSG_POLL after the interval the server returns. The released flag, shared by stopAnimations and
 * the looping set's end listener, ends the loop. isFailed and startTime decide the page name and
 * duration in the stay report.
 */
package com.elvitia.diy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.diy.bean.DiyAddResultBean;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ActivityDiyGeneratingBinding;

import app.api.ApiUrls;

import app.dialog.GeneratingDialog;

import app.util.ScreenUtil;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.BlurUtils;
import app.common.DeepLinkRouter;

import java.io.Serializable;

@Route(path = "/collection/diy_generating")
public class DiyGeneratingActivity extends BaseActivity<ActivityDiyGeneratingBinding> {
    /**
     * Handler message id for a delayed poll; pollResult schedules it, and showGenerateFail and
     * navigateToSuccess remove it so no request fires after the outcome is known.
     */
    public static final int MSG_POLL = 1;

    public static final String EXTRA_CREATE_CHANNEL = "createChannel";
    public static final String EXTRA_ID = "key_id";
    public static final String EXTRA_TYPE = "key_type";
    public static final String EXTRA_URL = "key_url";

    /**
     * Id of the item being generated, read from EXTRA_ID; when it is null or empty, pollResult
     * returns at once and no request is ever made.
     */
    public String diyId;
    public int aiScene;
    /**
     * 0 is the default when the intent lacks the extra; it selects the layout with the home and
     * my-DIY buttons and lets exit finish without a dialog.
     */
    public int createChannel = 0;
    /**
     * Set only by showGenerateFail; it changes the page name in the stay report and lets
     * handleExit finish directly.
     */
    public boolean isFailed = false;
    /**
     * Reset on each resume and again on failure, so the reported stay time covers only the current
     * page state.
     */
    public long startTime;

    /**
     * Once true, the shadow set's end listener no longer restarts it; it is never reset, so the
     * loop cannot resume in this activity.
     */
    public boolean released;
    public AnimatorSet breathAnimator;
    public AnimatorSet shadowAnimator;

    // The start delay is always 350 ms; the startDelay argument is not used.
    public static ObjectAnimator createAnimator(View target, String property, long duration, long startDelay, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(350L);
        animator.setDuration(duration);
        return animator;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Delayed MSG_POLL messages scheduled by pollResult arrive here and start the next
        // request.
        if (msg.what == MSG_POLL) {
            pollResult();
        }
    }

    public final void handleExit() {
        // No confirmation is needed for channel 0 or after failure; otherwise a dialog asks, with
        // the left button leaving and the right one only closing the dialog.
        if (createChannel == 0 || isFailed) {
            finish();
            return;
        }

        GeneratingDialog dialog = new GeneratingDialog(this);
        dialog.setListener(new GeneratingDialog.ButtonListener() {
            @Override
            public void onRightClick() {
                dialog.cancel();
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        }).showIfActive();
    }

    public final void stopAnimations() {
        // Must be set before end(): ending the set fires its onAnimationEnd listener, which would
        // otherwise start the loop again at once.
        released = true;
        if (shadowAnimator != null) {
            // Ending the set also ends the running child, whose listeners hide the shadow layer.
            shadowAnimator.end();
            shadowAnimator.cancel();
        }
        if (breathAnimator != null) {
            breathAnimator.cancel();
        }
    }

    public final void showGenerateFail() {
        // Restarting the timer here splits the stay report, so time on the failure state is
        // counted separately from the generating time.
        startTime = System.currentTimeMillis();
        isFailed = true;
        getHandler().removeMessages(MSG_POLL);
        stopAnimations();
        // Animations are stopped first so the breath scaling and shadow sweep do not keep running
        // over the blurred image.
        blurGeneratingImage();
        viewBinding.layoutGenerateFail.setVisibility(View.VISIBLE);
        viewBinding.tvGenerateResultTip2.setVisibility(View.GONE);
        viewBinding.tvGenerateResultTip.setVisibility(View.GONE);
        viewBinding.tvMyDiy.setText(R.string.diy_recreate);
        viewBinding.tvMyDiy.setVisibility(View.VISIBLE);
        // Replaces the my-DIY listener set in onLoadData, so after failure the same button just
        // closes the screen.
        viewBinding.tvMyDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactFail"));
    }

    public final void navigateToSuccess(DiyAddResultBean resultData) {
        // Drops any pending poll before leaving so no request is sent for an item already
        // finished.
        getHandler().removeMessages(MSG_POLL);
        ARouter.getInstance().build("/collection/diy_success")
                .withString("id", diyId)
                .withInt("aiScene", aiScene)
                .withInt("isMe", 1)
                .withInt("auditStatus", resultData.getAuditStatus())
                .withInt(DiyGeneratingActivity.EXTRA_CREATE_CHANNEL, createChannel)
                .withSerializable("key_image_detail_list", (Serializable) resultData.getImageDetail()).navigation();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the animations released so the shadow loop's end listener cannot start a new cycle
        // after destruction.
        stopAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactGenerate"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Example: resumed at t=1000 and stopped at t=6000 on the generating page gives sptime
        // "5000" under the generating page name.
        EventTracker.reportStay(new ReportParams().add("page", isFailed ? "shubo_artifactFail" : "shubo_artifactGenerate").add("sptime", String.valueOf(System.currentTimeMillis() - startTime)));
    }

    public final void blurGeneratingImage() {
        Bitmap bitmap;
        // The image is blurred only when it holds a BitmapDrawable with a non-null bitmap; other
        // drawables are left unchanged.
        if (viewBinding.ivDiyGeneratingImg.getDrawable() instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) viewBinding.ivDiyGeneratingImg.getDrawable()).getBitmap();
            Bitmap blurredBitmap = null;
            if (bitmap != null) {
                blurredBitmap = BlurUtils.blurBitmapScaled(this, bitmap, 0.125F);
                viewBinding.ivDiyGeneratingImg.setImageBitmap(blurredBitmap);
            }
        }
    }
    public final void pollResult() {
        if (TextUtils.isEmpty(diyId)) {
            return;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("id", diyId);
        taskStarter.request(ApiUrls.DIY_RESULT, httpParams, new ImgoHttpCallBack<DiyAddResultBean>() {
            @Override
            public void onResult(@Nullable DiyAddResultBean data, int httpStatus, int status, @Nullable String message, @Nullable Throwable throwable) {
                super.onResult(data, httpStatus, status, message, throwable);
                // Any call to this override turns the screen into the failure state, after the
                // base callback has run.
                DiyGeneratingActivity.this.showGenerateFail();
            }

            @Override
            public void onSuccess(DiyAddResultBean resultData) {
                // Status 3 means failure and 2 means success; for any other status the poll
                // repeats after the server's interval in milliseconds, and an interval of zero or
                // less ends polling with the screen still waiting.
                if (resultData.getAiStatus().intValue() == 3) {
                    showGenerateFail();
                } else if (resultData.getAiStatus().intValue() == 2) {
                    navigateToSuccess(resultData);
                } else if (resultData.getInterval().intValue() > 0) {
                    getHandler().sendEmptyMessageDelayed(MSG_POLL, resultData.getInterval().intValue());
                }
            }
        });
    }

    public final void startBreathAnimation() {
        final float breathScale = 1.35f;
        final long breathDuration = 5500;
        AnimatorSet animatorSet = new AnimatorSet();
        breathAnimator = animatorSet;
        // Scales the image from 1.0 up to 1.35 and back on both axes together over 5500 ms, after
        // the fixed 350 ms delay in createAnimator.
        animatorSet.play(createAnimator(viewBinding.ivDiyGeneratingImg, "scaleX",breathDuration, 350L, 1.0f,breathScale, 1.0f)).with(createAnimator(viewBinding.ivDiyGeneratingImg, "scaleY", breathDuration, 350L, 1.0f, breathScale, 1.0f));
        breathAnimator.start();
    }

    public final void startShadowAnimation() {
        shadowAnimator = new AnimatorSet();
        int screenWidth = ScreenUtil.getScreenWidth2(this);
        float halfWidth = screenWidth / 2.0f;
        // Integer math: on a 1080 px wide screen this is 1080 * 2 / 3 = 720, while halfWidth is
        // 540.0.
        int quarterWidth = screenWidth * 2 / 3;

        // Right shadow animation: half the screen width to minus two thirds of it
        ObjectAnimator rightShadowAnim = ObjectAnimator.ofFloat(viewBinding.layerRightShadow, "translationX", halfWidth, -quarterWidth);
        rightShadowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rightShadowAnim.setDuration(3000L);
        // The layer is visible only while its sweep runs; both cancel and end hide it again.
        rightShadowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                viewBinding.layerRightShadow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                viewBinding.layerRightShadow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewBinding.layerRightShadow.setVisibility(View.GONE);
            }
        });

        // Left shadow animation: minus half the screen width to two thirds of it
        ObjectAnimator leftShadowAnim = ObjectAnimator.ofFloat(viewBinding.layerLeftShadow, "translationX", -halfWidth, quarterWidth);
        leftShadowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        leftShadowAnim.setDuration(3000L);
        leftShadowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                viewBinding.layerLeftShadow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                viewBinding.layerLeftShadow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewBinding.layerLeftShadow.setVisibility(View.GONE);
            }
        });

        // Grid fade in animation
        ObjectAnimator gridFadeinAnim = ObjectAnimator.ofFloat(viewBinding.ivGrid, "alpha", 0.0f, 1.0f);
        gridFadeinAnim.setDuration(1000L);

        // Grid fade out animation
        ObjectAnimator gridFadeoutAnim = ObjectAnimator.ofFloat(viewBinding.ivGrid, "alpha", 1.0f, 0.0f);
        gridFadeoutAnim.setDuration(1000L);

        // Restart the sequence until the animations are stopped
        shadowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (shadowAnimator != null && (!released)) {
                    shadowAnimator.start();
                }
            }
        });

        // Add all animations to the set in sequence
        shadowAnimator.playSequentially(rightShadowAnim, leftShadowAnim, gridFadeinAnim, gridFadeoutAnim);
        shadowAnimator.start();
    }

    private void onBackButtonClick(View view) {
        handleExit();
    }

    @Override
    public void onLoadData() {
        diyId = getIntent().getStringExtra(EXTRA_ID);
        aiScene = getIntent().getIntExtra(EXTRA_TYPE, 0);
        createChannel = getIntent().getIntExtra(EXTRA_CREATE_CHANNEL, 0);
        // Channel 0 shows the home and my-DIY buttons with the first tip; any other channel hides
        // both buttons and shows only the second tip.
        if (createChannel == 0) {
            viewBinding.tvGenerateResultTip2.setVisibility(View.GONE);
            viewBinding.ivDiyHome.setVisibility(View.VISIBLE);
            viewBinding.tvMyDiy.setVisibility(View.VISIBLE);
            viewBinding.tvGenerateResultTip.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvGenerateResultTip.setVisibility(View.GONE);
            viewBinding.ivDiyHome.setVisibility(View.GONE);
            viewBinding.tvMyDiy.setVisibility(View.GONE);
            viewBinding.tvGenerateResultTip2.setVisibility(View.VISIBLE);
        }
        getIntent().getStringExtra(EXTRA_URL);
        // The shadow loop starts before the first poll, so it is already running if the result
        // comes back at once.
        startShadowAnimation();
        viewBinding.ivDiyGeneratingBack.setOnClickListener(this::onBackButtonClick);
        viewBinding.tvMyDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens the user center through the deep-link resolver with the extras that pick
                // the tab to show and ask it to refresh.
                ARouter.getInstance().build(DeepLinkRouter.resolve("dm://user_center")).withInt("workId", 3).withInt("tab", 0).withBoolean("need_refresh", true).navigation();
            }
        });
        viewBinding.ivDiyHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/app/main").navigation();
            }
        });
        // The first poll is sent right away; later ones follow only through MSG_POLL after the
        // server's interval.
        pollResult();
    }


    @Override
    public void onBackPressed() {
        // Back uses the same exit path as the back button, so the confirmation rules apply to
        // both.
        handleExit();
    }

    @Override
    public ActivityDiyGeneratingBinding createViewBinding() {
        return ActivityDiyGeneratingBinding.inflate(LayoutInflater.from(this));
    }
}
