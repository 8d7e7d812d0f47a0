/*
 * Popup content built from a MoreOptions object. Option 1 takes both its text and its click
 * listener from that object, while option 2 takes only its listener and keeps whatever text its
 * layout gives it.
 */
package com.elvitia.main_forum.video.ui;

import android.view.View;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mainforum.databinding.FragmentForumFeedVideoMoreBinding;

public class FeedVideoMoreFragment extends BaseFragment<FragmentForumFeedVideoMoreBinding> {

    public MoreOptions options;

    public FeedVideoMoreFragment() {
    }

    public FeedVideoMoreFragment(MoreOptions options) {

        this.options = options;
    }

    @Override
    public FragmentForumFeedVideoMoreBinding createBinding() {
        return FragmentForumFeedVideoMoreBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The no-argument constructor leaves options null. A fragment built that way, including
        // one recreated by the system, binds no text or listeners.
        if (options == null) {
            return;
        }
        binding.tvOption1.setText(options.getOption1Text());
        binding.tvOption1.setOnClickListener(options.getOption1Listener());
        binding.tvOption2.setOnClickListener(options.getOption2Listener());
    }

    /**
     * 弹窗中底部的选项配置
     */
    public interface MoreOptions {
        String getOption1Text();

        View.OnClickListener getOption1Listener();

        View.OnClickListener getOption2Listener();
    }
}
