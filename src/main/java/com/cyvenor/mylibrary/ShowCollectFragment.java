/*
 * Shows a paged list of the user's collected items in one of two modes, TYPE_ANTIQUE or TYPE_SHOW,
 * and reports a tapped item through a ShowActionListener. onCreate restores type and collectionId
 * from the arguments and then calls loadData. The first successful response creates
 * CollectionAdapter, and later responses append to it. The lambda given to the adapter's i0().a()
 * fetches the next page by advancing the shared page counter. Each row shows one of three states
 * for its item: not shown, shown in the slot matching collectionId, or shown elsewhere.
 */
package com.cyvenor.mylibrary;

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
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.FragmentDialogCollectBinding;
import com.cyvenor.mylibrary.model.UserAntiqueInfo;
import com.cyvenor.mylibrary.model.UserAntiqueInfoList;

import java.util.List;

import l.c.a.b.a.t.h_2;
import l.c.a.b.a.t.l_2;
import l.c.a.b.a.t.m_2;
import lib.common.base.util.ListUtils;
import lib.core.base.config.LoginChecker;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.JumpUrlParser;
import lib.core.base.widget.adapter.ShowItemDecoration;
import lib.core.museum.listener.ShowActionListener;

public class ShowCollectFragment extends BaseFragment<FragmentDialogCollectBinding> {

    /**
     * Mode flag kept in type. TYPE_ANTIQUE adds museumType 1 and uses the antique URL, button text
     * and placeholder text; any other value takes the show branch everywhere.
     */
    public final static int TYPE_ANTIQUE = 0;
    public final static int TYPE_SHOW = 1;

    private int type;
    private String collectionId;
    private ShowActionListener listener;
    /**
     * 1-based page sent with each request. Only handleHasNext advances it and nothing resets it,
     * so another loadData call continues from the last page reached.
     */
    private int page = 1;
    private ShowItemDecoration decoration;
    private CollectionAdapter adapter;

    /**
     * type and collectionId are also stored in the arguments Bundle, which onCreate reads back. A
     * copy recreated by the framework's no-arg constructor has them and a null listener.
     */
    public static ShowCollectFragment newInstance(int type, String collectionId, ShowActionListener listener) {
        ShowCollectFragment dialog = new ShowCollectFragment();
        dialog.type = type;
        dialog.collectionId = collectionId;
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("collectionId", collectionId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Requests the page held in page from the URL that type selects. The response goes to success,
     * which builds or extends the adapter, or to failed, which shows the placeholder.
     */
    private void loadData() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        String url;
        if (type == TYPE_ANTIQUE) {
            params.put("museumType", 1);
            url = LoginChecker.ANTIQUE_COLLECTION_URL;
        } else {
            url = LoginChecker.SHOW_COLLECTION_URL;
        }

        getRequestHelper().request(url, params, new ImgoHttpCallBack<UserAntiqueInfoList>() {

            // Runs only through the lambda handed to i0().a(). When the response reports more
            // pages it increments page and calls loadData, so page 1 becomes 2 before the second
            // request.
            private void handleHasNext(UserAntiqueInfoList contents) {
                if (contents.isHasNext()) {
                    page++;
                    loadData();
                }
            }

            @Override
            public void success(UserAntiqueInfoList contents) {
                // The first success builds the adapter from that page's list and attaches it to
                // the RecyclerView; every later success takes the append branch instead.
                if (adapter == null) {
                    adapter = new CollectionAdapter(R.layout.item_select_show, contents.getContents());
                    binding.rv.setAdapter(adapter);
                    decoration = new ShowItemDecoration();
                    adapter.i0().J(decoration);
                    adapter.i0().K(3);
                    adapter.i0().a(() -> handleHasNext(contents));
                } else {
                    // E hid v_line on the row that was last before this append, so that row is
                    // rebound after o() to show its divider again. Example: with 10 rows,
                    // lastIndex is 9; a page of 10 is appended and row 9 is rebound as a middle
                    // row. On an empty list lastIndex is -1 and nothing is rebound.
                    int lastIndex = adapter.O().size() - 1;
                    adapter.o(contents.getContents());
                    if (lastIndex >= 0) {
                        adapter.notifyItemChanged(lastIndex);
                    }
                }

                // isHasNext decides which member of i0() runs: y() when more pages exist, A(false)
                // when they do not.
                if (contents.isHasNext()) {
                    adapter.i0().y();
                } else {
                    adapter.i0().A(false);
                }
                // The check uses the whole accumulated list, not this page, so an empty later page
                // keeps the placeholder hidden.
                if (ListUtils.isEmpty(adapter.O())) {
                    binding.ivPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    binding.ivPlaceholder.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(@Nullable UserAntiqueInfoList obj, int errorCode, int subCode, @Nullable String msg, @Nullable Throwable throwable) {
                // The placeholder is shown on every failure, even when earlier pages are already
                // listed.
                super.failed(obj, errorCode, subCode, msg, throwable);
                binding.ivPlaceholder.setVisibility(View.VISIBLE);
                try {
                    adapter.i0().A(false);
                } catch (Exception e) {
                    //adapter 可能尚未创建
                    return;
                }

            }
        });
    }

    @Override
    public void initViews() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fast repeat tap is ignored. Otherwise the button routes to the museum relics page for
        // TYPE_ANTIQUE or to the store in show mode, and then asks the listener to dismiss.
        binding.btnGetMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (type == TYPE_ANTIQUE) {
                    ARouter.getInstance().build(JumpUrlParser.parse("dm://museum")).withString("target", "relics").navigation();
                } else {
                    ARouter.getInstance().build(JumpUrlParser.parse("dm://store")).navigation();
                }
                // The listener given to newInstance is absent after the framework recreates the fragment.
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // The button label and the empty-list hint both depend on type, so type must be restored
        // in onCreate before initViews runs.
        binding.btnGetMore.setText(getString(type == TYPE_ANTIQUE ? R.string.get_more_antique : R.string.get_more_show));
        if (type == TYPE_ANTIQUE) {
            binding.tvPlaceHolder.setText("收藏文物即可获得普通展品");
        } else {
            binding.tvPlaceHolder.setText("获得数字文创即可获得稀有展品");
        }
    }

    @Override
    public FragmentDialogCollectBinding createBinding() {
        return FragmentDialogCollectBinding.inflate(getLayoutInflater());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Argument values replace the fields that newInstance set. If the key is absent, the
            // int falls back to the current type, which is 0 (TYPE_ANTIQUE) on a recreated
            // instance. loadData then starts the first request as soon as the fragment is created.
            type = getArguments().getInt("type", type);
            collectionId = getArguments().getString("collectionId");
        }
        loadData();
    }

    /**
     * Binds one UserAntiqueInfo per row. It reads the fragment's type, collectionId and listener,
     * which is why it is an inner class.
     */
    public class CollectionAdapter extends BaseQuickAdapter<UserAntiqueInfo, BaseViewHolder> implements m_2 {

        public CollectionAdapter(int layoutResId, @Nullable List<UserAntiqueInfo> data) {
            super(layoutResId, data);
        }

        @Override
        public void E(@NonNull BaseViewHolder holder, UserAntiqueInfo item) {

            // The divider is hidden only on the last position of the list O() returns. Show mode
            // displays tv_name and tv_desc, while antique mode displays tv_common_name instead.
            int position = holder.getAbsoluteAdapterPosition();
            if (position == O().size() - 1) {
                holder.getView(R.id.v_line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            }
            ((TextView) holder.getView(R.id.tv_name)).setVisibility(type == TYPE_SHOW ? View.VISIBLE : View.GONE);
            ((TextView) holder.getView(R.id.tv_desc)).setVisibility(type == TYPE_SHOW ? View.VISIBLE : View.GONE);
            ((TextView) holder.getView(R.id.tv_common_name)).setVisibility(type == TYPE_SHOW ? View.GONE : View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_name)).setText(item.getCollectionName());
            ((TextView) holder.getView(R.id.tv_common_name)).setText(item.getCollectionName());
            ((TextView) holder.getView(R.id.tv_desc)).setText(String.format(getString(R.string.relation_antique), item.getRelationName()));

            // showState 0 means the item is not on display: tv_put offers show, unselected, and
            // tv_had_show is hidden. Any other value shows tv_had_show and makes tv_put a selected
            // dont_show button.
            if (item.getShowState() == 0) {
                ((TextView) holder.getView(R.id.tv_put)).setText(getString(R.string.show));
                ((TextView) holder.getView(R.id.tv_put)).setSelected(false);
                ((TextView) holder.getView(R.id.tv_put)).setVisibility(View.VISIBLE);
            } else {
                // An item shown where collectionId points keeps tv_put visible so it can be taken
                // down. An item shown elsewhere gets had_show_other and no button.
                // TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(collectionId, item.getCollectionId())) {
                    ((TextView) holder.getView(R.id.tv_had_show)).setText(getString(R.string.had_show));
                    ((TextView) holder.getView(R.id.tv_put)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) holder.getView(R.id.tv_had_show)).setText(getString(R.string.had_show_other));
                    ((TextView) holder.getView(R.id.tv_put)).setVisibility(View.GONE);

                }
                ((TextView) holder.getView(R.id.tv_put)).setSelected(true);
                ((TextView) holder.getView(R.id.tv_put)).setText(getString(R.string.dont_show));
            }
            ((TextView) holder.getView(R.id.tv_had_show)).setVisibility(item.getShowState() == 0 ? View.GONE : View.VISIBLE);

            ImageLoader.load(N(), item.getCollectionImg(), (ImageView) holder.getView(R.id.iv));
            ((TextView) holder.getView(R.id.tv_put)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // With no listener, as after recreation, taps do nothing. Tapping the item
                    // already shown at collectionId sets its collectionId to null before reporting
                    // it; an empty-id check such as the one in ShowRoomFragment's put observer
                    // treats that as a removal.
                    if (listener != null) {
                        if (item.getShowState() != 0 && TextUtils.equals(collectionId, item.getCollectionId())) {
                            item.setCollectionId(null);
                        }
                        listener.onCollectionSelected(item);
                    }
                }
            });
        }

        //创建适配器的分页加载模块
        @Override
        public h_2 f(BaseQuickAdapter adapter) {
            return l_2.a(this, adapter);
        }
    }
}
