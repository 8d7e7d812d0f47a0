/*
 * Hosts the interact section's tabbed pager: the view model delivers a channel list, and one page
 * is built per channel, with the fallow, talk and collection pages kept in their own fields.
 * View-model observers feed in channel, prize, balance and game-selection events. The pager
 * listener then recolours the tabs, switches the status bar style and toggles the talk and modian
 * badges in the corner. The flags hidden, skipRefresh, pendingPrize and pendingChannelId hold
 * events that arrive before the channels load or while the fragment is hidden or paused. Refreshes
 * go through refreshContent, which updates the modian count and, when the fallow page is showing,
 * shows or fetches the user prize.
 */
package com.velrelor.shanhai.interact;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.account.UserSession;
import app.api.ApiUrls;
import app.channel2.ChannelFragmentFactory;
import app.config5.SwitchConfigManager;
import app.core2.PrefKeys;
import app.device5.ServiceFactory;
import app.listener.ValidityChecker;
import app.statusbar.StatusBarHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentInteractMainBinding;
import com.velrelor.shanhai.interact.bean.FallowGameBean;
import com.velrelor.shanhai.interact.bean.FallowGameResponse;
import com.velrelor.shanhai.interact.bean.UserPrizeResponse;
import com.velrelor.shanhai.interact.viewmodel.InteractViewmodel;
import com.velrelor.shanhai.interact.widget.UserPrizeDialog;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.ui.tablayout.TabTitlePageListener;
import com.elvitia.mylibrary.HomeCollectionFragment;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.clicks.DoubleClickUtil;

public class InteractMainFragment extends BaseFragment<FragmentInteractMainBinding> implements ValidityChecker {

    public static final String TAG = "InteractMainFragment";
    /**
     * Holds only the channels that got a page, in the same order as pages, so index i of each
     * refers to the same tab; the adapter's titles and selectChannel rely on this.
     */
    public List<ChannelDataBean> channels;
    public boolean channelsLoaded;
    /**
     * A prize with daily rewards that is waiting to be shown as a dialog; it is kept while the
     * fragment is hidden and cleared as soon as showPendingPrize takes it.
     */
    public UserPrizeResponse pendingPrize;
    /**
     * A channel requested by selectChannel before the channels loaded; the channel observer
     * applies it once the pages exist, but only when it is greater than 0.
     */
    public int pendingChannelId;
    public boolean hidden;
    /**
     * A one-shot flag set on pause and on hide; the next refreshContent clears it and skips the
     * prize load, so returning to the page only updates the count.
     */
    public boolean skipRefresh;
    public StatusBarHelper tabController;
    @Nullable
    public InteractFallowFragment fallowFragment;
    public InteractTalkFragment talkFragment;
    public HomeCollectionFragment collectionFragment;
    public ArrayList<Fragment> pages;
    public TabTitlePageListener pageListener;
    /**
     * ARGB values: the "selected" pair is white (indicator alpha 0x9A) and the "normal" pair is
     * black. updateTabColors uses the white pair while the fallow tab is current.
     */
    public int selectedIndicatorColor;
    public int selectedTextColor;
    public int normalIndicatorColor;
    public int normalTextColor;
    public InteractViewmodel viewModel;

    public InteractMainFragment() {
        pages = new ArrayList<>();
        selectedIndicatorColor = 0x9AFFFFFF;
        selectedTextColor = 0xFFFFFFFF;
        normalIndicatorColor = 0x9A000000;
        normalTextColor = 0xFF000000;
    }

    /**
     * The fallow tab gets the white palette and every other position the black one. If there is no
     * fallow page, the index is -1, so every position gets the black palette.
     */
    public final void updateTabColors(int position) {
        if (position != getFallowTabIndex()) {
            binding.tlInteractTab.setTabTextColors(normalTextColor, normalIndicatorColor, position);
        } else {
            binding.tlInteractTab.setTabTextColors(selectedTextColor, selectedIndicatorColor, position);
        }
        binding.tlInteractTab.updateTabStyle(position);
    }

    /**
     * The fallow page sets the shared "key_instant_is_talk" value to false, requests a light
     * status bar and marks the fallow page visible; every other page does the opposite. After
     * that, the talk page loads its own content and any other page runs refreshContent.
     */
    public final void onTabPageSelected(int position) {
        if (position != getFallowTabIndex()) {
            getActivityViewModel(MainActivityViewModel.class).putValue("key_instant_is_talk", true);
            if (fallowFragment != null) {
                fallowFragment.setVisible2(false);
            }
            tabController.setLightStatusBar(getActivity(), false);
        } else {
            getActivityViewModel(MainActivityViewModel.class).putValue("key_instant_is_talk", false);
            tabController.setLightStatusBar(getActivity(), true);
            if (fallowFragment != null) {
                fallowFragment.setVisible2(true);
            }
        }
        if (position != getTalkTabIndex()) {
            refreshContent();
        } else {
            talkFragment.loadTalkIfReady();
        }
    }

    public final void setTransitionState(boolean isTalkSelected) {
        setTransitionAlpha(isTalkSelected ? 1.0f : 0.0f, isTalkSelected ? 0.0f : 1.0f);
    }

    /**
     * Cross-fades the two corner badges; the modian icon follows the modian layout's alpha. The
     * talk layout is forced visible only when PrefKeys.enabled is false.
     */
    public final void setTransitionAlpha(float talkAlpha, float modianAlpha) {
        if (!PrefKeys.enabled) {
            binding.layoutInteractTalk.setVisibility(View.VISIBLE);
        }
        binding.layoutInteractTalk.setAlpha(talkAlpha);
        binding.layoutInteractModian.setAlpha(modianAlpha);
        binding.ivInteractIcModian.setAlpha(modianAlpha);
    }

    /**
     * Channel ids are stored as strings, so the int is compared as its decimal text: a channelId
     * of 7 matches the string "7". An id that matches no channel leaves the current page
     * unchanged.
     */
    public void selectChannel(int channelId) {
        if (binding == null) {
            return;
        }
        if (channelsLoaded) {
            for (int i = 0; i < channels.size(); i++) {
                if (TextUtils.equals(channels.get(i).getChannelId(), String.valueOf(channelId))) {
                    binding.vpInteractContent.setCurrentItem(i);
                    return;
                }
            }
        } else {
            pendingChannelId = channelId;
        }
    }

    /**
     * The badge needs both a login and the relax switch. Without a game response the balance falls
     * back to 0, but the layout is then hidden anyway.
     */
    public final void refreshModianCount() {
        if (UserSession.getInstance().isLoggedIn() && SwitchConfigManager.getInstance().isInteractRelaxEnabled()) {
            FallowGameResponse fallowGameResponse = viewModel.getFallowGameResponse();
            int modianBalance = fallowGameResponse == null ? 0 : fallowGameResponse.getUserBalance();
            binding.ivInteractModianText.setText(getString(R.string.fallow_modian_count_format, modianBalance));
            binding.layoutInteractModian.setVisibility(viewModel.getFallowGameResponse() != null ? View.VISIBLE : View.GONE);
        } else {
            binding.layoutInteractModian.setVisibility(View.GONE);
        }
    }

    /**
     * Whichever badge is more opaque decides the action, and a tie goes to modian: with modian
     * alpha 1 and talk alpha 0, the rule web page opens with the navigation bar hidden. Otherwise
     * a visible talk badge starts a new topic.
     */
    public final void openModianRule() {
        InteractTalkFragment interactTalkFragment;
        if (binding.layoutInteractModian.getAlpha() >= binding.layoutInteractTalk.getAlpha()) {
            if (binding.layoutInteractModian.getVisibility() != View.VISIBLE) {
                return;
            }
            ARouter.getInstance().build("/app/web")
                    .withString("web_url", InteractFallowFragment.appendHideNavBar(ApiUrls.RULE_URL))
                    .navigation();
        } else if (binding.layoutInteractTalk.getVisibility() == View.VISIBLE &&
                (interactTalkFragment = this.talkFragment) != null) {
            interactTalkFragment.onNewTopicClick();
        }
    }

    /**
     * Does nothing unless the fallow page is current. A prize already waiting is shown instead of
     * fetching a new one.
     */
    public final void loadFallowIfVisible() {
        if (binding.vpInteractContent.getCurrentItem() != getFallowTabIndex()) {
            return;
        }
        if (pendingPrize != null) {
            showPendingPrize();
        } else {
            viewModel.fetchUserPrize(getTaskStarter());
        }
    }

    /**
     * Returns -1 both when no fallow page exists and when it is not in pages; callers compare
     * positions against it, so -1 matches no tab.
     */
    public final int getFallowTabIndex() {
        InteractFallowFragment interactFallowFragment = fallowFragment;
        if (interactFallowFragment == null) {
            return -1;
        }
        return pages.indexOf(interactFallowFragment);
    }

    public final int getTalkTabIndex() {
        InteractTalkFragment interactTalkFragment = talkFragment;
        if (interactTalkFragment == null) {
            return -1;
        }
        return pages.indexOf(interactTalkFragment);
    }

    /**
     * Channel codes "reWork", "leisure" and "dialogue" become the collection, fallow and talk
     * pages; any other code gets a page only if the factory returns one. Pages are appended to the
     * existing list.
     */
    public final void setupChannels(List<ChannelDataBean> channelDataBeanList) {
        Fragment fragment;
        List<ChannelDataBean> shownChannels = new ArrayList<>();
        for (int i = 0; i < channelDataBeanList.size(); i++) {
            if (TextUtils.equals(channelDataBeanList.get(i).getChannelCode(), "reWork")) {
                collectionFragment = (HomeCollectionFragment) ChannelFragmentFactory.getInstance().createFragment(channelDataBeanList.get(i));
                pages.add(collectionFragment);
                shownChannels.add(channelDataBeanList.get(i));
            } else if (TextUtils.equals(channelDataBeanList.get(i).getChannelCode(), "leisure")) {
                fallowFragment = (InteractFallowFragment) ChannelFragmentFactory.getInstance().createFragment(channelDataBeanList.get(i));
                pages.add(fallowFragment);
                shownChannels.add(channelDataBeanList.get(i));
            } else if (TextUtils.equals(channelDataBeanList.get(i).getChannelCode(), "dialogue")) {
                talkFragment = (InteractTalkFragment) ChannelFragmentFactory.getInstance().createFragment(channelDataBeanList.get(i));
                pages.add(talkFragment);
                shownChannels.add(channelDataBeanList.get(i));
            } else {
                fragment = ChannelFragmentFactory.getInstance().createFragment(channelDataBeanList.get(i));
                if (fragment != null) {
                    pages.add(fragment);
                    shownChannels.add(channelDataBeanList.get(i));
                }
            }
        }
        // Replaces the full list assigned by the channel observer with the filtered one, so titles
        // line up with pages.
        channels = shownChannels;
        InteractPagerAdapter interactPagerAdapter = new InteractPagerAdapter(getChildFragmentManager());
        pageListener = new TabTitlePageListener(binding.tlInteractTab) {
            @Override
            public void onSelectedTabChanged(int index) {
                super.onSelectedTabChanged(index);
                InteractMainFragment.this.updateTabColors(index);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                InteractMainFragment.this.onTabPageSelected(position);
                // Only the talk page shows the talk badge and only the fallow page shows the
                // modian badge; every other page hides both.
                binding.layoutInteractTalk.setVisibility(position == getTalkTabIndex() ? View.VISIBLE : View.GONE);
                binding.layoutInteractModian.setVisibility(position == getFallowTabIndex() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageOffsetChanged(int position, float offset) {
                super.onPageOffsetChanged(position, offset);
            }
        };
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getColorCompat(R.color.color_000000_10));
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(14.0f));
        binding.layoutInteractModian.setBackground(gradientDrawable);
        pageListener.setColors(selectedIndicatorColor, selectedTextColor, normalIndicatorColor, normalTextColor);
        // Must run after pages is filled, because the index comes from the fallow fragment's
        // position in it.
        pageListener.setHighlightIndex(getFallowTabIndex());
        binding.vpInteractContent.setAdapter(interactPagerAdapter);
        binding.tlInteractTab.setViewPager(binding.vpInteractContent);
        binding.vpInteractContent.addOnPageChangeListener(pageListener);
        // The pager does not report its starting page to a newly added listener, so the tab-0
        // handling is run once after layout.
        binding.vpInteractContent.post(new Runnable() {
            @Override
            public void run() {
                onTabPageSelected(0);
                updateTabColors(0);
            }
        });
    }

    /**
     * Example: onPause sets skipRefresh, then onResume calls this method, which refreshes the
     * count, clears the flag and skips loadFallowIfVisible; the next call loads normally.
     */
    public final void refreshContent() {
        refreshModianCount();
        if (!skipRefresh) {
            loadFallowIfVisible();
            return;
        }
        skipRefresh = false;
    }

    /**
     * hidden is the flag from onHiddenChanged. Each page type gets its own report call per
     * state. Any failure is swallowed, for example an empty pages list.
     */
    public final void dispatchVisibility(boolean hidden) {
        try {
            Fragment fragment = pages.get(binding.vpInteractContent.getCurrentItem());
            if (fragment instanceof HomeCollectionFragment) {
                HomeCollectionFragment homeCollectionFragment = (HomeCollectionFragment) fragment;
                if (hidden) {
                    homeCollectionFragment.reportArtifactStay();
                } else {
                    homeCollectionFragment.reportArtifactPageView();
                }
            } else if (fragment instanceof InteractTalkFragment) {
                InteractTalkFragment interactTalkFragment = (InteractTalkFragment) fragment;
                if (hidden) {
                    interactTalkFragment.reportExit();
                } else {
                    interactTalkFragment.reportEnter();
                }
            } else if (fragment instanceof InteractFallowFragment) {
                InteractFallowFragment interactFallowFragment = (InteractFallowFragment) fragment;
                if (hidden) {
                    interactFallowFragment.reportStayTime();
                } else {
                    interactFallowFragment.reportPageShow();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * A daily-rewards prize is credited in two steps. With a balance of 10, newUserModian 5 and
     * dailyModian 3, the balance shows 15 while the dialog is open and 18 after it is dismissed.
     * The dialog is anchored to the modian icon.
     */
    public final void showPendingPrize() {
        if (pendingPrize == null && !needsRefresh()) {
            return;
        }
        final UserPrizeResponse userPrizeResponse = pendingPrize;
        // Cleared before the dialog opens, so a later loadFallowIfVisible fetches a new prize
        // instead of showing this one again.
        pendingPrize = null;
        if (userPrizeResponse.getNewUserModian() > 0) {
            viewModel.getFallowGameResponse().setUserBalance(viewModel.getFallowGameResponse().getUserBalance() + userPrizeResponse.getNewUserModian());
            refreshModianCount();
        }
        UserPrizeDialog mUserPrizeDialog = new UserPrizeDialog(userPrizeResponse.getDailyRewards(), binding.ivInteractIcModian);
        mUserPrizeDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                viewModel.getFallowGameResponse().setUserBalance(viewModel.getFallowGameResponse().getUserBalance() + userPrizeResponse.getDailyModian());
                refreshModianCount();
            }
        });
        mUserPrizeDialog.show(getActivity().getSupportFragmentManager(), "userPrizeDialog");
    }

    @Override
    public void initView() {
        // The channel list comes back through the "key_page_channel" observer registered in
        // onCreate, which builds the pager.
        viewModel.fetchChannels(getTaskStarter());
        // Both badges share one handler; openModianRule uses their alphas to decide which action
        // runs, and the double-click check drops rapid repeat taps.
        binding.layoutInteractTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                openModianRule();
            }
        });
        binding.layoutInteractModian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                openModianRule();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Used by onTabPageSelected to switch the status bar between light and dark.
        tabController = (StatusBarHelper) ServiceFactory.create(getContext(), 2);
        viewModel = getViewModel(InteractViewmodel.class);
        ((LoginViewModel) getGlobalViewModel(LoginViewModel.class)).observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object obj) {
                if (collectionFragment == null || collectionFragment.isDetached()) {
                    return;
                }
                collectionFragment.refreshTopFragment();
            }
        });
        viewModel.observeKey(this, "key_interact", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
            }
        });
        // Switches the pager to the fallow tab before passing it the game; this is skipped when
        // the fallow page is missing or not yet added.
        viewModel.observeKey(this, "key_interact_fallow_select_game", false, new LiveDataObserver<FallowGameBean>() {
            @Override
            public void onChanged(@Nullable FallowGameBean fallowGameBean) {
                if (fallowFragment == null || !fallowFragment.isAdded()) {
                    return;
                }
                binding.vpInteractContent.setCurrentItem(getFallowTabIndex());
                fallowFragment.switchToGame(fallowGameBean);
            }
        });
        viewModel.observeKey(this, "key_interact_fallow", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean f) {
                refreshModianCount();
                loadFallowIfVisible();
            }
        });
        viewModel.observeKey(this, "key_interact_fallow_prize", false, new LiveDataObserver<UserPrizeResponse>() {
            @Override
            public void onChanged(@Nullable UserPrizeResponse userPrizeResponse) {
                if (userPrizeResponse == null || viewModel.getFallowGameResponse() == null) {
                    return;
                }
                // Only prizes with daily rewards go through the dialog, and a hidden fragment
                // keeps them in pendingPrize. Any other prize is credited at once: a balance of 10
                // plus newUserModian 5 and dailyModian 3 becomes 18.
                if (userPrizeResponse.getDailyRewards() != null) {
                    pendingPrize = userPrizeResponse;
                    if (!hidden) {
                        showPendingPrize();
                        return;
                    }
                    return;
                }
                viewModel.getFallowGameResponse().setUserBalance(viewModel.getFallowGameResponse().getUserBalance() + userPrizeResponse.getNewUserModian() + userPrizeResponse.getDailyModian());
                refreshModianCount();
            }
        });
        viewModel.observeKey(this, "key_page_channel", false, new LiveDataObserver<List<ChannelDataBean>>() {
            @Override
            public void onChanged(@Nullable List<ChannelDataBean> list) {
                // Null or empty lists are ignored, so channelsLoaded stays false and selectChannel
                // keeps recording the id as pending.
                if (list == null || list.isEmpty()) {
                    return;
                }
                channelsLoaded = true;
                channels = list;
                setupChannels(list);
                if (pendingChannelId > 0) {
                    try {
                        selectChannel(pendingChannelId);
                    } catch (Exception e) {
                        Log.e("devlog", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns false while hidden, before any page exists, or while the talk page is current; in
     * those states the modian and prize refresh is skipped.
     */
    public final boolean needsRefresh() {
        return (hidden || pages.isEmpty() || binding.vpInteractContent.getCurrentItem() == getTalkTabIndex()) ? false : true;
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // skipRefresh and hidden are both set before needsRefresh runs, so hiding never triggers a
        // refresh, and the next show clears the flag.
        if (z) {
            skipRefresh = true;
        }
        hidden = z;
        dispatchVisibility(z);
        if (needsRefresh()) {
            refreshContent();
        }
        if (fallowFragment == null) {
            return;
        }
        // The fallow page's visibility follows this fragment's visibility only while it is the
        // current tab.
        if (binding.vpInteractContent.getCurrentItem() == getFallowTabIndex()) {
            fallowFragment.setVisible2(!z);
        }
    }

    @Override
    public boolean isValid() {
        return hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        skipRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the channels load there are no pages, so there is nothing to refresh.
        if (pages.isEmpty()) {
            return;
        }
        if (needsRefresh()) {
            refreshContent();
        }
    }

    @Override
    public FragmentInteractMainBinding createBinding() {
        return FragmentInteractMainBinding.inflate(getLayoutInflater());
    }

    /**
     * Serves pages from the outer list and titles from the parallel channels list.
     */
    public class InteractPagerAdapter extends FragmentStatePagerAdapter {
        public InteractPagerAdapter(FragmentManager fragmentManager) {
            // The value 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
            // only the current page reaches the resumed state.
            super(fragmentManager, 1);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getChannelName();
        }
    }
}
