/*
 * Shows a paged list of the user's collected items, either antiques or shows depending on type,
 * each page fetched from one of two endpoints. newInstance sets type, the selected id and the
 * dialog, and onCreate then starts loadData for the first page. The first successful response
 * builds the adapter and wires load-more, and later pages are appended to it. A failed load swaps
 * the empty view to an error state with a retry view. Tapping an item's put button reports the
 * click and passes the item to the dialog through showAntiqueInfo.
 */
package com.velrelor.shanhai.game.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentGameDialogCollectBinding;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.model.UserAntiqueInfo;
import com.elvitia.mylibrary.model.UserAntiqueInfoList;

import app.listener.AntiqueInfoView;
import app.api.ApiUrls;
import app.util.CollectionUtils;
import analytics.EventTracker;
import app.gamecenter.TabSwitcher;
import app.gamecenter.ToastHelper;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.clicks.DoubleClickUtil;
import app.widget2.EmptyLoadMoreView;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class GameShowCollectFragment extends BaseFragment<FragmentGameDialogCollectBinding> {
    /**
     * Chooses the endpoint, the button text and alpha, the empty-state text and which name views
     * each row shows, so it must be set before loadData first runs.
     */
    public int type;
    /**
     * Compared with each item's collectionId to tell an item shown in this slot from one shown
     * elsewhere.
     */
    public String selectedCollectionId;

    public static GameShowCollectFragment newInstance(int type, String selectedCollectionId, AntiqueInfoView dialog) {
        GameShowCollectFragment gameSelectDialogFragment = new GameShowCollectFragment();
        gameSelectDialogFragment.type = type;
        gameSelectDialogFragment.selectedCollectionId = selectedCollectionId;
        gameSelectDialogFragment.dialog = dialog;
        return gameSelectDialogFragment;
    }

    /**
     * One-based page number sent with each request, advanced only when the server reports another
     * page.
     */
    public int page = 1;
    public AntiqueInfoView dialog;
    public static final int TYPE_ANTIQUE = 0;
    public static final int TYPE_SHOW = 1;

    public EmptyLoadMoreView loadMoreModule;

    /**
     * Requests the current page; the antique type also sends museumType 1, while the show type
     * sends only the page.
     */
    public final void loadData() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        String url;
        if (type == TYPE_ANTIQUE) {
            params.put("museumType", 1);
            url = ApiUrls.COLLECTED_ANTIQUES_URL;
        } else {
            url = ApiUrls.COLLECTED_SHOWS_URL;
        }
        getTaskStarter().request(url, params, new ImgoHttpCallBack<UserAntiqueInfoList>() {
            @Override
            public void onSuccess(final UserAntiqueInfoList data) {
                // A null adapter means this is the first successful response, so the adapter,
                // load-more view and listener are set up only once.
                if (adapter == null) {
                    adapter = new CollectAdapter(R.layout.item_game_select_show, data.getContents());
                    binding.rv.setAdapter(adapter);
                    loadMoreModule = new EmptyLoadMoreView();
                    adapter.getLoadMoreModule().setLoadMoreView(loadMoreModule);
                    // Load-more fires when the list scrolls within 3 items of its end.
                    adapter.getLoadMoreModule().setPreLoadNumber(3);
                    // The listener captures this first response, so its hasNext decides whether
                    // the next page is fetched.
                    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onHasNext(data));
                } else {
                    adapter.addData(data.getContents());
                    //TODO 静默更新是否还需要更新已添加展览的状态
                }

                // loadMoreComplete lets another page load; loadMoreEnd stops further load-more
                // calls.
                if (data.isHasNext()) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }

                binding.vRetry.setVisibility(View.GONE);
                // Checks all rows loaded so far, not only this page, so a short later page never
                // shows the empty view.
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    if (type == TYPE_ANTIQUE) {
                        binding.vEmpty.setEmptyText("为喜欢的文物点亮收藏即可获得普通展品");
                    } else {
                        binding.vEmpty.setEmptyText("获取方式敬请期待");
                    }
                    binding.vEmpty.setEmptyImage(getContext().getDrawable(R.mipmap.curator_game_empty));
                } else {
                    binding.vEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(@Nullable UserAntiqueInfoList data, int appCode, int httpCode, @Nullable String desc, @Nullable Throwable exp) {
                super.onResult(data, appCode, httpCode, desc, exp);
                // Switches the empty view to the network-error image and text and shows the retry
                // view.
                binding.vEmpty.setEmptyImage(getContext().getDrawable(R.mipmap.curator_game_net_error));
                binding.vEmpty.setEmptyText("服务器异常");
                binding.vRetry.setVisibility(View.VISIBLE);
                ToastHelper.showNetworkErrorToast(getContext());
                // The adapter is still null if the first request failed, so this call would throw;
                // the catch swallows that case.
                try {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                } catch (Exception exp1) {
                }
            }

            // Increments page before loading, so the request asks for the next page, for example
            // page 1 then 2.
            private void onHasNext(UserAntiqueInfoList data) {
                if (data.isHasNext()) {
                    page++;
                    loadData();
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the antique type acts on a click; the show type button is dimmed to 0.4 alpha and
        // does nothing.
        binding.btnGetMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (type == TYPE_ANTIQUE) {
                    TabSwitcher.selectSecondTab();
                    ARouter.getInstance().build(DeepLinkRouter.resolve("dm://museum")).withString("target", "relics").navigation();
                    // dialog is used without a null check here, so an antique-type fragment needs
                    // a non-null dialog from newInstance.
                    dialog.dismiss();

                    ReportShowData reportShowData=new ReportShowData();
                    reportShowData.setElement_content("点击去收藏");
                    reportShowData.setElement_id("to_collect");
                    EventTracker.reportNewClick(
                            new ReportParams()
                                    .add("page", "shubo_museumHome")
                                    .add("contents",EventTracker.toJsonFiltered(reportShowData)));
                }
            }
        });
        if (type == TYPE_ANTIQUE) {
            binding.btnGetMore.setText(getString(R.string.get_more_antique));
            binding.btnGetMore.setAlpha(1);
        } else {
            binding.btnGetMore.setText(getString(R.string.get_more_show));
            binding.btnGetMore.setAlpha(0.4f);
        }

        binding.vRetry.setOnClickListener(this::onRetryClick);
    }

    /**
     * Retries the same page number, since page is not advanced on failure.
     */
    private void onRetryClick(View view) {
        TabSwitcher.selectSecondTab();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts at creation with the type and dialog that newInstance already set.
        loadData();
    }

    public CollectAdapter adapter;

    @Override
    public FragmentGameDialogCollectBinding createBinding() {
        return FragmentGameDialogCollectBinding.inflate(getLayoutInflater());
    }

    /**
     * Binds each UserAntiqueInfo to a row, reading type and selectedCollectionId from the
     * enclosing fragment.
     */
    public class CollectAdapter extends BaseQuickAdapter<UserAntiqueInfo, BaseViewHolder> implements LoadMoreModule {

        public CollectAdapter(int layoutResId, @Nullable List<UserAntiqueInfo> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, UserAntiqueInfo item) {
            // Hides the divider on the last row; with 5 items, position 4 hides it and positions 0
            // to 3 show it.
            if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
                helper.getView(R.id.v_line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
            }
            // Show rows display the name and the relation description, while antique rows display
            // only the common name.
            helper.getView(R.id.tv_name).setVisibility(type == TYPE_SHOW ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_desc).setVisibility(type == TYPE_SHOW ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_common_name).setVisibility(type == TYPE_SHOW ? View.GONE : View.VISIBLE);

            ((TextView) helper.getView(R.id.tv_name)).setText(item.getCollectionName());
            ((TextView) helper.getView(R.id.tv_common_name)).setText(item.getCollectionName());
            ((TextView) helper.getView(R.id.tv_desc)).setText(String.format(getString(R.string.relation_antique), item.getRelationName()));
            // A showState of 0 means the item is not on display, so the button offers to show it,
            // is unselected, and the shown label is hidden.
            if (item.getShowState() == 0) {
                ((TextView) helper.getView(R.id.tv_put)).setText(getString(R.string.show));
                ((TextView) helper.getView(R.id.tv_put)).setSelected(false);
                ((TextView) helper.getView(R.id.tv_put)).setVisibility(View.VISIBLE);
            } else {
                // When the item is on display, the label and button depend on whether it is in
                // this selected slot; elsewhere, the put button is hidden.
                if (TextUtils.equals(selectedCollectionId, item.getCollectionId())) {
                    //已经在展馆展示
                    ((TextView) helper.getView(R.id.tv_had_show)).setText(getString(R.string.had_show));
                    ((TextView) helper.getView(R.id.tv_put)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) helper.getView(R.id.tv_had_show)).setText(getString(R.string.had_show_other));
                    ((TextView) helper.getView(R.id.tv_put)).setVisibility(View.GONE);
                }
                ((TextView) helper.getView(R.id.tv_put)).setSelected(true);
                ((TextView) helper.getView(R.id.tv_put)).setText(getString(R.string.dont_show));
            }
            ((TextView) helper.getView(R.id.tv_had_show)).setVisibility(item.getShowState() == 0 ? View.GONE : View.VISIBLE);
            // Loads the collection image into the row's ImageView.
            ImageLoader2.loadUrlDefault(getContext(), item.getCollectionImg(), (ImageView) helper.getView(R.id.iv));

            ((TextView) helper.getView(R.id.tv_put)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores a second tap that comes too soon after the first.
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    TabSwitcher.selectSecondTab();
                    // A RuntimeException from reporting is caught so the action below still runs.
                    try{
                        ReportShowData reportShowData=new ReportShowData();
                        // The reported element reflects the state before the tap: show when not
                        // displayed, unload otherwise.
                        if (item.getShowState()==0){
                            reportShowData.setElement_content("点击展览");
                            reportShowData.setElement_id("exhibition");
                        }else {
                            reportShowData.setElement_content("点击卸下");
                            reportShowData.setElement_id("unload");
                        }

                        EventTracker.reportNewClick(
                                new ReportParams()
                                        .add("page", "shubo_museumHome")
                                        .add("contents",EventTracker.toJsonFiltered(reportShowData)));
                    }catch (RuntimeException e){
                        //忽略
                    }

                    // Without a dialog the tap only reports the click.
                    if (dialog != null) {
                        if (item.getShowState() != 0) {
                            // For the item shown in this slot, the collectionId is cleared on the
                            // object held in the adapter's list before it reaches the dialog, so
                            // later binds no longer match it to selectedCollectionId.
                            if (TextUtils.equals(selectedCollectionId, item.getCollectionId())) {
                                item.setCollectionId(null);
                            }
                        }
                        dialog.showAntiqueInfo(item);
                    }
                }
            });
        }
    }
}
