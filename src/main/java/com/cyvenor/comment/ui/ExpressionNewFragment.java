/*
 * Hosts the expression picker: a horizontal strip of tab icons above a ViewPager2 of pages, one
 * page per tab. populateTabs rebuilds both from the loaded data once view, data and attachment are
 * all ready. It always puts the emoji page first, then one optional page of the user's own
 * emoticons, then one page per hot-expression group. tabItems and fragments are kept
 * index-aligned, so tab i controls page i. Clicks from the child pages come back through
 * ExpressionListener and are passed on to the ExpressionCallback set with setCallback.
 */
package com.cyvenor.comment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.ExpressionsEntity;
import com.cyvenor.comment.bean.ExpressionsNewEntity;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import lib.common.app.AppContext;
import lib.module.comment.bean.ExpressionTab;
import lib.module.comment.listener.ExpressionCallback;
import lib.module.comment.listener.ExpressionListener;
import lib.module.request.PlayParams;

public class ExpressionNewFragment extends Fragment implements ExpressionListener {
    /**
     * Argument keys that onActivityCreated reads into videoId, channelId, fantuanId and source.
     */
    public static final String VIDEO_ID_KEY = "ExpressionFragment.VID";
    public static final String CHANNEL_ID_KEY = "ExpressionFragment.CID";
    public static final String FANTUAN_ID_KEY = "ExpressionFragment.FANTUANID";
    public static final String FROM_KEY = "ExpressionFragment.FROM";
    private PlayParams requestHelper;
    private ViewPager2 viewPager;
    /**
     * Page fragments, matched by index with tabItems; both are cleared and refilled together in
     * populateTabs.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<ExpressionTab> tabItems = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    private RecyclerView tabRecycler;
    private CommentRecyclerAdapter<ExpressionTab> tabAdapter;
    private String videoId;
    private String channelId;
    private String fantuanId;
    private ExpressionsEntity.Data expressionData;
    private ExpressionsNewEntity newExpressions;
    private int source;
    /**
     * populateTabs does nothing unless both flags are true and the fragment is added.
     */
    private boolean isViewReady, isDataReady;
    private ExpressionCallback callback;
    private SelfEmoticonFragment selfEmoticonFragment;
    /**
     * While false, the next page-selected event is ignored and flips this to true; after that,
     * each page change updates the tab selection.
     */
    private boolean skipPageSync;
    /**
     * Starts at 1 and grows by one with each onRefresh before the data is reloaded.
     */
    private int refreshCount = 1;

    private void initArguments() {
    }

    private void initTabs() {
    }

    /**
     * Sets up the horizontal tab strip, whose adapter shares tabItems, so populateTabs and
     * selectTab only need to notify it.
     */
    public void initViews(View root, @Nullable Bundle savedInstanceState) {
        viewPager = root.findViewById(R.id.view_pager);
        tabRecycler = root.findViewById(R.id.tab_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);
        tabAdapter = new CommentRecyclerAdapter<ExpressionTab>(tabItems) {
            @Override
            public int getItemLayoutRes(int viewType) {
                return R.layout.expression_tab_item_layout;
            }

            @Override
            public void bindItem(CommentRecyclerViewHolder holder, int position, ExpressionTab expressionTab, @NonNull List<Object> payloads) {
                ImageView icon = holder.getView(R.id.icon);

                // A non-zero resourceId marks a built-in icon; otherwise the icon is loaded from
                // the tab's url, as with hot-expression group tabs.
                if (expressionTab.resourceId != 0) {
                    icon.setImageResource(expressionTab.resourceId);
                } else {
                    holder.loadImage(AppContext.getAppContext(), R.id.icon, expressionTab.url);
                }
                // Only the selected tab gets the highlight shape; 0 clears the background on the
                // rest.
                icon.setBackgroundResource(expressionTab.isSelected ? R.drawable.tab_icon_shape : 0);
            }
        };
        tabAdapter.setOnItemClickListener(new CommentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tab first, then jumps to the matching page without animation.
                selectTab(position);
                setPage(position);
            }
        });
        tabRecycler.setAdapter(tabAdapter);
        initTabs();
    }

    public void setCallback(ExpressionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEmojiClick(String item) {
        if (callback != null) {
            callback.onEmojiSelected(item);
        }
    }

    @Override
    public void onExpressionClick(String item) {
        if (callback != null) {
            callback.onExpressionSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // Called by child pages through ExpressionListener.
        refreshCount += 1;
        refreshData();
    }

    private void refreshData() {
    }

    /**
     * Copies the list at construction, so later changes to the outer fragments list do not reach a
     * pager built earlier.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
            super(fragment);
            fragmentList.addAll(fragments);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Hands back the pre-built instance at that index rather than creating a new one, so
            // the arguments set in populateTabs are kept.
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

    private void populateTabs() {
        // Rebuilds tabs and pages from scratch; the same gate also stops it from running before
        // the views or the data exist.
        if (isViewReady && isDataReady && isAdded()) {
            ExpressionTab emojiTab;
            tabItems.clear();
            fragments.clear();

            // The emoji tab is always at index 0 and starts selected, matching the pager's first
            // page.
            emojiTab = new ExpressionTab();
            emojiTab.resourceId = R.mipmap.expression_emoji_icon;
            emojiTab.isSelected = true;
            tabItems.add(emojiTab);
            fragments.add(new EmojiFragment(this));

            if (expressionData != null) {
                List<ExpressionsEntity.Data.PicUrl> pics = expressionData.picUrls;
                // The own-emoticon tab is added only when there is at least one picture URL; its
                // page receives the whole expressionData as a Serializable argument.
                if (pics != null && pics.size() != 0) {
                    ExpressionTab selfEmoticonTab = new ExpressionTab();

                    selfEmoticonTab.resourceId = R.mipmap.expression_favourite_icon;
                    tabItems.add(selfEmoticonTab);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SELF_EMOTICON_KEY", expressionData);
                    selfEmoticonFragment = new SelfEmoticonFragment(this);
                    selfEmoticonFragment.setArguments(bundle);
                    fragments.add(selfEmoticonFragment);
                }
            }

            if (newExpressions != null) {
                List<ExpressionsNewEntity.ExpressionGroup> groups = newExpressions.data;

                if (groups != null && groups.size() != 0) {
                    // One tab and one page per group; the tab keeps resourceId 0, so its icon is
                    // loaded from the group's memePic URL.
                    for (ExpressionsNewEntity.ExpressionGroup group : newExpressions.data) {
                        ExpressionTab hotEmoticonTab = new ExpressionTab();

                        hotEmoticonTab.url = group.memePic;
                        tabItems.add(hotEmoticonTab);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HotEmoticonFragment.ARGUMENT_KEY, group);
                        HotEmoticonFragment hotEmoticonFragment = new HotEmoticonFragment(this);
                        hotEmoticonFragment.setArguments(bundle);
                        fragments.add(hotEmoticonFragment);
                    }
                }
            }
            tabAdapter.notifyDataSetChanged();

            // A fresh adapter is built from the current fragments list each time the tabs are
            // rebuilt.
            pagerAdapter = new ViewPagerAdapter(this, fragments);
            viewPager.setAdapter(pagerAdapter);

            // Keeps every page alive off screen, so switching tabs does not recreate the grids.
            viewPager.setOffscreenPageLimit(fragments.size());

            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    // The first selection event after registering is skipped only while the flag
                    // is still false; later swipes sync the tab strip.
                    if (!skipPageSync) {
                        skipPageSync = true;
                        return;
                    }
                    selectTab(position);
                }
            });
        }
    }

    /**
     * Out-of-range indexes are ignored; the jump is instant, without a smooth scroll.
     */
    private void setPage(int page) {
        if (page >= 0 && page < fragments.size()) {
            viewPager.setCurrentItem(page, false);
        }
    }

    /**
     * Marks exactly one tab as selected, redraws the strip and scrolls it so that tab is visible;
     * invalid indexes leave the strip unchanged.
     */
    private void selectTab(int page) {
        if (page >= 0 && page < tabItems.size()) {
            for (int i = 0; i < tabItems.size(); i++) {
                tabItems.get(i).isSelected = i == page;
            }
            tabAdapter.notifyDataSetChanged();
            tabRecycler.scrollToPosition(page);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        // With no arguments, the ids stay null and source stays 0; getInt also returns 0 for a
        // missing key.
        if (bundle != null) {
            videoId = bundle.getString(VIDEO_ID_KEY);
            channelId = bundle.getString(CHANNEL_ID_KEY);
            fantuanId = bundle.getString(FANTUAN_ID_KEY);
            source = bundle.getInt(FROM_KEY);
        }
        requestHelper = new PlayParams(getContext());
        initArguments();
        refreshData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expression_new_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }
}
