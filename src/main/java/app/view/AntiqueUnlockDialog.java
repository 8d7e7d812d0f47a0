/*
 * Shows a full-screen, transparent-backed dialog with a supplied bitmap, a rounded color block and
 * a one-shot GIF. The constructor wires the layout, the two click listeners and the color. Each
 * show() plays a scale-in on the backdrop, restarts an endless rotation on the unlock background
 * and reports an exposure event. dismiss() stops the rotation before closing.
 */
package app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;

import analytics.EventTracker;

import app.common.DensityUtils;

public class AntiqueUnlockDialog extends Dialog {

    /**
     * Backdrop that show() scales in from zero to full size on both axes.
     */
    public final View relaAntiqueBg;
    /**
     * View that show() spins continuously until dismiss() cancels the spin.
     */
    public final View unlockBgView;
    /**
     * Built on the first show() and reused, so later shows replay the same scale-in.
     */
    public AnimatorSet animatorSet;
    /**
     * Kept so a repeated show() or dismiss() can cancel the infinitely repeating spin; without it
     * the old animator would keep running.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * color goes through Color.parseColor, e.g. "#RRGGBB"; if parsing fails the block keeps its
     * layout background. clickLeft goes to the cancel icon and clickRight to the detail text; the
     * dialog does not dismiss itself on either click.
     */
    public AntiqueUnlockDialog(@NonNull Context context, String color,Bitmap antiqueBitmap, View.OnClickListener clickLeft, View.OnClickListener clickRight) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView( R.layout.dialog_kacha_unlock_antique);
        Window dialogWindow = getWindow();
        // MATCH_PARENT in both directions plus the transparent window background lets the layout
        // itself fill the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.iv_cancel).setOnClickListener(clickLeft);
        findViewById(R.id.tv_look_detail).setOnClickListener(clickRight);

        ImageView ivAntique = (ImageView)findViewById(R.id.iv_antique);
        ivAntique.setImageBitmap(antiqueBitmap);
        relaAntiqueBg = findViewById(R.id.rela_antique_bg);
        unlockBgView = findViewById(R.id.iv_unlock_bg);

        try {
            // The corner radius is 23dp converted to pixels; the catch covers a color string that
            // cannot be parsed.
            findViewById(R.id.v_color).setBackground(roundedBackground(Color.parseColor(color), DensityUtils.dp2px(23.0f)));
        }catch (Exception e){
            // 颜色值无法解析时保留默认背景
        }
        ImageView ivAnim = findViewById(R.id.iv_anim);
        Glide.with(context).asGif().load(R.drawable.anim_unlock).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure on the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 plays the GIF once; returning false still lets Glide put the
                // drawable into ivAnim.
                resource.setLoopCount(1);
                return false;
            }
        }).into(ivAnim);
    }

    /**
     * cornerRadius is in pixels, so callers convert from dp first.
     */
    public static Drawable roundedBackground(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }



    @Override
    public void show() {
        super.show();

        // Scale runs from 0 to 1 over 500 ms with an accelerating curve, so the backdrop grows
        // faster toward the end.
        if(animatorSet==null){
            animatorSet = new AnimatorSet();
            ObjectAnimator rotationX = ObjectAnimator.ofFloat(relaAntiqueBg, "scaleX", 0f, 1f);
            ObjectAnimator rotationY = ObjectAnimator.ofFloat(relaAntiqueBg, "scaleY", 0f, 1f);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.playTogether(rotationY,rotationX);
        }
        animatorSet.start();


        // Cancelling the previous spin keeps two rotation animators from driving the same view
        // after a second show().
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // One full turn every 8000 ms, repeated until dismiss() cancels it.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(unlockBgView, "rotation", 0f, 360f);
        rotation.setDuration(8000);
        rotation.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        rotation.start();
        rotationAnimator = rotation;


        // Sent on every show(), so showing the dialog twice reports two exposures; "channel_id" is
        // passed as the field name to filter when converting to JSON.
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("宝藏文物识别成功弹窗曝光");
        reportShowData.setElement_id("artifact_identify_succ_pop");
        EventTracker.reportShow(new ReportParams()
                .add("page","shubo_kachaIdentConfirm")
                .add("contents", EventTracker.toJsonFiltered(reportShowData,"channel_id")));
    }

    @Override
    public void dismiss() {
        // Cancel first and clear the field so the endless rotation stops with the dialog and the
        // next show() starts a fresh one.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        super.dismiss();
    }
}
