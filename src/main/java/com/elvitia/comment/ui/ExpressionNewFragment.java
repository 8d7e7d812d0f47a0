/*
 * Hosts an expression picker: a horizontal strip of tab icons above a ViewPager2, with one tab and
 * page for emoji, one for the user's own emoticons when any exist, and one for each hot expression
 * group. The view is built in onViewCreated. Arguments are read and loading begins in
 * onActivityCreated. setupPages rebuilds tabItems and fragments together so that tab i always
 * matches page i. Child pages receive this fragment as their ForumInputListener, and it relays
 * their events to the ExpressionSelectListener set from outside.
 */
package com.elvitia.comment.ui;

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

import app.common.task.TaskRequestBuilder;
import app.comment.listener.ExpressionSelectListener;
import app.comment.listener.ForumInputListener;
import app.model.StatusInfo;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.ExpressionsEntity;
import com.elvitia.comment.bean.ExpressionsNewEntity;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;

public class ExpressionNewFragment extends Fragment implements ForumInputListener {

    /**
     * Argument keys read in onActivityCreated; KEY_FROM is read with getInt, so an absent value
     * yields 0.
     */
    public static final String KEY_VID = "ExpressionFragment.VID";
    public static final String KEY_CID = "ExpressionFragment.CID";
    public static final String KEY_FANTUAN_ID = "ExpressionFragment.FANTUANID";
    public static final String KEY_FROM = "ExpressionFragment.FROM";

    // 基础参数
    public String vid;
    public String cid;
    public String fantuanId;
    public int from;
    public TaskRequestBuilder helper;

    // UI组件
    public ViewPager2 viewPager;
    public RecyclerView tabRecycler;
    public CommentRecyclerAdapter<StatusInfo> tabAdapter;
    public ViewPagerAdapter pagerAdapter;
    /**
     * Receives events relayed from child pages; while it is null, sendText and onTextChanged drop
     * them.
     */
    public ExpressionSelectListener expressionListener;

    // 数据源
    public SelfEmoticonFragment selfFragment;
    /**
     * Kept in step with tabItems: setupPages appends to both in the same order, and a tab click
     * uses one index for both lists.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<StatusInfo> tabItems = new ArrayList<>();
    /**
     * Page content sources. setupPages skips the self page when selfData has no picture URLs and
     * skips hot pages when hotData holds no groups.
     */
    public ExpressionsEntity.Data selfData;
    public ExpressionsNewEntity hotData;

    // 状态位
    public boolean dataReady;
    public boolean viewReady;
    /**
     * Starts false. The first onPageSelected after a callback is registered only flips it to true,
     * so the page selected on attach does not re-highlight a tab.
     */
    public boolean pageChanging;
    /**
     * Starts at 1 and is incremented by onCancel before each loadData call.
     */
    public int pageNumber = 1;

    public final void setupTabs() {
    }

    /**
     * 统一设置页面和Tab数据
     */
    public final void setupPages() {
        // Both flags and isAdded must hold because the method uses tabAdapter and viewPager, which
        // are created in initViews, and it builds child fragments.
        if (!viewReady || !dataReady || !isAdded()) {
            return;
        }

        // 清空现有数据
        tabItems.clear();
        fragments.clear();

        // 添加emoji表情页
        StatusInfo emojiTab = new StatusInfo();
        emojiTab.level = R.mipmap.expression_emoji_icon;
        emojiTab.enabled = true;
        tabItems.add(emojiTab);
        fragments.add(new EmojiFragment(this));

        // 添加自定义表情页
        if (selfData != null && selfData.picUrls != null && selfData.picUrls.size() != 0) {
            StatusInfo favTab = new StatusInfo();
            favTab.level = R.mipmap.expression_favourite_icon;
            tabItems.add(favTab);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELF_EMOTICON_KEY", selfData);
            selfFragment = new SelfEmoticonFragment(this);
            selfFragment.setArguments(bundle);
            fragments.add(selfFragment);
        }

        // 添加热门表情包
        if (hotData != null && hotData.data != null && hotData.data.size() != 0) {
            for (ExpressionsNewEntity.ExpressionGroup group : hotData.data) {
                StatusInfo hotTab = new StatusInfo();
                hotTab.name = group.memePic;
                tabItems.add(hotTab);
                Bundle bundle = new Bundle();
                bundle.putSerializable(HotEmoticonFragment.HOT_EMOTION_KEY_NAME, group);
                HotEmoticonFragment hotEmoticonFragment = new HotEmoticonFragment(this);
                hotEmoticonFragment.setArguments(bundle);
                fragments.add(hotEmoticonFragment);
            }
        }

        // 更新Tab
        tabAdapter.notifyDataSetChanged();

        // 更新ViewPager
        pagerAdapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
        // The emoji page is always added, so the limit is at least 1. With the limit equal to the
        // page count, every page is kept alive off screen.
        viewPager.setOffscreenPageLimit(fragments.size());

        // 设置页面切换监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (!pageChanging) {
                    pageChanging = true;
                    return;
                }
                // Every selection after the first highlights the matching tab, keeping the strip
                // in step with swipes.
                highlightTab(position);
            }
        });
    }

    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        viewPager = rootView.findViewById(R.id.view_pager);
        tabRecycler = rootView.findViewById(R.id.tab_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);

        // Binds each StatusInfo to one tab icon. A non-zero level is used as a resource id;
        // otherwise name is loaded as an image. enabled swaps in the highlight background, and 0
        // removes it.
        tabAdapter = new CommentRecyclerAdapter<StatusInfo>(tabItems) {
            @Override
            public void onBindItem(CommentRecyclerViewHolder holder, int pos, StatusInfo status, @NonNull List<Object> payloads) {
                ImageView tabIcon = (ImageView) holder.getView(R.id.icon);
                if (status.level != 0) {
                    tabIcon.setImageResource(status.level);
                } else {
                    holder.setImageByName(AppContext.getContext(), R.id.icon, status.name, 0);
                }
                tabIcon.setBackgroundResource(status.enabled ? R.drawable.tab_icon_shape : 0);
            }

            @Override
            public int getLayoutRes(int viewType) {
                return R.layout.expression_tab_item_layout;
            }
        };
        // A tab tap highlights first and then jumps without smooth scrolling, so intermediate
        // pages are not passed through.
        tabAdapter.setOnItemClickListener((view, position) -> {
            highlightTab(position);
            setCurrentPage(position);
        });
        tabRecycler.setAdapter(tabAdapter);

        setupTabs();
    }
    public final void loadData() {
    }
    /**
     * 高亮指定位置的Tab
     */
    public final void highlightTab(int position) {
        // Out-of-range positions are ignored, which also covers an empty strip.
        if (position < 0 || position >= tabItems.size()) {
            return;
        }

        // Exactly one tab ends up enabled. For example, position 2 of 4 leaves the flags false,
        // false, true, false.
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).enabled = (i == position);
        }

        tabAdapter.notifyDataSetChanged();

        // 确保当前Tab在可视范围内
        tabRecycler.scrollToPosition(position);
    }

    /**
     * 设置当前ViewPager页面
     */
    public final void setCurrentPage(int position) {
        // Positions outside the built pages are ignored, so nothing happens before setupPages has
        // filled fragments.
        if (position >= 0 && position < fragments.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void sendText(String keywords) {
        // Child pages report a chosen picture through sendText, and it is relayed as
        // onPictureSelected.
        if (expressionListener !=  null) {
            expressionListener.onPictureSelected(keywords);
        }
    }

    @Override
    public void onTextChanged(String keywords) {
        // Text from child pages is relayed as onExpressionSelected.
        if (expressionListener !=  null) {
            expressionListener.onExpressionSelected(keywords);
        }
    }

    @Override
    public void onCancel() {
        // pageNumber is advanced before loadData is called, so loadData sees the new number.
        pageNumber ++;
        loadData();
    }

    public void setExpressionListener (ExpressionSelectListener expressionListener) {
        this.expressionListener = expressionListener;
    }

    public final void setupHelper() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are optional. Without them, vid, cid and fantuanId stay null and from stays 0.
        Bundle args = getArguments();
        if (args != null) {
            vid = args.getString(KEY_VID);
            cid = args.getString(KEY_CID);
            fantuanId = args.getString(KEY_FANTUAN_ID);
            from = args.getInt(KEY_FROM);
        }
        // onActivityCreated runs after onViewCreated, so the tab strip and pager already exist
        // when the helper is set up and loading starts.
        helper = new TaskRequestBuilder((getContext()));
        setupHelper();

        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expression_new_fragment_layout, container, false);
    }

    /**
     * ViewPager2适配器
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments;

        /**
         * The list passed in is copied, so this adapter's pages stay fixed until a new adapter
         * replaces it.
         */
        public ViewPagerAdapter(@NonNull Fragment fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = new ArrayList<>();
            this.fragments.addAll(fragments);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
