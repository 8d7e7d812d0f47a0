/*
 * Fragment showing two options, with click handling for both and the first option's text supplied
 * by the host through EditOptions. With the no-argument constructor, config stays null and
 * initView leaves the views untouched.
 */
package com.elvitia.main_forum.image;

import android.view.View;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mainforum.databinding.FragmentForumDetailEditBinding;

public class ForumEditFragment extends BaseFragment<FragmentForumDetailEditBinding> {

    public EditOptions config;

    public ForumEditFragment() {
    }

    /**
     * config is a plain field, not kept in the arguments bundle, so a fragment the system
     * recreates through the empty constructor has no options.
     */
    public ForumEditFragment(EditOptions config) {
        super();
        this.config = config;
    }

    @Override
    public void initView() {
        if (config == null) {
            return;
        }
        binding.tvOption1.setText(config.getOption1Text());
        binding.tvOption1.setOnClickListener(config.getOption1Listener());
        // Only option 1 takes its text from config; option 2 keeps the text from its layout.
        binding.tvOption2.setOnClickListener(config.getOption2Listener());

    }

    @Override
    public FragmentForumDetailEditBinding createBinding() {
        return FragmentForumDetailEditBinding.inflate(getLayoutInflater());
    }

    public interface EditOptions {

        View.OnClickListener getOption1Listener();

        String getOption1Text();

        View.OnClickListener getOption2Listener();
    }
}
