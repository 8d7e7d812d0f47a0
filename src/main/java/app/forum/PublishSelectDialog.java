/*
 * Full-screen transparent dialog offering publish choices: close, the backdrop, an image post, a
 * video post and an explain post. Each button ignores fast repeat taps, reports the tapped view to
 * the PublishClickListener and dismisses. The image and explain buttons then navigate through
 * ARouter to their publish routes, unless UserSession's requireLogin returns true. The video
 * choice is dimmed and disabled while ForumMainFragmentViewModel.isPublishing is set, and show
 * slides the top panel into place.
 */
package app.forum;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.main_forum.ForumMainFragmentViewModel;
import com.elvitia.mainforum.databinding.LayoutClPubBinding;

import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;

public class PublishSelectDialog extends Dialog {
    public final LayoutClPubBinding binding;


    public PublishSelectDialog(@NonNull Context context, PublishClickListener publishClickListener) {
        super(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LayoutClPubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not cancel; the close button and the backdrop click dismiss
        // instead.
        setCanceledOnTouchOutside(false);
        // The flag is read only here, so a dialog built before publishing starts keeps its video
        // option enabled.
        if (ForumMainFragmentViewModel.isPublishing) {
            binding.ivVideo.setAlpha(0.5f);
            binding.tvVideo.setAlpha(0.5f);
            binding.ivVideo.setEnabled(false);
        } else {
            binding.ivVideo.setAlpha(1.0f);
            binding.tvVideo.setAlpha(1.0f);
            binding.ivVideo.setEnabled(true);
        }
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap returns early, so neither the callback nor dismiss runs.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                publishClickListener.onClick(v);
                dismiss();
            }
        });
        binding.clPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                publishClickListener.onClick(v);
                dismiss();
            }
        });
        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Here dismiss runs before the callback, unlike the close, backdrop and video
                // buttons, so this listener sees the dialog already closed.
                dismiss();
                publishClickListener.onClick(v);
                // When requireLogin returns true, navigation is skipped; the listener has still
                // been called.
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                // 图文发帖
                ARouter.getInstance().build("/forum/publish").navigation(v.getContext());
            }
        });
        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                publishClickListener.onClick(v);
                dismiss();
            }
        });
        binding.ivExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                dismiss();
                publishClickListener.onClick(v);
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                // Navigates with the dialog's context, while the image route uses the clicked
                // view's context.
                ARouter.getInstance().build("/forum/publish_ai_explain").navigation(getContext());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Moves clPubTop from 65 dp below its place to 0 over 300 ms, easing out; it starts after
        // super.show so the view is already attached.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.clPubTop, "translationY", DensityUtils.dp2px(65.0F), 0.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.start();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
