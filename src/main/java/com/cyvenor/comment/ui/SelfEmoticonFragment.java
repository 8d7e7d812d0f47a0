/*
 * Shows the user's own emoticons in a four-column grid and lets them pick one or select several in
 * an edit mode. Data arrives as a serializable page in the arguments and is appended by setData,
 * which also handles later pages from load-more. The emoticons list backs the adapter, and the
 * editMode flag decides both how each cell is bound and what a tap does. In edit mode each item's
 * selected flag and the selectedEmoticons list change together, and the delete label shows their
 * count. The view lookups in initViews must run before setData touches them, which holds because
 * onActivityCreated runs after onViewCreated.
 */
package com.cyvenor.comment.ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.ExpressionsEntity;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;
import com.cyvenor.comment.widget.MGRecyclerView;
import com.cyvenor.comment.widget.NestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.AppContext;
import lib.core.base.util.AnimationUtil;
import lib.core.base.util.ScreenUtil;
import lib.core.base.util.CollectionUtil;
import lib.app.action.click.FastClickChecker;
import lib.app.comment.emoticon.EmoticonListener;
import lib.app.support.DeleteHelper;

public class SelfEmoticonFragment extends Fragment {

    /**
     * Bundle key under which onActivityCreated reads a serializable ExpressionsEntity.Data.
     */
    public static final String ARGUMENT_KEY = "SELF_EMOTICON_KEY";

    private DeleteHelper deleteHelper;
    /**
     * Final, so a fragment built through the no-argument constructor keeps a null listener, and
     * every call on it is guarded.
     */
    private final EmoticonListener listener;
    private RelativeLayout emptyLayout;
    private TextView deleteView;
    private TextView editView;
    private Animation showAnimation;
    private Animation hideAnimation;
    private CommentRecyclerAdapter<ExpressionsEntity.Data.PicUrl> adapter;
    private boolean editMode;
    /**
     * Backing list handed to the adapter, so every change here must be followed by an adapter
     * notify call.
     */
    private final List<ExpressionsEntity.Data.PicUrl> emoticons = new ArrayList<>();
    /**
     * Holds the same items whose selected flag is true, so its size is the number shown on the
     * delete label.
     */
    private final List<ExpressionsEntity.Data.PicUrl> selectedEmoticons = new ArrayList<>();
    /**
     * The last non-empty page given to setData, which replaces any earlier one.
     */
    private ExpressionsEntity.Data data;

    private LinearLayout editLayout;

    public SelfEmoticonFragment() {
        this(null);
    }

    public SelfEmoticonFragment(EmoticonListener listener) {
        this.listener = listener;
    }

    private void deleteSelected() {
        // Nothing to delete without a helper or a selection, and the helper only exists once
        // initViews has run.
        if (this.deleteHelper == null || CollectionUtil.isEmpty(this.selectedEmoticons)) {
            return;
        }
        if (this.data == null) {
            return;
        }
        // Joins the oss keys of the selected emoticons, comma separated
        StringBuilder sb = new StringBuilder();
        // A comma follows each key except the one at the last index, and items with a null or
        // empty key are skipped. For example, keys a, b and c give "a,b,c".
        for (int i = 0; i < selectedEmoticons.size(); i++) {
            ExpressionsEntity.Data.PicUrl picUrl = selectedEmoticons.get(i);
            if (picUrl != null && !TextUtils.isEmpty(picUrl.ossKey)) {
                if (i != selectedEmoticons.size() - 1) {
                    sb.append(picUrl.ossKey);
                    sb.append(",");
                } else {
                    sb.append(picUrl.ossKey);
                }
            }
        }
    }

    /**
     * Drops the selected items from the grid, then leaves edit mode, which clears the selection
     * and the flags. If the grid ends up empty, the empty layout replaces the edit button.
     */
    private void removeSelected() {
        if (selectedEmoticons.size() == 1) {
            int indexOf = emoticons.indexOf(selectedEmoticons.get(0));
            if (indexOf != -1) {
                emoticons.remove(selectedEmoticons.get(0));
                adapter.notifyItemChanged(indexOf);
            }
        } else if (selectedEmoticons.size() > 1) {
            emoticons.removeAll(selectedEmoticons);
            adapter.notifyDataSetChanged();
        }
        exitEditMode();
        if (emoticons.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            editView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the selected flag on every item as well as clearing the list, so reopening edit mode
     * starts with nothing ticked. The full rebind hides the select icons, because bindItem reads
     * editMode.
     */
    private void exitEditMode() {
        editMode = false;
        selectedEmoticons.clear();
        for (ExpressionsEntity.Data.PicUrl picUrl : emoticons) {
            if (picUrl != null) {
                picUrl.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        deleteView.setText(getResources().getString(R.string.expression_del, 0));
        // hideAnimation slides the layout down by a screen height and sets it to GONE when the
        // animation ends.
        editLayout.startAnimation(hideAnimation);
        editView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty page shows the empty state only when nothing is loaded yet, so an empty
     * load-more result never hides items already on screen.
     */
    public void setData(@Nullable ExpressionsEntity.Data data) {
        if (data == null || data.picUrls == null || data.picUrls.size() == 0) {
            if (emoticons.size() != 0) {
                return;
            }
            emptyLayout.setVisibility(View.VISIBLE);
            editView.setVisibility(View.GONE);
            return;
        }
        this.data = data;
        emptyLayout.setVisibility(View.GONE);
        editView.setVisibility(View.VISIBLE);
        if (emoticons.size() == 0) {
            emoticons.addAll(data.picUrls);
            adapter.notifyDataSetChanged();
        } else {
            // Later pages are appended and only the new range is announced. For example, with 8
            // items shown and 4 arriving, the call is notifyItemRangeInserted(8, 4).
            int startIndex = emoticons.size();
            emoticons.addAll(data.picUrls);
            adapter.notifyItemRangeInserted(startIndex, data.picUrls.size());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.self_emoticon_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        editLayout = view.findViewById(R.id.llEdit);
        deleteView = view.findViewById(R.id.tvDel);
        deleteView.setText(getResources().getString(R.string.expression_del, 0));
        TextView textView = view.findViewById(R.id.tvDone);
        editView = view.findViewById(R.id.tvEdit);
        emptyLayout = view.findViewById(R.id.rlEmpty);
        deleteHelper = new DeleteHelper(getContext());
        // The layout slides up from one screen height below its place to its place, and is made
        // visible as the animation starts.
        showAnimation = AnimationUtil.translate(0, 0, ScreenUtil.getScreenHeight(getActivity()), 0, new AnimationUtil.AnimationCallback() {
            @Override
            public void onStart() {
                editLayout.setVisibility(View.VISIBLE);
            }
        });
        hideAnimation = AnimationUtil.translate(0, 0, 0, ScreenUtil.getScreenHeight(getActivity()), new AnimationUtil.AnimationCallback() {
            @Override
            public void onEnd() {
                editLayout.setVisibility(View.GONE);
            }
        });
        NestRecyclerView nestRecyclerView = view.findViewById(R.id.rvList);
        nestRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        nestRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The space left in each column after a 70dp cell, with 15dp margins on both sides
                // of the screen. For example, a 1080px screen at density 3 gives (1080 - 90) / 4 -
                // 210 = 37px.
                final int width = ((ScreenUtil.getScreenWidth(AppContext.get()) - ScreenUtil.dpToPx(AppContext.get(), 15) * 2) / 4) - ScreenUtil.dpToPx(AppContext.get(), 70);

                outRect.bottom = ScreenUtil.dpToPx(AppContext.get(), 12);

                // Adapter position / 4 == 0 means the first row, which gets 15dp on top instead of
                // 12dp.
                if (parent.getChildAdapterPosition(view) / 4 == 0) {
                    outRect.top = ScreenUtil.dpToPx(AppContext.get(), 15);
                } else {
                    outRect.top = ScreenUtil.dpToPx(AppContext.get(), 12);
                }

                // Shares the spare width across the four columns so the gaps between neighbours
                // match. With 37px the left and right offsets are 0/37, 12/24, 24/12 and 37/0,
                // which gives gaps of 49, 48 and 49px.
                if (parent.getChildAdapterPosition(view) % 4 == 0) {
                    outRect.left = 0;
                    outRect.right = width;
                }

                if (parent.getChildAdapterPosition(view) % 4 == 1) {
                    outRect.left = width / 3;
                    outRect.right = width * 2 / 3;
                }

                if (parent.getChildAdapterPosition(view) % 4 == 2) {
                    outRect.left = width * 2 / 3;
                    outRect.right = width / 3;
                } else if (parent.getChildAdapterPosition(view) % 4 == 3) {
                    outRect.left = width;
                    outRect.right = 0;
                }

            }
        });
        adapter = new CommentRecyclerAdapter<ExpressionsEntity.Data.PicUrl>(emoticons) {
            @Override
            public int getItemLayoutRes(int viewType) {
                return R.layout.self_expression_item_layout;
            }

            @Override
            public void bindItem(CommentRecyclerViewHolder helper, int position, ExpressionsEntity.Data.PicUrl item, @NonNull List<Object> payloads) {
                // Every bind reloads the image and picks the select icon from editMode and the
                // item's flag, so a change to either needs a notify call to show.
                helper.loadRoundedImageWithPlaceholder(getActivity(), R.id.ivImage, item.picUrl, R.drawable.shape_placeholder, 0);
                if (editMode) {
                    helper.setVisibility(R.id.ivSelect, View.VISIBLE);
                    if (item.selected) {
                        helper.setImageResource(R.id.ivSelect, R.mipmap.icon_expression_selected);
                    } else {
                        helper.setImageResource(R.id.ivSelect, R.mipmap.icon_expression_unselected);
                    }
                } else {
                    helper.setVisibility(R.id.ivSelect, View.GONE);
                }
            }
        };
        nestRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (editMode) {
                    // The flag and the list membership are toggled together, so they stay in step.
                    // The label is then redrawn with the new count.
                    ExpressionsEntity.Data.PicUrl picUrl = emoticons.get(position);
                    if (picUrl.selected) {
                        picUrl.selected = false;
                        selectedEmoticons.remove(picUrl);
                    } else {
                        picUrl.selected = true;
                        selectedEmoticons.add(picUrl);
                    }
                    adapter.notifyItemChanged(position);
                    deleteView.setText(getResources().getString(R.string.expression_del, selectedEmoticons.size()));
                } else {
                    // Outside edit mode a tap passes the item's image URL to the listener instead
                    // of selecting it.
                    if (listener != null) {
                        listener.onEmoticonClick(emoticons.get(position).picUrl);
                    }
                }
            }
        });
        editView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View clickedView) {
                if (FastClickChecker.isFastClick()) {
                    return;
                }
                // Setting the flag before the full rebind makes every cell show its select icon.
                editMode = true;
                adapter.notifyDataSetChanged();
                editView.setVisibility(View.GONE);
                editLayout.startAnimation(showAnimation);
            }
        });

        nestRecyclerView.setLoadingData(new MGRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored during edit mode, so the list cannot grow while a selection
                // is being made.
                if (!editMode) {
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (FastClickChecker.isFastClick()) {
                    return;
                }
                deleteSelected();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (FastClickChecker.isFastClick()) {
                    return;
                }
                exitEditMode();
            }
        });
    }

    /**
     * Reads the initial page here rather than in the constructor, because setData needs the views
     * that initViews has already found.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        ExpressionsEntity.Data data = (ExpressionsEntity.Data) arguments.getSerializable(ARGUMENT_KEY);
        setData(data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The rebind is posted to run after the configuration change is handled. This re-lays out
        // the cells, and the item decoration recomputes its offsets from the current screen width.
        if (editLayout != null) {
            editLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

}
