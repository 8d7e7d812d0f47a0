/*
 * Footer for a comment's replies that shows one of three states: hidden, a loading spinner, or a
 * reply count with an optional collapse control. The layout binding is inflated in the
 * constructor, so binding is ready for every show method after construction.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.comment.R;
import com.elvitia.comment.databinding.LayoutExpandStateViewBinding;

/*
    功能：评论展收
*/
public class ExpandStateView extends FrameLayout {

    /**
     * Set in every constructor through inflateLayout; the show methods use it without null checks.
     */
    public LayoutExpandStateViewBinding binding;

    public ExpandStateView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public final void inflateLayout() {
        // Inflated without a parent and then added, so the root gets this FrameLayout's default
        // layout params instead of its own XML layout attributes.
        binding = LayoutExpandStateViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
    }

    public void hideView() {
        setVisibility(View.GONE);
    }

    /**
     * Hides both text controls and the divider so only the progress indicator shows.
     */
    public void showLoading() {
        setVisibility(View.VISIBLE);
        binding.tvReplyCount.setVisibility(View.GONE);
        binding.tvCollapseComment.setVisibility(View.GONE);
        binding.viewDividerHorizontal.setVisibility(View.GONE);
        binding.progressLoadComment.setVisibility(View.VISIBLE);
    }

    /**
     * With canExpand, 5 replies show expand_reply_count filled with 5, while 0 or fewer show the
     * generic expand_more_reply text; without canExpand the count text is hidden.
     */
    public void showExpandState(int replyCount, boolean canExpand, boolean canCollapse) {
        setVisibility(View.VISIBLE);
        if (canExpand) {
            if (replyCount > 0) {
                binding.tvReplyCount.setText(getContext().getString(R.string.expand_reply_count, replyCount));
            } else {
                binding.tvReplyCount.setText(getContext().getString(R.string.expand_more_reply));
            }
            binding.tvReplyCount.setVisibility(VISIBLE);
        } else {
            binding.tvReplyCount.setVisibility(GONE);
        }

        // 手动处理展收样式
        binding.viewDividerHorizontal.setVisibility(View.VISIBLE);
        // The divider is always visible in this state, whichever controls are shown; collapse
        // appears only when canCollapse is true.
        if (canCollapse) {
            binding.tvCollapseComment.setVisibility(View.VISIBLE);
        } else {
            binding.tvCollapseComment.setVisibility(View.GONE);
        }
        // Hides the progress indicator left over from showLoading.
        binding.progressLoadComment.setVisibility(View.GONE);
    }

}
