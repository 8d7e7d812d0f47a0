/*
 * Shows one page at a time of the user's collected items of one of two kinds and hands the item
 * the user picks to an AntiqueInfoView listener. onCreate restores type and collectionId from the
 * arguments, then calls loadCollects, which requests the current page. The first successful page
 * builds CollectAdapter and wires load-more, and each later page is appended to it. A row's put
 * button passes its item to the listener. The "get more" button navigates to the matching screen
 * and asks the listener to dismiss its host.
 */
package com.elvitia.mylibrary;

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
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.FragmentDialogCollectBinding;
import com.elvitia.mylibrary.model.UserAntiqueInfo;
import com.elvitia.mylibrary.model.UserAntiqueInfoList;

import app.api.ApiUrls;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.listener.AntiqueInfoView;
import app.util.CollectionUtils;
import app.widget2.EmptyLoadMoreView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ShowCollectFragment extends BaseFragment<FragmentDialogCollectBinding> {

    /**
     * With TYPE_MUSEUM, loadCollects uses the antique list endpoint and sends museumType; any
     * other value uses the show list endpoint. loadCollects and the adapter test the literals 0
     * and 1, which equal these constants.
     */
    public static final int TYPE_MUSEUM = 0;
    public static final int TYPE_STORE = 1;
    private int type;
    /**
     * Each row's collection id is compared with this value to decide whether a shown item is
     * labelled as shown here or shown elsewhere.
     */
    private String collectionId;
    /**
     * One-based page to request. Only the load-more listener increments it, just before it
     * requests again, and nothing resets it.
     */
    private int page = 1;
    private CollectAdapter adapter;
    private EmptyLoadMoreView loadMoreModule;
    private AntiqueInfoView onSelectAntiqueListener;


    /**
     * type and collectionId also go into the fragment arguments, so a copy that the framework
     * recreates reads them back in onCreate; the listener is not kept and stays null there.
     */
    public static ShowCollectFragment newInstance(int type, String collectionId,AntiqueInfoView listener) {
        ShowCollectFragment instance = new ShowCollectFragment();
        instance.type = type;
        instance. collectionId = collectionId;
        instance.onSelectAntiqueListener =listener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("collectionId", collectionId);
        instance.setArguments(args);
        return instance;
    }



    /**
     * Runs once from onCreate and again from the load-more listener. The result either creates the
     * adapter or appends to it, depending on whether a page has already succeeded.
     */
    private void loadCollects() {

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);

        String url;

        // Only the museum request carries museumType=1; the show list request sends just the page.
        if (type == 0) {
            params.put("museumType", 1);
            url = ApiUrls.USER_ANTIQUE_LIST;
        } else {
            url = ApiUrls.USER_SHOW_LIST;
        }


        getTaskStarter().request(url, params, new ImgoHttpCallBack<UserAntiqueInfoList>() {
            @Override
            public void onResult(@Nullable UserAntiqueInfoList result, int status, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(result, status, errorCode, msg, e);

                // Shows the placeholder and ends load-more. Before any page has succeeded, adapter
                // is null, so the call throws and the catch swallows it, leaving only the
                // placeholder change.
                binding.ivPlaceholder.setVisibility(View.VISIBLE);
                try {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                } catch (Exception ex) {
                    // ignored
                }
            }

            @Override
            public void onSuccess(UserAntiqueInfoList data) {

                // On the first success the adapter starts with that page's contents. Later
                // successes take the else branch and never replace the adapter or its listeners.
                if (adapter == null) {
                    adapter = new CollectAdapter(R.layout.item_select_show, data.getContents());
                    binding.rv.setAdapter(adapter);
                    loadMoreModule = new EmptyLoadMoreView();
                    adapter.getLoadMoreModule().setLoadMoreView(loadMoreModule);
                    // Load-more fires while three items still remain below the visible end, so the
                    // next page is requested before the user reaches the last row.
                    adapter.getLoadMoreModule().setPreLoadNumber(3);
                    // The listener requests the next page only when hasNext is set. Otherwise
                    // loading stops at the current end.
                    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                        if (data.isHasNext()) {
                            page++;
                            loadCollects();
                        }
                    });
                } else {
                    // The old last row is rebound because convert hides the divider only on the
                    // last position. Example: 10 rows gives lastIndex 9; after 10 more are added,
                    // row 9 is redrawn with its divider visible. An empty list gives -1 and is
                    // skipped.
                    int lastIndex = adapter.getData().size() - 1;
                    adapter.addData(data.getContents());
                    if (lastIndex >= 0) {
                        adapter.notifyItemChanged(lastIndex);
                    }
                }

                // loadMoreComplete keeps load-more armed. loadMoreEnd(false) stops it but keeps
                // the EmptyLoadMoreView in place rather than removing it.
                if (data.isHasNext()) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }

                // The placeholder depends on every row loaded so far, not on this page alone, so
                // an empty later page does not bring it back.
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    binding.ivPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    binding.ivPlaceholder.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public FragmentDialogCollectBinding createBinding() {
        return FragmentDialogCollectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Debounced. After navigating it calls the listener's dismiss, so the host closes when the
        // user leaves for another screen.
        binding.btnGetMore.setOnClickListener(view -> {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            if (type == TYPE_MUSEUM) {
                ARouter.getInstance()
                        .build(DeepLinkRouter.resolve("dm://museum"))
                        .withString("target","relics")
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build(DeepLinkRouter.resolve("dm://store"))
                        .navigation();
            }

            if (onSelectAntiqueListener != null) {
                onSelectAntiqueListener.dismiss();
            }
        });

        // The button and placeholder texts are chosen once here from type. A later change to type
        // would not update them.
        binding.btnGetMore.setText(type == TYPE_MUSEUM ? getString(R.string.get_more_antique) : getString(R.string.get_more_show));

        if(type ==TYPE_MUSEUM) {
            binding.tvPlaceHolder.setText("收藏文物即可获得普通展品");
        }else {
            binding.tvPlaceHolder.setText("获得数字文创即可获得稀有展品");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
            collectionId = getArguments().getString("collectionId");
        }
        // The first request starts as soon as the fragment is created, with page still at 1.
        loadCollects();
    }

    /**
     * Inner class, so each row reads the fragment's type, collectionId and listener. Implementing
     * LoadMoreModule is what makes getLoadMoreModule available on this adapter.
     */
    public class CollectAdapter extends BaseQuickAdapter<UserAntiqueInfo, BaseViewHolder> implements LoadMoreModule {

        public CollectAdapter(int layoutResId, @Nullable List<UserAntiqueInfo> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, UserAntiqueInfo item) {
            // Hides the divider only on the last row. loadCollects rebinds the previous last row
            // after appending so its divider reappears.
            if(holder.getAbsoluteAdapterPosition() == getData().size()-1){
                holder.getView(R.id.v_line).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            }

            ((TextView) holder.getView(R.id.tv_name)).setVisibility(type==1?View.VISIBLE:View.GONE);
            ((TextView) holder.getView(R.id.tv_desc)).setVisibility(type==1?View.VISIBLE:View.GONE);
            ((TextView) holder.getView(R.id.tv_common_name)).setVisibility(type==1?View.GONE:View.VISIBLE);

            ((TextView) holder.getView(R.id.tv_name)).setText(item.getCollectionName());
            ((TextView) holder.getView(R.id.tv_common_name)).setText(item.getCollectionName());
            ((TextView) holder.getView(R.id.tv_desc)).setText(String.format(getString(R.string.relation_antique), item.getRelationName()));


            // There are three row states. Not shown: the button reads "show" and is unselected.
            // Shown with a matching collectionId: the had_show label is set and the button is
            // visible. Shown elsewhere: had_show_other is set and the button is hidden. Both shown
            // states select the button and set its text to dont_show.
            if(item.getShowState() == 0) {
//                没有上架
                ((TextView) holder.getView(R.id.tv_put)).setText(getString(R.string.show));
                ((TextView) holder.getView(R.id.tv_put)).setSelected(false);
                ((TextView) holder.getView(R.id.tv_put)).setVisibility(View.VISIBLE);
            }else {
//                已经上架
//                判断是当前展厅还是其他展厅
                if(TextUtils.equals(collectionId,item.getCollectionId())){
                    // 当前展厅
                    ((TextView) holder.getView(R.id.tv_had_show)).setText(getString(R.string.had_show));
                    ((TextView) holder.getView(R.id.tv_put)).setVisibility(View.VISIBLE);
                }else {
                    //其他展厅
                    ((TextView) holder.getView(R.id.tv_had_show)).setText(getString(R.string.had_show_other));
                    ((TextView) holder.getView(R.id.tv_put)).setVisibility(View.GONE);
                }


                ((TextView) holder.getView(R.id.tv_put)).setSelected(true);
                ((TextView) holder.getView(R.id.tv_put)).setText(getString(R.string.dont_show));

            }

            ((TextView) holder.getView(R.id.tv_had_show)).setVisibility(item.getShowState() ==0?View.GONE:View.VISIBLE);



            ImageLoader2.loadUrlDefault(getContext(), item.getCollectionImg(), (ImageView) holder.getView(R.id.iv));

            // The item passed to the listener is the adapter's own object, so clearing its
            // collection id also changes the row's data. ShowRoomFragment reads that id, and when
            // it is empty it treats the put as emptying the slot.
            holder.getView(R.id.tv_put).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (onSelectAntiqueListener != null) {
                        if(item.getShowState() !=0){
                            // 如果是从展厅摘下文物，需要清空上次的展厅位置标记
                            if(TextUtils.equals(collectionId,item.getCollectionId())){
                                item.setCollectionId(null);
                            }
                        }
                        onSelectAntiqueListener.showAntiqueInfo(item);
                    }
                }
            });
        }

        /**
         * Only delegates to the interface default, so the library builds the load-more module in
         * its usual way.
         */
        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
            return LoadMoreModule.super.addLoadMoreModule(adapter);
        }
    }
}
