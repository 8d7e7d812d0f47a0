package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityMessageBinding;
import com.elvitia.mylibrary.dialog.CancelCommonDialog;
import com.elvitia.mylibrary.model.MessageActivityViewmodel;
import com.elvitia.mylibrary.model.MessageConfig;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.io.Serializable;
import java.util.ArrayList;

import app.clicks.DoubleClickUtil;
import common.base.follow.listener.CancelFollowListener;
import tablayout.PageSelectedListener;

/**
 * 消息页面: the comment and message lists in two tabs. The clear button empties both after a
 * confirmation, and the set button opens the message settings.
 */
@Route(path = "/me/message")
public class MessageActivity extends BaseActivity<ActivityMessageBinding> implements CancelFollowListener {

    /**
     * Order fixes the tab indices: 0 is the comment list and 1 the message list, matching titles
     * and the unread dots at 0 and 1. Every entry must be a MessageFragment, because the clear
     * observer casts each one.
     */
    private ArrayList<Fragment> fragments;

    public static final String UNREAD_STATUS_KEY = "key_unread_status";

    /**
     * Value of an unread flag that is set.
     */
    private static final int UNREAD_FLAG_SET = 1;
    private MessageActivityViewmodel viewModel;
    public static final int DEFAULT_TAB_INDEX = 1;

    private String[] titles = {"评论", "消息"};

    private void observeViewModel() {
        viewModel.observeKey(this, MessageActivityViewmodel.clearMsgKey, false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                for (Fragment frag : fragments) {
                    ((MessageFragment) frag).showEmpty();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getActivityViewModel(MessageActivityViewmodel.class);
        observeViewModel();
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                MessageActivity.this.finish();
            }
        });
        viewBinding.ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                ARouter.getInstance().build("/me/message_setting").navigation(MessageActivity.this);
            }
        });
        viewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // The title is the confirming action (onCancelFollow); the subtitle explains it.
                new CancelCommonDialog.CancelDialogBuilder(MessageActivity.this)
                        .setTitle(getString(R.string.msg_set_dialog_title))
                        .setSubtitle(getString(R.string.msg_set_dialog_subtitle))
                        .setTitleColor(getResources().getColor(R.color.color_ff111111))
                        .setSubtitleColor(getResources().getColor(R.color.color_ff111111))
                        .build()
                        .show(getSupportFragmentManager(), CancelCommonDialog.TAG);
            }
        });

        //消息，评论
        fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance(MessageFragment.TYPE_COMMENT));
        fragments.add(MessageFragment.newInstance(MessageFragment.TYPE_MESSAGE));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewBinding.vp.setAdapter(adapter);

        viewBinding.tabLayout.setViewPager(viewBinding.vp);

        viewBinding.tabLayout.setOnPageSelectedListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // DEFAULT_TAB_INDEX only picks which page gets the grey background here; every
                // other page is white.
                if (position == DEFAULT_TAB_INDEX) {
                    viewBinding.vp.setBackgroundColor(getResources().getColor(R.color.color_fff0f3f5));
                } else {
                    viewBinding.vp.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                }
                viewBinding.tabLayout.updateTabSelection(position);
            }
        });

        // The extra must be a MessageConfig or the cast throws; without the extra, no unread dot
        // is shown.
        Serializable serializable = getIntent().getSerializableExtra(UNREAD_STATUS_KEY);
        if (serializable != null) {
            MessageConfig config = (MessageConfig) serializable;
            if (config.getCommentUnread() == UNREAD_FLAG_SET)
                viewBinding.tabLayout.showDot(0);
            if (config.getSysUnread() == UNREAD_FLAG_SET)
                viewBinding.tabLayout.showDot(1);
        }

        // Syncs tab styling with the page the pager shows now, without waiting for a selection
        // event; the background starts white.
        viewBinding.tabLayout.updateTabSelection(viewBinding.vp.getCurrentItem());
        viewBinding.vp.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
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

    /**
     * The dialog's title was tapped: clear all messages.
     */
    @Override
    public void onCancelFollow() {
        viewModel.clearMessages(taskStarter);
    }

    /**
     * The dialog's subtitle only explains the action.
     */
    @Override
    public void requestFollow() {
    }

    @Override
    public ActivityMessageBinding createViewBinding() {
        return ActivityMessageBinding.inflate(getLayoutInflater());
    }
}
