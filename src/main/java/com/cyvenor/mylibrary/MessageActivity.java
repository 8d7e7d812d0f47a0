package com.cyvenor.mylibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ActivityMessageBinding;
import com.cyvenor.mylibrary.dialog.CancelCommonDialog;
import com.cyvenor.mylibrary.model.MessageActivityViewmodel;
import com.cyvenor.mylibrary.model.MessageConfig;

import java.io.Serializable;
import java.util.ArrayList;

import lib.core.common.util.ClickUtils;
import lib.core.common.widget.tab.listener.OnPageSelectedListener;
import lib.core.livedata.observer.LiveDataObserver;
import lib.core.page.listener.MessageSetListener;

/**
 * 消息页面
 */
@Route(path = "/me/message")
public class MessageActivity extends BaseActivity<ActivityMessageBinding> implements MessageSetListener {

    /**
     * Order fixes the tab indices: 0 is the comment list and 1 the message list, matching titles
     * and the unread dots at 0 and 1. Every entry must be a MessageFragment, because the clear
     * observer casts each one.
     */
    private ArrayList<Fragment> fragments;

    public static final String UNREAD_STATUS_KEY = "key_unread_status";

    /**
     * Values sent for, and compared against, the unread and mute flags; 1 means set.
     */
    private static final int UNREAD_FLAG_SET = 1;
    private static final int UNREAD_FLAG_CLEAR = 0;
    private boolean muted;
    private MessageActivityViewmodel viewModel;
    public static final int DEFAULT_TAB_INDEX = 1;

    private String[] titles = {"评论", "消息"};

    private void observeViewModel() {
        viewModel.observe(this, "key_clear_msg", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                for (Fragment frag : fragments) {
                    ((MessageFragment) frag).clearMessages();
                }
            }
        });
        viewModel.observe(this, "key_get_config", false, new LiveDataObserver<MessageConfig>() {
            @Override
            public void onChanged(@Nullable MessageConfig config) {
                // Mute state comes only from this fetched config, where a status of 1 means muted.
                muted = config.getSetStatus() == 1;
            }
        });
        viewModel.observe(this, "key_set_config", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object config) {
                // Flips the local state only after the server confirms, since onToggleMute sent
                // the opposite of the current value.
                muted = !muted;
                Toast.makeText(MessageActivity.this, getString(R.string.set_success), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(MessageActivityViewmodel.class);
        viewModel.fetchMessageConfig(presenter);
        observeViewModel();
    }

    @Override
    public void onInitData() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                MessageActivity.this.finish();
            }
        });
        binding.ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // Dialog title follows the current mute state.
                String title = muted ? getString(R.string.msg_set_dialog_title_mute) : getResources().getString(R.string.msg_set_dialog_title);
                new CancelCommonDialog.Builder(MessageActivity.this)
                        .setTitle(title)
                        .setSubTitle(getResources().getString(R.string.msg_set_dialog_subtitle))
                        .setTitleColor(getResources().getColor(R.color.color_ff111111))
                        .setSubTitleColor(getResources().getColor(R.color.color_ff111111))
                        .build()
                        .show(getSupportFragmentManager(), className);
            }
        });

        //消息，评论
        fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance(MessageFragment.TYPE_COMMENT));
        fragments.add(MessageFragment.newInstance(MessageFragment.TYPE_MESSAGE));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        binding.vp.setAdapter(adapter);

        binding.tabLayout.setViewPager(binding.vp);

        binding.tabLayout.setOnPageSelectedListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // DEFAULT_TAB_INDEX only picks which page gets the grey background here; every
                // other page is white.
                if (position == DEFAULT_TAB_INDEX) {
                    binding.vp.setBackgroundColor(getResources().getColor(R.color.color_fff0f3f5));
                } else {
                    binding.vp.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                }
                binding.tabLayout.updateTabSelection(position);
            }
        });

        // The extra must be a MessageConfig or the cast throws; without the extra, no unread dot
        // is shown.
        Serializable serializable = getIntent().getSerializableExtra(UNREAD_STATUS_KEY);
        if (serializable != null) {
            MessageConfig config = (MessageConfig) serializable;
            if (config.getCommentUnread() == UNREAD_FLAG_SET)
                binding.tabLayout.showDot(0);
            if (config.getSysUnread() == UNREAD_FLAG_SET)
                binding.tabLayout.showDot(1);
        }

        // Syncs tab styling with the page the pager shows now, without waiting for a selection
        // event; the background starts white.
        binding.tabLayout.updateTabSelection(binding.vp.getCurrentItem());
        binding.vp.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed, so each MessageFragment's onResume, with its
            // mark-read call and timing report, follows the selected tab.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Skips the super call, so pages are not removed and their state is not saved; the same
         * fragment instances from the list are reused.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //页面不销毁
        }
    }

    @Override
    public void onClearMessages() {
        //清除消息
        viewModel.clearMessages(presenter);
    }

    @Override
    public ActivityMessageBinding createBinding() {
        return ActivityMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onToggleMute() {
        //设置消息
        int status = muted ? UNREAD_FLAG_CLEAR : UNREAD_FLAG_SET;
        // Requests the opposite of the current mute state; muted itself changes only when
        // key_set_config reports success.
        viewModel.setMessageStatus(presenter, status);
    }
}
