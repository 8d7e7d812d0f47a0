/*
 * Shows one hot expression group as a four-column image grid with hand-tuned spacing. The group
 * arrives as a serializable argument. initRecycler builds the adapter in onViewCreated, and the
 * group's items are then copied into expressions in onActivityCreated. A tap sends the tapped
 * item's picUrl to the listener's sendText; when the host is ExpressionNewFragment, that call is
 * relayed to its selection listener as a picture pick.
 */
package com.elvitia.comment.ui;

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

import app.comment.listener.ForumInputListener;
import app.util.ScreenUtil;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.ExpressionsNewEntity;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;
import com.elvitia.comment.widget.NestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;

public class HotEmoticonFragment extends Fragment {
    /**
     * Bundle key shared with ExpressionNewFragment, which stores each group under it.
     */
    public static final String HOT_EMOTION_KEY_NAME = "HOT_EMOTION_KEY";
    public NestRecyclerView recyclerView;
    /**
     * Null when the fragment is built with the no-argument constructor, in which case taps are
     * ignored.
     */
    public final ForumInputListener listener;
    /**
     * Backing list for expressionAdapter; click positions index directly into it.
     */
    public final List<ExpressionsNewEntity.Expression> expressions = new ArrayList<>();
    public CommentRecyclerAdapter<ExpressionsNewEntity.Expression> expressionAdapter;
    
    /**
     * Leaves listener null, so a fragment created this way shows the grid but sends nothing on
     * taps.
     */
    public HotEmoticonFragment() {
        this.listener = null;
    }

    public HotEmoticonFragment(ForumInputListener listener) {
        this.listener = listener;
    }

    public void initRecycler(View rootView, @Nullable Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.rvList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Screen width minus 15dp on each side is split into four columns, and offset is
                // what each column has beyond a 70dp cell. For example, if the screen is 1080px
                // and dipToPx turns 15dp into 45px and 70dp into 210px, col is (1080 - 90) / 4 =
                // 247 and offset is 37.
                int screenWidth = ScreenUtil.getScreenWidth2(AppContext.getContext());
                int space = ScreenUtil.dipToPx(AppContext.getContext(), 15.0F) * 2;
                int col = (screenWidth - space) /4;
                int offset = col - ScreenUtil.dipToPx(AppContext.getContext(), 70.0F);

                // Every item gets 12dp below. Only the first row, positions 0 to 3, gets 15dp
                // above instead of 12dp.
                outRect.bottom = ScreenUtil.dipToPx(AppContext.getContext(), 12.0F);
                if (parent.getChildAdapterPosition(view) / 4 == 0) {
                    outRect.top = ScreenUtil.dipToPx(AppContext.getContext(), 15.0F);
                } else {
                    outRect.top = ScreenUtil.dipToPx(AppContext.getContext(), 12.0F);
                }

                // Each column's left and right insets add up to about offset, split so the gaps
                // between neighbours come out nearly even. With offset 37 the columns get (0, 37),
                // (12, 24), (24, 12) and (37, 0), leaving gaps of 49, 48 and 49.
                if (parent.getChildAdapterPosition(view) % 4 == 0) {
                    outRect.left = 0;
                    outRect.right = offset;
                }
                if (parent.getChildAdapterPosition(view) % 4 == 1) {
                    outRect.left = offset / 3;
                    outRect.right = offset * 2 / 3;
                }
                if (parent.getChildAdapterPosition(view) % 4 == 2) {
                    outRect.left = offset * 2 / 3;
                    outRect.right = offset / 3;
                } else if (parent.getChildAdapterPosition(view) % 4 == 3) {
                    outRect.left = offset;
                    outRect.right = 0;
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        expressionAdapter = new CommentRecyclerAdapter<ExpressionsNewEntity.Expression>(expressions) {
            @Override
            public void onBindItem(CommentRecyclerViewHolder holder, int pos, ExpressionsNewEntity.Expression expression,@NonNull List<Object> payloads) {
                // Loads picUrl into the cell, passing shape_placeholder as the placeholder
                // drawable.
                holder.setImageWithPlaceholder(getActivity(),R.id.emoticon_iv, expression.picUrl, R.drawable.shape_placeholder);
            }

            @Override
            public int getLayoutRes(int viewType) {
                return  R.layout.hot_emoticon_item_layout;
            }
        };
        recyclerView.setAdapter(expressionAdapter);
        expressionAdapter.setOnItemClickListener((view, position) -> {
            if (listener != null) {
                listener.sendText(expressions.get(position).picUrl);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the grid stays empty.
        if (bundle == null) {
            return;
        }
        ExpressionsNewEntity.ExpressionGroup expressionGroup = (ExpressionsNewEntity.ExpressionGroup) bundle.getSerializable(HOT_EMOTION_KEY_NAME);
        // A missing or empty group leaves the list untouched. expressionAdapter is non-null here
        // because onViewCreated, which builds it, runs before onActivityCreated.
        if (expressionGroup != null && expressionGroup.expressions != null && expressionGroup.expressions.size() != 0) {
            expressions.clear();
            expressions.addAll(expressionGroup.expressions);
            expressionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置变化后延迟刷新表情列表
        if(recyclerView != null)
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (expressionAdapter != null) {
                    expressionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hot_emoticon_fragment_layout,container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler(view, savedInstanceState);
    }
}
