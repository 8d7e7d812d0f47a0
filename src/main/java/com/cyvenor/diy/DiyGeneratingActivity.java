/*
 * Shows a preview image while a server-side generation job runs and polls its status by id until
 * the job ends. pollStatus sends one request; a result that is still pending queues MSG_POLL on
 * the activity handler, and handleOtherMessage routes that back into pollStatus. A failed request
 * or status 3 switches the page to its failed state, and status 2 opens the success page and
 * closes this one. Meanwhile two shadow layers take turns sliding across the image while it pulses
 * in scale. The isDestroyed flag ends that animation chain, and startTime times the page-stay
 * report.
 */
package com.cyvenor.diy;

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
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.diy.bean.DiyAddResultBean;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.ActivityDiyGeneratingBinding;

import java.io.Serializable;

import lib.ui.base.util.DensityUtils;
import lib.common.app.util.BlurUtils;
import lib.common.app.util.ClickUtils;
import lib.common.app.util.ImageLoader;
import lib.common.app.util.JumpUrlParser;
import lib.common.app.api.LoginChecker;
import lib.common.app.report.ReportUtils;

@Route(path = "/collection/diy_generating")
public class DiyGeneratingActivity extends BaseActivity<ActivityDiyGeneratingBinding> {

  public static final String EXTRA_URL = "key_url";
  public static final String EXTRA_ID = "key_id";
  public static final String EXTRA_TYPE = "key_type";
  /**
   * Message code for a delayed poll, so removeMessages can drop a pending poll when the job ends.
   */
  private static final int MSG_POLL = 1;

  private String generatingId;
  private int sceneType;
  private long startTime;
  private ObjectAnimator slideAnimator;
  private AnimatorSet pulseAnimatorSet;
  /**
   * Set once the failed state is shown, so onStop reports its stay time under the failure page
   * name.
   */
  private boolean isFailed;
  /**
   * Checked by the slide end listener, so no new slide is started after cancelAnimations runs.
   */
  private boolean isDestroyed;

  @Override
  public void handleOtherMessage(Message msg) {
    // Only MSG_POLL is handled here; it is queued by pollStatus when the job is still running.
    if (msg.what == MSG_POLL) {
      pollStatus();
    }
  }

  @Override
  public ActivityDiyGeneratingBinding createBinding() {
    return ActivityDiyGeneratingBinding.inflate(LayoutInflater.from(this));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    cancelAnimations();
  }

  private void cancelAnimations() {
    // The flag is set before cancel() because cancelling fires onAnimationEnd, which would
    // otherwise start the next slide.
    isDestroyed = true;
    if (slideAnimator != null) {
      slideAnimator.cancel();
    }
    if (pulseAnimatorSet != null) {
      pulseAnimatorSet.cancel();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resets the start of the stay period each time the page becomes visible, so onStop measures
    // only the latest visible stretch.
    startTime = System.currentTimeMillis();
    ReportUtils.reportPageShow(
        new ReportParams()
            .add("page", "shubo_artifactGenerate")
    );
  }

  @Override
  public void onStop() {
    super.onStop();
    ReportUtils.reportPageStay(
        new ReportParams()
            .add("page", isFailed ? "shubo_artifactFail" : "shubo_artifactGenerate")
            .add("sptime", String.valueOf(System.currentTimeMillis() - startTime))
    );
  }

  @Override
  public void onInitData() {
    generatingId = getIntent().getStringExtra(EXTRA_ID);
    sceneType = getIntent().getIntExtra(EXTRA_TYPE, 0);

    // The image needs to be loaded before blurImage can blur it, because that method reads the
    // bitmap currently shown in this view.
    ImageLoader.load(this, getIntent().getStringExtra(EXTRA_URL), binding.ivDiyGeneratingImg);
    // Starts the endless shadow animation with the right layer, which also starts the first pulse.
    slideView(binding.layerRightShadow, false);

    binding.ivDiyGeneratingBack.setOnClickListener(this::onBackClick);
    binding.tvMyDiy.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ClickUtils.isFastDoubleClick()) {
              return;
            }
            ARouter.getInstance()
                .build(JumpUrlParser.parse("dm://user_center"))
                .withInt("tab", 1)
                .navigation();
          }
        }
    );
    binding.ivDiyHome.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ClickUtils.isFastDoubleClick()) {
              return;
            }
            ARouter.getInstance().build("/app/main").navigation();
          }
        }
    );
    // First poll right away; later polls run only through MSG_POLL.
    pollStatus();
  }

  private void onBackClick(View v) {
    finish();
  }

  private void showFailedState() {
    // Restarts the stay timer so the failure page is timed from now, not from when the page was
    // resumed.
    startTime = System.currentTimeMillis();
    isFailed = true;
    // Drops any queued poll so a late result cannot change the page after failure.
    getHandler().removeMessages(MSG_POLL);
    cancelAnimations();
    blurImage();

    binding.layoutGenerateFail.setVisibility(View.VISIBLE);
    binding.tvGenerateResultTip.setVisibility(View.GONE);
    binding.tvMyDiy.setText(R.string.diy_recreate);
    binding.tvMyDiy.setVisibility(View.VISIBLE);
    // Replaces the listener set in onInitData, so this button now closes the page instead of going
    // to the user centre.
    binding.tvMyDiy.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ClickUtils.isFastDoubleClick()) {
              return;
            }
            DiyGeneratingActivity.this.finish();
          }
        }
    );
    ReportUtils.reportPageShow(
        new ReportParams()
            .add("page", "shubo_artifactFail")
    );
  }

  private void openSuccessPage(DiyAddResultBean dataBean) {
    // Cancels pending polls before leaving, since finish() does not clear handler messages.
    getHandler().removeMessages(MSG_POLL);
    ARouter.getInstance().build("/collection/diy_success")
        .withString("id", generatingId)
        .withInt("aiScene", sceneType)
        .withInt("isMe", 1)
        .withInt("auditStatus", dataBean.getAuditStatus())
        .withSerializable("key_image_detail_list", (Serializable) dataBean.getImageDetail())
        .navigation();
    finish();
  }

  private void blurImage() {
    if (binding.ivDiyGeneratingImg.getDrawable() instanceof BitmapDrawable) {
      Bitmap inBitmap = ((BitmapDrawable) binding.ivDiyGeneratingImg.getDrawable())
          .getBitmap();
      if (inBitmap != null) {
        // Only a BitmapDrawable can be blurred here; any other drawable leaves the image as it is.
        Bitmap outBitmap = BlurUtils.blur(this, inBitmap, 0.125F);
        binding.ivDiyGeneratingImg.setImageBitmap(outBitmap);
      }
    }
  }

  @SuppressWarnings("ConstantConditions")
  private void pollStatus() {
    // Without an id there is nothing to poll, so no request is sent and the page keeps animating.
    if (TextUtils.isEmpty(generatingId)) {
      return;
    }
    ImgoHttpParams params = new ImgoHttpParams();
    params.put("id", generatingId);
    httpClient.request(LoginChecker.DIY_RESULT_URL, params, new ImgoHttpCallBack<DiyAddResultBean>() {
      @Override
      public void failed(@Nullable DiyAddResultBean info, int errorCountType, int code,
          @Nullable String msg, @Nullable Throwable throwable) {
        super.failed(info, errorCountType, code, msg, throwable);
        DiyGeneratingActivity.this.showFailedState();
      }

      @Override
      public void success(DiyAddResultBean dataBean) {
        // Status 3 is treated as failure and status 2 as success; any other status counts as still
        // running.
        if (dataBean.getAiStatus() == 3) {
          DiyGeneratingActivity.this.showFailedState();
        } else if (dataBean.getAiStatus() == 2) {
          DiyGeneratingActivity.this.openSuccessPage(dataBean);
        } else if (dataBean.getInterval() > 0) {
          // still generating: poll again after the server-given interval
          getHandler().sendEmptyMessageDelayed(MSG_POLL, dataBean.getInterval());
        }
      }
    });
  }

  private static ObjectAnimator createScaleAnimator(View v, String propertyName, long duration,
      long delay, float... values) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(v, propertyName, values);
    animator.setInterpolator(new LinearInterpolator());
    // The start delay is fixed at 350 ms, so the delay argument has no effect.
    animator.setStartDelay(350);
    animator.setDuration(duration);
    return animator;
  }

  private void startPulseAnimation() {
    pulseAnimatorSet = new AnimatorSet();
    // The X and Y scale animators run together, so the image grows evenly to 1.35 and back over
    // 5.5 s.
    AnimatorSet.Builder builder = pulseAnimatorSet.play(
        createScaleAnimator(binding.ivDiyGeneratingImg, "scaleX", 5500, 350, 1, 1.35f, 1)
    );
    builder.with(createScaleAnimator(binding.ivDiyGeneratingImg, "scaleY", 5500, 350, 1, 1.35f, 1));
    pulseAnimatorSet.start();
  }

  private void slideView(View v, boolean isShadowLeft) {
    v.setVisibility(View.VISIBLE);
    if (!isShadowLeft) {
      // Only the right-layer slide starts a pulse, so there is one new pulse per full
      // right-then-left cycle and it replaces the stored pulseAnimatorSet.
      startPulseAnimation();
    }
    int screenWidth = DensityUtils.getScreenWidth(this);

    float startX = isShadowLeft ? -screenWidth / 2f : screenWidth / 2f;
    // For a 1080 px screen, the right layer goes from 540 to -720 and the left layer from -540 to
    // 720; the endpoints use integer division.
    float endX = isShadowLeft ? screenWidth * 2 / 3 : -screenWidth * 2 / 3;

    slideAnimator = ObjectAnimator.ofFloat(v, "translationX", startX, endX);
    slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    slideAnimator.setDuration(3000);
    slideAnimator.start();
    // The listener is added after start(), which works because start() only schedules the
    // animation and no callback can fire before this line runs.
    slideAnimator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // Hides the layer when the chain is stopped; the end callback runs after this too.
            v.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            // Hides the layer that has finished so only one shadow shows at a time.
            v.setVisibility(View.GONE);
            // alternate the shadow sweep between the right and left layers
            if (!isDestroyed) {
              if (isShadowLeft) {
                slideView(DiyGeneratingActivity.this.binding.layerRightShadow, false);
              } else {
                slideView(DiyGeneratingActivity.this.binding.layerLeftShadow, true);
              }
            }
          }
        }
    );
  }
}
