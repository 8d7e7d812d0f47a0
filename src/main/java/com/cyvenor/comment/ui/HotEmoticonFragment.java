/*
 * Shows one hot-expression group as a four-column grid of images. The group arrives as a
 * Serializable fragment argument. onActivityCreated copies the group's expressions into the list
 * that the adapter wraps, which setupViews created earlier during onViewCreated. An item
 * decoration spreads the spare row width evenly across the columns. Tapping an image passes its
 * picture URL to the ExpressionListener.
 */
package com.cyvenor.comment.ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.ExpressionsNewEntity;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;
import com.cyvenor.comment.widget.NestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.common.app.AppContext;
import lib.common.app.util.DensityUtils;
import lib.module.comment.listener.ExpressionListener;

public class HotEmoticonFragment extends Fragment {
    private NestRecyclerView recyclerView;
    private final List<ExpressionsNewEntity.Expression> expressions = new ArrayList<>();
    /**
     * Argument key under which the host stores the ExpressionGroup to display.
     */
    public static final String ARGUMENT_KEY = "HOT_EMOTION_KEY";

    /**
     * May be null when the no-argument constructor is used; taps are then ignored.
     */
    private final ExpressionListener callback;
    private CommentRecyclerAdapter<ExpressionsNewEntity.Expression> adapter;

    public HotEmoticonFragment() {
        this(null);
    }

    public HotEmoticonFragment(ExpressionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }
        // A missing or empty group leaves the grid empty; a group with expressions replaces the
        // whole list.
        ExpressionsNewEntity.ExpressionGroup group = (ExpressionsNewEntity.ExpressionGroup) bundle.getSerializable(ARGUMENT_KEY);

        if (group != null && group.expressions != null && group.expressions.size() != 0) {
            expressions.clear();
            expressions.addAll(group.expressions);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (recyclerView != null) {
            // Deferred redraw so the decoration recomputes its spacing from the screen width after
            // the configuration change.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hot_emoticon_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
    }

    public void setupViews(View root, @Nullable Bundle savedInstanceState) {
        recyclerView = root.findViewById(R.id.rvList);
        GridLayoutManager emojiLayoutManager = new GridLayoutManager(getContext(), 4);

        recyclerView.setLayoutManager(emojiLayoutManager);

        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spare width per column around a 70dp image; e.g. a 1080px screen at density 3
                // gives (1080 - 90) / 4 - 210 = 37 with integer division.
                int space = (DensityUtils.getScreenWidth(AppContext.getAppContext()) - DensityUtils.dp2px(AppContext.getAppContext(), 15.0F) * 2) / 4 - DensityUtils.dp2px(AppContext.getAppContext(), 70.0F);

                outRect.bottom = DensityUtils.dp2px(AppContext.getAppContext(), 12.0F);

                // Items in the first row (positions 0 to 3) get 15dp above; later rows get 12dp.
                if (parent.getChildAdapterPosition(view) / 4 == 0) {
                    outRect.top = DensityUtils.dp2px(AppContext.getAppContext(), 15.0F);
                } else {
                    outRect.top = DensityUtils.dp2px(AppContext.getAppContext(), 12.0F);
                }

                // Column insets sum to space in every column, so cells stay equal: with space 37,
                // columns get 0/37, 12/24, 24/12 and 37/0 as left/right.
                if( parent.getChildAdapterPosition(view) % 4 == 0 ) {
                    outRect.left = 0;
                    outRect.right = space;
                }

                if( parent.getChildAdapterPosition(view) % 4 == 1 ) {
                    outRect.left = space / 3;
                    outRect.right = space * 2 / 3;
                }

                if( parent.getChildAdapterPosition(view) % 4 == 2 ) {
                    outRect.left = space * 2 / 3;
                    outRect.right = space / 3;
                } else if( parent.getChildAdapterPosition(view) % 4 == 3 ) {
                    outRect.left = space;
                    outRect.right = 0;
                }
            }
        };
        recyclerView.addItemDecoration(decoration);

        adapter = new CommentRecyclerAdapter<ExpressionsNewEntity.Expression>(expressions) {
            @Override
            public int getItemLayoutRes(int viewType) {
                return R.layout.hot_emoticon_item_layout;
            }

            @Override
            public void bindItem(CommentRecyclerViewHolder holder, int position, ExpressionsNewEntity.Expression expression, @NonNull List<Object> payloads) {
                // Images load from each expression's URL, with a placeholder shape shown until the
                // load completes.
                holder.loadImageWithPlaceholder(HotEmoticonFragment.this.getActivity(), R.id.emoticon_iv, expression.picUrl, R.drawable.shape_placeholder);
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped image's URL, not its position, to the listener.
                if (callback != null) {
                    callback.onExpressionClick(expressions.get(position).picUrl);
                }
            }
        });
    }
}
