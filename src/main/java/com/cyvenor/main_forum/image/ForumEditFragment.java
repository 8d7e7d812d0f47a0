/*
 * Fragment with two option views whose click listeners come from an OptionsProvider given to its
 * constructor; the provider also supplies the first option's text.
 */
package com.cyvenor.main_forum.image;

import android.view.View;

import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.mainforum.databinding.FragmentForumDetailEditBinding;

public class ForumEditFragment extends BaseFragment<FragmentForumDetailEditBinding> {

    private OptionsProvider callbacks;

    /**
     * Without a provider, initViews returns early and the options keep whatever the layout gives
     * them.
     */
    public ForumEditFragment() {
    }

    public ForumEditFragment(OptionsProvider callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void initViews() {
        if(callbacks == null) {
            return;
        }

        binding.tvOption1.setText(callbacks.getOption1Text());
        binding.tvOption1.setOnClickListener(callbacks.getOption1ClickListener());
        // Only the first option gets its text from the provider; the second keeps its layout text.
        binding.tvOption2.setOnClickListener(callbacks.getOption2ClickListener());
    }

    @Override
    public FragmentForumDetailEditBinding createBinding() {
        return FragmentForumDetailEditBinding.inflate(getLayoutInflater());
    }

    /**
     * Asked once, in initViews, for one text and two listeners.
     */
    public interface OptionsProvider {
        String getOption1Text();
        View.OnClickListener getOption1ClickListener();
        View.OnClickListener getOption2ClickListener();
    }

}
