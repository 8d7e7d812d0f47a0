/*
 * A picker shows a left column of side tags and a right vertical list of items for the chosen tag,
 * plus a letter index bar that scrolls the list. onCreate reads an optional preselected item from
 * the arguments, observes two view-model keys and requests the side data. Side data goes to
 * bindSideItems, which picks the selected side entry, builds the tag views, and then either
 * refreshes the list from that entry's cached mData or asks the view model to load it. A loaded
 * list reaches refreshList only if it belongs to the entry still selected. selectedTagId and
 * selectedListId keep the selection across rebinds, and item taps, close and reset are reported
 * through PickCallback.
 */
package com.elvitia.alllibrary.museum.pick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.alllibrary.museum.pick.adapter.MuseumListAdapter;
import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;
import com.elvitia.alllibrary.museum.pick.data.MuseumSideBean;
import com.elvitia.alllibrary.museum.pick.decoration.SectionItemDecoration;
import com.elvitia.alllibrary.museum.pick.view.MuseumPickSideIndexBar;
import com.elvitia.alllibrary.museum.pick.viewmodel.MuseumPickFragmentViewModel;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentMuseumPickBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.common.ImageLoader2;
import app.common.ToastUtils;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MuseumPickFragment extends BaseFragment<FragmentMuseumPickBinding> {

    /**
     * Key for a serializable MuseumItemBean whose tagId and mListId preselect the highlighted
     * items and the side entry in onCreate.
     */
    public static final String ARG_CURRENT_DATA = "current_data";

    public LinearLayoutManagerWrapper layoutManager;
    public MuseumListAdapter listAdapter;
    public SectionItemDecoration sectionDecoration;
    /**
     * Side entry whose list is shown; it is set in bindSideItems and onSideItemClick and compared
     * by reference when list data arrives.
     */
    public MuseumSideBean.MuseumSideItemBean selectedSideItem;
    /**
     * Inflated tag views in bean.list order, each tagged with its MuseumSideItemBean so
     * onSideItemClick can rebind them all.
     */
    public List<View> tagViews;
    public PickCallback callback;
    public MuseumPickFragmentViewModel viewModel;
    public MuseumItemBean currentItem;
    /**
     * Value restored by reset; items are marked selected only when their tagId equals this string.
     */
    public String selectedTagId = "-1";
    /**
     * Id of the side entry to preselect; when it is null or empty, bindSideItems keeps the first
     * entry.
     */
    public String selectedListId;
    /**
     * Latest side data, kept so reset can rebind it and tag clicks can update mSelected on every
     * entry.
     */
    public MuseumSideBean sideBean;

    @Override
    public FragmentMuseumPickBinding createBinding() {
        return FragmentMuseumPickBinding.inflate(getLayoutInflater());
    }

    /**
     * The adapter is attached later by refreshList, so the list stays empty until both the side
     * data and the list data have arrived.
     */
    @Override
    public void initView() {
        //列表
        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);

        //侧边栏索引条
        binding.pkSideIndexBar.setOverlayView(binding.tvOverlay); //设置悬浮View
        //回调
        binding.pkSideIndexBar.setIndexListener(new MuseumPickSideIndexBar.OnIndexSelectedListener() {
            // Scans for the first item whose mInitial equals the tapped letter and scrolls it to
            // the top. For example, with initials A, A, B, tapping "B" scrolls to position 2, and
            // a letter with no match scrolls nothing.
            @Override
            public void onIndexSelected(String index, int position) {
                //inde点击时，滚动列表
                if (selectedSideItem == null) {
                    return;
                }
                //滚动到index位置
                if (selectedSideItem.mData == null || selectedSideItem.mData.mList == null) {
                    return;
                }

                //找到第一个首字母符合的item
                for (int i = 0; i < selectedSideItem.mData.mList.size(); i++) {
                    MuseumItemBean info = selectedSideItem.mData.mList.get(i);
                    if (TextUtils.isEmpty(info.mInitial)) {
                        continue;
                    }

                    if (TextUtils.equals(info.mInitial, index)) {
                        //移动这个位置
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(i, 0);
                        }
                        return;
                    }
                }
            }
        });

        //关闭
        binding.btnClose.setOnClickListener(this::onCloseClick);

        //重置
        binding.btnReset.setOnClickListener(this::onResetClick);
    }

    /**
     * 关闭
     */
    private void onCloseClick(View view) {
        // Close has no effect until a callback is set.
        if (callback != null) {
            callback.onClose();
        }
    }

    /**
     * 重置
     */
    private void onResetClick(View view) {
        // Clearing all three selection fields makes bindSideItems fall back to the first side
        // entry and highlight no item; if sideBean is still null, only the toast and callback
        // happen.
        currentItem = null;
        selectedTagId = "-1";
        selectedListId = null;
        bindSideItems(sideBean);
        ToastUtils.show(R.string.all_lib_museum_tag_reset_toast);

        //回调出去
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The passed item's tagId and mListId become the selection before any data loads, so
            // the first bind honours them.
            currentItem = (MuseumItemBean) getArguments().getSerializable(ARG_CURRENT_DATA);
            if (currentItem != null) {
                selectedTagId = currentItem.tagId;
                selectedListId = currentItem.mListId;
            }
        }
        viewModel = getViewModel(MuseumPickFragmentViewModel.class);
        viewModel.observeKey(this, "key_get_museum_side_data", false, new LiveDataObserver<MuseumSideBean>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable MuseumSideBean museumSideBean) {
                // Kept before binding so reset and tag clicks can work on the same data.
                sideBean = museumSideBean;
                //绑定左侧边栏
                bindSideItems(museumSideBean);
            }
        });
        // Results for an entry the user has since left are dropped by the reference check.
        // refreshList reads selectedSideItem.mData, so the data must already be on that instance
        // when this fires.
        viewModel.observeKey(this, "key_get_museum_list_data", false, new LiveDataObserver<MuseumSideBean.MuseumSideItemBean>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable MuseumSideBean.MuseumSideItemBean item) {
                if (selectedSideItem == item) {
                    refreshList(selectedSideItem);
                }
            }
        });
        // First load; everything after it is driven by the side-data observer.
        viewModel.loadMuseumSide(getTaskStarter());
    }

    /**
     * 绑定左侧tag
     */
    public final void bindSideItems(MuseumSideBean bean) {
        // Missing or empty side data leaves the existing tags and list untouched.
        if (bean == null || CollectionUtils.isEmpty(bean.list)) {
            return;
        }

        // Defaults to the first entry, then stops at the entry whose id equals selectedListId if
        // one matches.
        selectedSideItem = bean.list.get(0);
        for (MuseumSideBean.MuseumSideItemBean info : bean.list) {
            info.mSelected = false;
            if (!TextUtils.isEmpty(selectedListId) && TextUtils.equals(selectedListId, info.id)) {
                //若选择过这个listID了，以它的为准
                selectedSideItem = info;
                break;
            }
        }

        // bindTagView reads mSelected to choose the highlighted style, so this flag must be set
        // before the tag views are built below.
        selectedSideItem.mSelected = true;

        List<MuseumPickListFragment> listFragmentArr = new ArrayList<>();
        tagViews = new ArrayList<>();

        // Clears earlier tag views so that rebinding after reset or fresh data does not duplicate
        // them.
        binding.llTag.removeAllViews();

        for (int i = 0; i < bean.list.size(); i++) {
            MuseumSideBean.MuseumSideItemBean info = bean.list.get(i);
            //左侧tab处理
            View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.item_alllib_museum_tag_title, null);
            tagView.setTag(info);
            tagViews.add(tagView);

            bindTagView(tagView, info);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first tag gets a 20dp top margin; every tag gets 15dp side margins and a
            // 10dp bottom margin, converted to pixels.
            lp.topMargin = i == 0 ? ScreenUtil.dipToPx(getActivity(), 20.0F) : 0;
            lp.leftMargin = ScreenUtil.dipToPx(getActivity(), 15.0F);
            lp.rightMargin = ScreenUtil.dipToPx(getActivity(), 15.0F);
            lp.bottomMargin = ScreenUtil.dipToPx(getActivity(), 10.0F);
            binding.llTag.addView(tagView, lp);

            MuseumPickListFragment fragment = MuseumPickListFragment.newInstance(info);
            listFragmentArr.add(fragment);
        }

        //选中数据已经拉取过数据，直接拿以前的做处理即可
        if (selectedSideItem.mData != null) {
            refreshList(selectedSideItem);
        } else {
            //加载选中数据列表数据
            if (viewModel != null) {
                viewModel.loadMuseumList(getTaskStarter(), selectedSideItem);
            }
        }
    }

    /**
     * 绑定tag
     */
    public final View bindTagView(View view, MuseumSideBean.MuseumSideItemBean info) {
        // A selected entry with a background image shows only the image. A selected entry without
        // one shows its title on a filled background with white text. An unselected entry shows
        // its title on a white background with dimmed text, even if it has an image.
        final TextView tagTv = view.findViewById(R.id.tv_title);
        tagTv.setText(info.title);
        final RoundCornerImageView tagBgIv = view.findViewById(R.id.iv_image);
        // The image is requested whenever bgImg is set, even if the style below hides it.
        if (!TextUtils.isEmpty(info.bgImg)) {
            ImageLoader2.loadUrlDefault(getActivity(), info.bgImg, tagBgIv);
        }

        if (info.mSelected) {
            if (TextUtils.isEmpty(info.bgImg)) {
                tagTv.setBackgroundResource(R.drawable.bg_04cbcd_10);
                tagTv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                tagTv.setVisibility(View.VISIBLE);
                tagBgIv.setVisibility(View.GONE);
            } else {
                tagTv.setVisibility(View.GONE);
                tagBgIv.setVisibility(View.VISIBLE);
            }
        } else {
            tagTv.setBackgroundResource(R.drawable.bg_ffffff_10);
            tagTv.setTextColor(getResources().getColor(R.color.color_000000_50));
            tagTv.setVisibility(View.VISIBLE);
            tagBgIv.setVisibility(View.GONE);
        }

        // Setting the listener again replaces the old one, so rebinding the same view leaves a
        // single click handler.
        view.setOnClickListener((v) -> onSideItemClick(info, v));
        return view;
    }

    /**
     * 选中左侧tab
     */
    private void onSideItemClick(MuseumSideBean.MuseumSideItemBean item, View tagView) {
        // Taps are ignored until side data exists.
        if (sideBean == null || sideBean.list == null || item == null) {
            return;
        }
        selectedSideItem = item;
        for (MuseumSideBean.MuseumSideItemBean info : sideBean.list) {
            // Matching is by id, so only entries with the tapped id get the selected style after
            // the rebind below.
            info.mSelected = TextUtils.equals(info.id, selectedSideItem.id);
        }

        //左侧tag刷新
        if (tagViews != null) {
            for (View view : tagViews) {
                MuseumSideBean.MuseumSideItemBean info = (MuseumSideBean.MuseumSideItemBean) view.getTag();
                bindTagView(view, info);
            }
        }

        // Same cache-or-load choice as in bindSideItems.
        if (selectedSideItem.mData == null) {
            if (viewModel != null) {
                viewModel.loadMuseumList(getTaskStarter(), selectedSideItem);
            }
        } else {
            refreshList(selectedSideItem);
        }
    }

    public final void refreshList(MuseumSideBean.MuseumSideItemBean selectItem) {
        // Skips the refresh while the activity is missing or finishing. Otherwise it rebuilds the
        // adapter, index letters and section decoration from scratch; a null entry or missing
        // mData shows an empty list and an empty index bar.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<MuseumItemBean> dataList = new ArrayList<>();
        List<String> indexArr = new ArrayList<>();
        if (selectItem != null && selectItem.mData != null) {
            if (selectItem.mData.mList != null) {
                for (MuseumItemBean info : selectItem.mData.mList) {
                    // An item is selected only when selectedTagId is non-empty and equals its
                    // tagId. For example, with "7", items tagged "7" are highlighted and those
                    // tagged "3" are not.
                    info.mIsSelected = !TextUtils.isEmpty(selectedTagId) && TextUtils.equals(selectedTagId, info.tagId);
                }
                dataList.addAll(selectItem.mData.mList);
            }

            if (selectItem.mData.initialList != null) {
                indexArr.addAll(selectItem.mData.initialList);
            }
        }

        //设置索引字母
        binding.pkSideIndexBar.setIndexItems(indexArr);

        listAdapter = new MuseumListAdapter(dataList);
        listAdapter.setOnItemClickListener(itemClickListener);

        //分组头
        binding.rvList.removeItemDecoration(sectionDecoration);
        sectionDecoration = new SectionItemDecoration(getActivity(), dataList);
        sectionDecoration.setListener(new SectionItemDecoration.OnFirstVisibleListener() {
            @Override
            public void onFirstVisible(MuseumItemBean item) {
                //最顶部firstVisible 的 bean，将其section的值传递设置到indexBar上
                binding.pkSideIndexBar.selectItem(item.mInitial);
            }
        });
        // Index 0 places this decoration first in the list's decoration order.
        binding.rvList.addItemDecoration(sectionDecoration, 0);

        binding.rvList.setAdapter(listAdapter);
    }

    /**
     * Selection is by tagId, so one tap highlights every item in the current adapter that shares
     * that tagId. selectedTagId persists, so a later refreshList on another side entry applies the
     * same highlight.
     */
    public final MuseumListAdapter.OnItemClickListener itemClickListener = new MuseumListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, MuseumItemBean info) {
            //同时改变所有展示列表的选中状态
            selectedTagId = info.tagId;
            if (listAdapter != null && listAdapter.getData() != null) {
                for (MuseumItemBean bean : listAdapter.getData()) {
                    bean.mIsSelected = !TextUtils.isEmpty(selectedTagId) && TextUtils.equals(selectedTagId, bean.tagId);
                }
                listAdapter.notifyDataSetChanged();
            }

            //回调出去
            if (callback != null) {
                callback.onItemClick(position, info);
            }
        }
    };

    /**
     * The callback is optional; close, reset and item taps are reported only while it is non-null.
     */
    public void setCallback(PickCallback callback) {
        this.callback = callback;
    }

    public interface PickCallback {
        /**
         * 点击了一个内容关键字
         */
        void onItemClick(int position, MuseumItemBean item);

        /**
         * 关闭按钮点击
         */
        void onClose();

        /**
         * 重置按钮点击
         */
        void onReset();
    }
}
