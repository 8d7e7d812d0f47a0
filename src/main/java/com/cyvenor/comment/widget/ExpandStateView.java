/*
 * A footer under a comment that shows either a loading spinner or the reply-count and collapse
 * controls, toggling the same inflated children between the two states.
 */
package com.cyvenor.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.comment.R;
import com.cyvenor.comment.databinding.LayoutExpandStateViewBinding;

public class ExpandStateView extends FrameLayout {
    private LayoutExpandStateViewBinding binding;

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

    private void inflateLayout() {
        // Inflated without a parent and then added, so the root takes this FrameLayout's default
        // layout params.
        binding = LayoutExpandStateViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showLoading() {
        // Hides the text controls and the divider so that only the progress indicator shows.
        setVisibility(VISIBLE);
        binding.tvReplyCount.setVisibility(GONE);
        binding.tvCollapseComment.setVisibility(GONE);
        binding.viewDividerHorizontal.setVisibility(GONE);
        binding.progressLoadComment.setVisibility(VISIBLE);
    }

    public void showExpandState(int replyCount, boolean showReply, boolean showCollapse) {
        setVisibility(VISIBLE);
        // With showReply set, a positive count fills expand_reply_count; for example, 5 shows that
        // text with 5. A count of 0 or less uses the generic expand_more_reply text.
        if (showReply) {
            if (replyCount > 0) {
                binding.tvReplyCount.setText(getContext().getString(R.string.expand_reply_count, replyCount));
            } else {
                binding.tvReplyCount.setText(getContext().getString(R.string.expand_more_reply));
            }
            binding.tvReplyCount.setVisibility(VISIBLE);
        } else {
            binding.tvReplyCount.setVisibility(GONE);
        }
        // In this state the divider is shown whatever the flags are, and the spinner is hidden.
        binding.viewDividerHorizontal.setVisibility(VISIBLE);
        if (showCollapse) {
            binding.tvCollapseComment.setVisibility(VISIBLE);
        } else {
            binding.tvCollapseComment.setVisibility(GONE);
        }
        binding.progressLoadComment.setVisibility(GONE);
    }
}
