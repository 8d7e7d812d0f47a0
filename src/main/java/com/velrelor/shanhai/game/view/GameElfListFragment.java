/*
 * Shows a paged grid of elf cards for one rarity filter, where 0 means all, and lets the user pick
 * cards through a supplied selection listener. loadData sends the current page and rarity to one
 * of two list endpoints, chosen by use type. The first successful reply creates the adapter that
 * matches the use type, and later replies append to it; the load-more hook advances page and calls
 * loadData again. Each bound card registers an ElfBeanItem in selectedElfMap, keyed by elf id, so
 * refreshDataSelectStatus can repaint selection from ElfCache without rebinding. Tapping a new
 * card sends a request whose callback sets needRefresh, and onPause then reloads from page one.
 */
package com.velrelor.shanhai.game.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentGameElfListBinding;
import com.velrelor.shanhai.game.component.ElfSelectLayout;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.model.ElfBeanList;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import app.game.ElfCache;

import app.api.ApiPaths;
import config.ElfConstants2;

import app.download.ElfBeanItem;
import app.download.RefreshListener;

import listener.ElfSelectListener;

import app.gamecenter.ElfImageLoader;
import app.gamecenter.ElfRequests;
import app.gamecenter.TabSwitcher;
import app.gamecenter.ToastHelper;

import app.widget2.EmptyLoadMoreView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class GameElfListFragment extends BaseFragment<FragmentGameElfListBinding> {
    /**
     * Created once, together with the adapter, and installed as its load-more view.
     */
    public EmptyLoadMoreView loadMoreHelper;
    /**
     * Holds the last toast shown by the giving overlay, so the next tap can cancel it before
     * showing another.
     */
    public Toast toast;

    /**
     * Maps elf id to the ElfBeanItem of the card most recently bound for that id, one entry per
     * id; bindSelectItem keeps it current as views are recycled.
     */
    public HashMap<String, ElfBeanItem> selectedElfMap = new HashMap<>();
    /**
     * Null until the first successful page arrives; its concrete class follows useType.
     */
    public BaseQuickAdapter adapter;
    /**
     * One-based page sent with the next request; refresh resets it to 1 and prefetchNextPage
     * increases it.
     */
    public int page = 1;
    /**
     * Sent as rareLevel; the card callbacks read it to decide what to refresh, treating 0 as the
     * list of all rarities.
     */
    public int rareLevel = 0;
    public ElfSelectLayout.UseType useType;
    public ElfSelectListener selectListener;
    public RefreshListener refreshListener;
    /**
     * Set by the card callbacks after a tap on a new card and consumed in onPause, which reloads
     * the list and clears the flag.
     */
    public boolean needRefresh = false;

    /**
     * Fields are assigned directly, not through fragment arguments, and onCreate already starts
     * loading with useType and rareLevel, so they are set here.
     */
    public static GameElfListFragment newInstance(
            int rareLevel,
            ElfSelectLayout.UseType useType,
            ElfSelectListener selectListener,
            RefreshListener refreshListener
    ) {

        GameElfListFragment fragment = new GameElfListFragment();
        fragment.rareLevel = rareLevel;
        fragment.useType = useType;
        fragment.selectListener = selectListener;
        fragment.refreshListener = refreshListener;
        return fragment;
    }

    @Override
    public FragmentGameElfListBinding createBinding() {
        return FragmentGameElfListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The retry button is made visible only by the failure handler in loadData and hidden
        // again on success.
        binding.gameElfListEmptyRetry.setOnClickListener(this::onRetryClick);
    }

    /**
     * Switches tabs, then reloads with the current page and filter; page is not reset, so the same
     * page is asked for again.
     */
    private void onRetryClick(View view) {
        TabSwitcher.selectSecondTab();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the fragment is created rather than on resume.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reloads only when a card callback flagged it, then clears the flag so the next pause
        // does nothing.
        if (needRefresh) {
            refresh();
            needRefresh = false;
        }
    }

    /**
     * 全部刷新
     */
    public void refresh() {
        // Before the first reply there is no adapter, so only the request is sent. Otherwise the
        // list is emptied and page goes back to 1, so the page-one reply is appended to an empty
        // list: after three loaded pages, the grid clears and then shows page one only.
        if (adapter != null) {
            page = 1;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        loadData();
    }

    /**
     * 仅刷新卡牌选择状态
     */
    public void refreshDataSelectStatus() {
        Log.i(tag, "IkkyuGame refreshDataSelectStatus: rare:" + rareLevel);
        // Nothing has been bound yet, so there is nothing to repaint.
        if (selectedElfMap.isEmpty()) {
            return;
        }
        ElfCache cache = ElfCache.getInstance();
        // Each registered card is repainted from ElfCache, the same check convert uses when
        // binding, so both paths agree on what is selected.
        for (Map.Entry<String, ElfBeanItem> entry : selectedElfMap.entrySet()) {
            ElfBeanItem item = entry.getValue();
            if (cache.contains(item.getBean().getId())) {
                item.onSelectionChanged(true);
            } else {
                item.onSelectionChanged(false);
            }
        }
    }

    /**
     * A recycled view carries the ElfBeanItem of its previous bean in its tag. That entry is
     * removed only if the map still holds that same object, because another view may since have
     * registered the old id. The new item then replaces any entry for its own id.
     */
    private void bindSelectItem(BaseViewHolder helper, ElfBeanItem item) {
        Object old = helper.itemView.getTag();
        if (old instanceof ElfBeanItem && selectedElfMap.get(((ElfBeanItem) old).getBean().getId()) == old) {
            selectedElfMap.remove(((ElfBeanItem) old).getBean().getId());
        }
        helper.itemView.setTag(item);
        selectedElfMap.put(item.getBean().getId(), item);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadData() {
        String url;
        // Both endpoints take the same page and rareLevel parameters; only PREVIEW_SYSTEM uses the
        // system list, and every other use type uses the user's own list.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        params.put("rareLevel", rareLevel);

        if (useType == ElfSelectLayout.UseType.PREVIEW_SYSTEM) {
            url = ApiPaths.PATH_GAME_FEIGN_LIST;
        } else {
            url = ApiPaths.PATH_GAME_MY_FEIGN_LIST;
        }
        getTaskStarter().request(url, params, new ImgoHttpCallBack<ElfBeanList>() {
            @Override
            public void onResult(@Nullable ElfBeanList data, int errorType, int responseCode, @Nullable String msg, @Nullable Throwable throwable) {
                // Switches the empty view to the error image and text, shows retry and a
                // network-error toast; cards already loaded stay in the adapter.
                super.onResult(data, errorType, responseCode, msg, throwable);
                binding.vEmpty.setEmptyImage(getContext().getDrawable(R.mipmap.curator_game_net_error));
                binding.vEmpty.setEmptyText("服务器异常");
                binding.gameElfListEmptyRetry.setVisibility(View.VISIBLE);
                ToastHelper.showNetworkErrorToast(getContext());
                try {
                    //防止错误下初始化前调用
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onSuccess(ElfBeanList elfBeanList) {
                binding.gameElfListEmptyRetry.setVisibility(View.GONE);
                // The empty state is shown only when page one comes back empty; an empty later
                // page leaves the existing cards visible.
                if (elfBeanList.getContents().isEmpty() && page == 1) {
                    binding.vEmpty.setEmptyText("暂无内容");
                    binding.vEmpty.setEmptyImage(getContext().getDrawable(R.mipmap.curator_game_empty));
                    binding.vEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.vEmpty.setVisibility(View.GONE);
                }
                // The first reply builds the adapter around its own list; later replies, including
                // page one after refresh, are appended with addData.
                if (null == adapter) {
                    // Only BACKPACK gets the backpack card layout; PREVIEW_SYSTEM and any other
                    // type use the preview adapter.
                    switch (useType) {
                        case BACKPACK:
                            adapter = new BackpackElfAdapter(R.layout.item_game_backpack_select_elf, elfBeanList.getContents());
                            break;
                        case PREVIEW_SYSTEM:
                        default:
                            adapter = new PreviewElfAdapter(R.layout.item_game_preview_select_elf, elfBeanList.getContents());
                            break;
                    }

                    //创建一行3
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    binding.gameElfListRecycler.setLayoutManager(layoutManager);
                    binding.gameElfListRecycler.setAdapter(adapter);
                    loadMoreHelper = new EmptyLoadMoreView();
                    adapter.getLoadMoreModule().setLoadMoreView(loadMoreHelper);
                    // The next page is requested once scrolling comes within five items of the end
                    // of the list.
                    adapter.getLoadMoreModule().setPreLoadNumber(5);
                } else {
                    adapter.addData(elfBeanList.getContents());
                }
                // The listener is replaced on every reply, so it checks the newest page's hasNext
                // flag rather than the first page's.
                adapter.getLoadMoreModule().setOnLoadMoreListener(() -> prefetchNextPage(elfBeanList));
                // loadMoreComplete allows another load-more trigger; loadMoreEnd(false) stops
                // paging and keeps the end view shown.
                if (elfBeanList.isHasNext()) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }

            // Advances page before loading, so after the reply for page 2 the next request asks
            // for page 3; it does nothing if that reply said there is no next page.
            private void prefetchNextPage(ElfBeanList elfBeanList) {
                if (elfBeanList.isHasNext()) {
                    page++;
                    loadData();
                }
            }
        });
    }

    /**
     * Binds backpack cards with a giving overlay that blocks use, the new badge, speed text and a
     * select tag icon, and reports taps to selectListener. Implementing LoadMoreModule is what
     * gives getLoadMoreModule a module to return.
     */
    public class BackpackElfAdapter extends BaseQuickAdapter<ElfBean, BaseViewHolder> implements LoadMoreModule {

        public BackpackElfAdapter(int layoutResId, @Nullable List<ElfBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void convert(@NonNull BaseViewHolder helper, ElfBean bean) {
            // Scale, like every other view property here, is set on each bind because views are
            // reused for different beans.
            helper.itemView.setScaleX(ElfConstants2.itemScale);
            helper.itemView.setScaleY(ElfConstants2.itemScale);
            if (null != bean) {
                // Any other exception while binding is logged by the outer catch, leaving the card
                // as far as it got.
                try {
                    try {
                        // State 3 shows the giving status and an overlay whose click only shows a
                        // toast; a NullPointerException in this block is ignored so binding
                        // continues.
                        helper.getView(R.id.item_giving_status).setVisibility(bean.getState() == 3 ? View.VISIBLE : View.GONE);
                        helper.getView(R.id.v_giving_view).setVisibility(bean.getState() == 3 ? View.VISIBLE : View.GONE);
                        helper.getView(R.id.v_giving_view).setOnClickListener(this::onGivingViewClick);
                    } catch (NullPointerException e) {
                    }
                    try {
                        // The badge is loaded only when state is not 3 and useState is not 1;
                        // otherwise the badge view keeps whatever an earlier bind left.
                        if (bean.getState() != 3 && bean.getUseState() != 1) {
                            ElfImageLoader.loadNewBadge(getContext(), helper.getView(R.id.game_elf_new_tag), bean.getIsNew());
                        }
                    } catch (NullPointerException e) {
                    }

                    TextView tvName = helper.getView(R.id.game_main_item_elf_name);
                    tvName.setText(bean.getSpiritName());
                    FrameLayout main = helper.getView(R.id.game_main_item_elf_layout);
                    ViewGroup.LayoutParams lp = main.getLayoutParams();
                    // Card width follows the layout's fixed pixel height at a ratio of 0.7448: a
                    // height of 290 gives (int)215.99 = 215. The level strip is then half that
                    // width, 107, and 0.365 of it tall, (int)39.05 = 39.
                    lp.width = (int) (lp.height * 0.7448F);
                    main.setLayoutParams(lp);
                    View topLv = helper.getView(R.id.game_main_item_elf_top_lv);

                    lp = topLv.getLayoutParams();
                    lp.width = (int) (main.getLayoutParams().width * 0.5);
                    lp.height = (int) (lp.width * 0.365F);
                    topLv.setLayoutParams(lp);

                    ElfImageLoader.loadCardBackgrounds(getContext(), bean, topLv, helper.getView(R.id.game_main_item_elf_lv_bg), useType);

                    TextView tvSpeed = helper.getView(R.id.game_main_item_elf_speed);
                    // intValue truncates, so a speed of 12.9 shows as +12人气/h.
                    tvSpeed.setText("+" + bean.getSpeed().intValue() + "人气/h");
                    tvSpeed.setShadowLayer(2.0f, 0.0f, 3.0f, Color.parseColor("#000000"));
                    tvSpeed.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    ImageView elfImg = helper.getView(R.id.game_main_item_elf_img);
                    Glide.with(getActivity()).load(bean.getDynamicCover()).into(elfImg);
                    ElfImageLoader.loadCardMask(getActivity(), elfImg, bean);

                    //标签（是否选择中）
                    ImageView ivSelectTag = helper.getView(R.id.game_backpack_elf_select_tag);
                    // The starting look comes from ElfCache, the same check
                    // refreshDataSelectStatus applies later.
                    if (ElfCache.getInstance().contains(bean.getId())) {
                        helper.getView(R.id.game_main_item_elf_layout).setBackground(getResources().getDrawable(R.drawable.shape_game_elf_list_select_bg));
                        ivSelectTag.setImageDrawable(getResources().getDrawable(R.mipmap.curator_game_elf_select));
                    } else {
                        helper.getView(R.id.game_main_item_elf_layout).setBackground(null);
                        ivSelectTag.setImageDrawable(getResources().getDrawable(R.mipmap.curator_game_elf_unselect));
                    }

                    // The item captures this holder's views; bindSelectItem unregisters the item
                    // previously tied to the same view, so a repaint reaches only the bean the
                    // view now shows.
                    ElfBeanItem item = new ElfBeanItem(bean, bean.getUseState() == 1) {
                        @Override
                        public void onSelectionChanged(boolean select) {
                            if (select) {
                                helper.getView(R.id.game_main_item_elf_layout).setBackground(getResources().getDrawable(R.drawable.shape_game_elf_list_select_bg));
                                ivSelectTag.setImageDrawable(getResources().getDrawable(R.mipmap.curator_game_elf_select));
                            } else {
                                helper.getView(R.id.game_main_item_elf_layout).setBackground(null);
                                ivSelectTag.setImageDrawable(getResources().getDrawable(R.mipmap.curator_game_elf_unselect));
                            }
                        }
                    };
                    bindSelectItem(helper, item);
                    helper.itemView.setOnClickListener(view -> {
                        // A new card is marked seen locally before the request is sent, so the
                        // callback's badge redraw already reads 0.
                        if (bean.getIsNew() == 1) {
                            bean.setIsNew(0);
                            ElfRequests.queryElfsByIds(
                                    getTaskStarter(),
                                    bean.getId(),
                                    new BackpackElfCallback(BackpackElfAdapter.this, GameElfListFragment.this, helper, bean));
                        }
                        // Only a true result is painted here, as selected; false leaves the card
                        // unchanged, and the unselected look comes back through onSelectionChanged
                        // when refreshDataSelectStatus runs.
                        if (selectListener.onSelect(item)) {
                            helper.getView(R.id.game_main_item_elf_layout).setBackground(getResources().getDrawable(R.drawable.shape_game_elf_list_select_bg));
                            ivSelectTag.setImageDrawable(getResources().getDrawable(R.mipmap.curator_game_elf_select));
                        }
                    });
                } catch (Exception e) {
                    Log.e(tag, "convert: ", e);
                }

            }
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
            return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
        }

        /**
         * Cancels the previous toast first, so repeated taps on blocked cards replace the message
         * instead of queuing more.
         */
        private void onGivingViewClick(View view) {
            TabSwitcher.selectSecondTab();
            if (null != toast) {
                toast.cancel();
            }
            toast = ToastHelper.showToast(getContext(), "转赠中无法驻守");
        }
    }

    /**
     * Binds preview cards, which drop the giving overlay click and the select tag icon and add a
     * use tag for useState 1. Speed is hidden for the system preview, and selection is shown only
     * by the background.
     */
    public class PreviewElfAdapter extends BaseQuickAdapter<ElfBean, BaseViewHolder> implements LoadMoreModule {

        public PreviewElfAdapter(int layoutResId, @Nullable List<ElfBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void convert(@NonNull BaseViewHolder helper, ElfBean bean) {
            helper.itemView.setScaleX(ElfConstants2.itemScale);
            helper.itemView.setScaleY(ElfConstants2.itemScale);

            if (null != bean) {
                try {
                    try {
                        // Unlike the backpack card, state 3 only shows the status here, with no
                        // overlay that blocks taps.
                        helper.getView(R.id.item_giving_status).setVisibility(bean.getState() == 3 ? View.VISIBLE : View.GONE);
                    } catch (NullPointerException e) {
                    }
                    try {
                        if (bean.getState() != 3 && bean.getUseState() != 1) {
                            ElfImageLoader.loadNewBadge(getContext(), helper.getView(R.id.game_elf_new_tag), bean.getIsNew());
                        }
                    } catch (NullPointerException e) {
                    }

                    TextView tvName = helper.getView(R.id.game_main_item_elf_name);
                    tvName.setText(bean.getSpiritName());
                    FrameLayout main = helper.getView(R.id.game_main_item_elf_layout);
                    ViewGroup.LayoutParams lp = main.getLayoutParams();
                    lp.width = (int) (lp.height * 0.7448F);
                    main.setLayoutParams(lp);
                    View topLv = helper.getView(R.id.game_main_item_elf_top_lv);


                    lp = topLv.getLayoutParams();
                    lp.width = (int) (main.getLayoutParams().width * 0.5);
                    lp.height = (int) (lp.width * 0.365F);
                    topLv.setLayoutParams(lp);

                    ElfImageLoader.loadCardBackgrounds(getContext(), bean, topLv, helper.getView(R.id.game_main_item_elf_lv_bg), useType);

                    TextView tvSpeed = helper.getView(R.id.game_main_item_elf_speed);
                    // This adapter serves every non-backpack type, so all types except
                    // PREVIEW_SYSTEM show the speed, truncated as in the backpack card.
                    switch (useType) {
                        case PREVIEW_SYSTEM:
                            tvSpeed.setVisibility(View.GONE);
                            break;
                        default:
                            tvSpeed.setVisibility(View.VISIBLE);
                            tvSpeed.setText("+" + bean.getSpeed().intValue() + "人气/h");
                            tvSpeed.setShadowLayer(2.0f, 0.0f, 3.0f, Color.parseColor("#000000"));
                            tvSpeed.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            break;
                    }

                    ImageView elfImg = helper.getView(R.id.game_main_item_elf_img);
                    Glide.with(getActivity()).load(bean.getDynamicCover()).into(elfImg);
                    ElfImageLoader.loadCardMask(getActivity(), elfImg, bean);
                    // The same useState 1 test is passed as the ElfBeanItem's second argument
                    // below.
                    helper.getView(R.id.game_backpack_elf_use_tag).setVisibility(bean.getUseState() == 1 ?
                            View.VISIBLE : View.GONE);
                    if (ElfCache.getInstance().contains(bean.getId())) {
                        helper.getView(R.id.game_main_item_elf_layout).
                                setBackground(getResources().getDrawable(R.drawable.shape_game_elf_list_select_bg));
                    } else {
                        helper.getView(R.id.game_main_item_elf_layout).setBackground(null);

                    }

                    ElfBeanItem item = new ElfBeanItem(bean, bean.getUseState() == 1) {
                        @Override
                        public void onSelectionChanged(boolean select) {
                            if (select) {
                                helper.getView(R.id.game_main_item_elf_layout).setBackground(getResources().getDrawable(R.drawable.shape_game_elf_list_select_bg));
                            } else {
                                helper.getView(R.id.game_main_item_elf_layout).setBackground(null);
                            }
                        }
                    };
                    bindSelectItem(helper, item);
                    helper.itemView.setOnClickListener(view -> {
                        // As with backpack cards, the flag is cleared before the request, and the
                        // callback chooses what to refresh from rareLevel and the bean's own rare
                        // level.
                        if (bean.getIsNew() == 1) {
                            bean.setIsNew(0);
                            ElfRequests.queryElfsByIds(
                                    getTaskStarter(),
                                    bean.getId(),
                                    new PreviewElfCallback(PreviewElfAdapter.this, GameElfListFragment.this, helper, bean));
                        }
                        // Only the selected background is applied here; unselecting relies on
                        // onSelectionChanged through refreshDataSelectStatus.
                        if (selectListener.onSelect(item)) {
                            helper.getView(R.id.game_main_item_elf_layout).setBackground(getResources().getDrawable(R.drawable.shape_game_elf_list_select_bg));
                        }
                    });
                } catch (Exception e) {
                    Log.e(tag, "convert: ", e);
                }

            }
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
            return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
        }
    }
}
