/*
 * Shows a bottom dialog with a tab strip over a ViewPager of collection pages for picking
 * antiques. onViewCreated wires the close button, builds the tabs through setupTabs and installs a
 * dismiss listener. onStart pins the window to the bottom, full width and 105 dp shorter than the
 * screen, and reports an exposure event. Closing, dismissing and every page change call
 * TabSwitcher.selectFirstTab. The fragments list and tabTitles are shared with the inner
 * TabPagerAdapter, which serves them by position.
 */
package com.velrelor.shanhai.game.view;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogGameAniqueSelectBinding;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;
import app.config5.SwitchConfigManager;
import app.gamecenter.TabSwitcher;
import app.listener.AntiqueInfoView;
import app.util.ScreenUtil;
import tablayout.OnTabSelectListener;

import java.util.ArrayList;

public class GameAntiqueSelectDialog extends DialogFragment {

    public static final String TAG = "GameAntiqueSelectDialog";

    /**
     * Rebuilt by setupTabs with one or two pages and read by TabPagerAdapter for its count and
     * items.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Always holds two titles; with only one page, the adapter asks only for position 0.
     */
    public String[] tabTitles = new String[2];
    public DialogGameAniqueSelectBinding binding;
    /**
     * Passed to every page that setupTabs creates; the no-argument constructor leaves this and
     * source null.
     */
    public AntiqueInfoView dataSource;
    public String source;


    public GameAntiqueSelectDialog() {
    }

    public GameAntiqueSelectDialog(AntiqueInfoView dataSource, String source) {
        this.dataSource = dataSource;
        this.source = source;
    }

    public GameAntiqueSelectDialog(AntiqueInfoView dataSource) {
        this.dataSource = dataSource;
    }

    public static GameAntiqueSelectDialog showDialog(FragmentManager manager, AntiqueInfoView dataSource, String source) {

        GameAntiqueSelectDialog dialog = new GameAntiqueSelectDialog(dataSource, source);
        dialog.show(manager, TAG);
        return dialog;
    }


    /**
     * Fills the titles, then rebuilds the page list: the first page always, the second only while
     * the switch is enabled. It then attaches a new adapter and links the tab strip. With the
     * switch off there is one page and one tab.
     */
    public final void setupTabs() {

        tabTitles[0] = getString(R.string.common_antique);
        tabTitles[1] = getString(R.string.uncommon_antique);

        // init fragments
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            // Clearing an existing list keeps a repeated call from appending duplicate pages.
            fragments.clear();
        }

        // The first argument matches the page position, 0 here and 1 below, and so the tab title
        // at that index.
        fragments.add(GameShowCollectFragment.newInstance(0, source, dataSource));

        if (SwitchConfigManager.getInstance().isUmUnCommonCollectEnabled()) {
            fragments.add(GameShowCollectFragment.newInstance(1, source, dataSource));
        }

        // The child fragment manager is used because the pages live inside this dialog fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        binding.vp.setAdapter(adapter);
        // The tab strip is linked after the adapter is set, so it can read the page count and
        // titles.
        binding.tl9.setViewPager(binding.vp);
        binding.vp.setVisibility(View.VISIBLE);
        // Selecting a tab only sends a click report; the page switch itself goes through the
        // linked ViewPager.
        binding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ReportShowData reportShowData = new ReportShowData();
                reportShowData.setElement_content("点击tab");
                reportShowData.setElement_id("exhibition_tab");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Every page change, by swipe or by tab, calls TabSwitcher.selectFirstTab.
        binding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabSwitcher.selectFirstTab();
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DialogGameAniqueSelectBinding.inflate(inflater, container, false);

        getDialog().getWindow().setWindowAnimations(R.style.MetaGameDialogAnimation);

        return binding.getRoot();
    }

    /**
     * The window attributes are applied on every start. For example, with a screen height of 2000
     * px and 105 dp converting to 315 px, the window is 1685 px tall.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window win = getDialog().getWindow();

        // 一句话让dialog的背景全透明
        win.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtil.getScreenHeight2(getContext()) - ScreenUtil.dipToPx(getContext(), 105.0F);
        win.setAttributes(layoutParams);


        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("添加展品弹窗曝光");
        reportShowData.setElement_id("add_exhibits_pop");
        // Because this runs in onStart, the exposure is reported again each time the dialog starts
        // again.
        EventTracker.reportShow(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fast repeat taps are ignored; otherwise the tab reset runs before the dialog is closed.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                TabSwitcher.selectFirstTab();
                dismiss();

            }
        });

        setupTabs();

        // This replaces the dialog's existing dismiss listener. Forwarding to onDismiss keeps the
        // fragment's own dismissal handling running after the tab reset.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TabSwitcher.selectFirstTab();
                GameAntiqueSelectDialog.this.onDismiss(dialog);
            }
        });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the prebuilt pages. The resume-only-current behaviour means that only the visible
     * page reaches the resumed state.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(@NonNull FragmentManager fm) {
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

        /**
         * Because super is not called, pages leaving the kept range stay in the child fragment
         * manager, and getItem keeps returning the same instances.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // 不销毁fragment的实例
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
