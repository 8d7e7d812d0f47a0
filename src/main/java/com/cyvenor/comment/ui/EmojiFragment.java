/*
 * Loads a list of emoji strings from the app's bundled "emoji.json" asset and shows them as
 * tappable text cells in an eight-column grid. Parsing runs in onActivityCreated, after
 * onViewCreated has built the adapter, and the finally step rebuilds the item list and notifies
 * that adapter whatever the parse outcome. A static span value, computed from the screen width,
 * sets each cell's side padding. It is recomputed after a configuration change. A tap records the
 * emoji with EmojiManager and then passes its text to the ExpressionListener given at
 * construction.
 */
package com.cyvenor.comment.ui;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.EmojiJsonEntity;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;
import com.cyvenor.comment.widget.NestRecyclerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lib.common.app.AppContext;
import lib.common.app.util.DensityUtils;
import lib.module.comment.bean.EmojiItem;
import lib.module.comment.listener.ExpressionListener;
import lib.module.comment.manager.EmojiManager;

public class EmojiFragment extends Fragment {
    /**
     * Computed once when the class loads and shared by every instance; the item decoration uses it
     * as a left and right pixel inset per cell, so a new value only takes effect once the adapter
     * redraws.
     */
    private static int spanCount = computeSpanCount();
    private NestRecyclerView recyclerView;
    private final List<EmojiItem> items = new ArrayList<>();
    /**
     * Raw emoji strings from the asset, in file order; rebuildItems turns each into one grid item.
     */
    private final List<String> emojiNames = new ArrayList<>();
    private final List<String> unusedEmojiNames = new ArrayList<>();
    /**
     * Null when the no-argument constructor is used, in which case taps do nothing.
     */
    private final ExpressionListener listener;
    private CommentRecyclerAdapter<EmojiItem> adapter;

    public EmojiFragment() {
        this(null);
    }

    public EmojiFragment(ExpressionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadEmojiJson();
    }

    /**
     * Reads the whole asset into one string, parses it with Gson into EmojiJsonEntity and copies
     * its data list into emojiNames; any exception is printed and the grid ends up empty.
     */
    private void loadEmojiJson() {
        emojiNames.clear();
        unusedEmojiNames.clear();
        AssetManager assetManager = null;

        if (getActivity() != null) {
            assetManager = getActivity().getAssets();
        }
        // Without an activity there are no assets to read, so it returns before rebuildItems and
        // the item list keeps its old contents.
        if (assetManager == null) {
            return;
        }

        try {
            InputStream inputStream = assetManager.open("emoji.json");
            InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder data = new StringBuilder();
            String line;
            // readLine drops the line breaks, so the lines are joined directly; JSON does not need
            // them.
            while ((line = bufferedReader.readLine()) != null) {
                data.append(line);
            }
            inputStream.close();
            isr.close();
            bufferedReader.close();

            Gson gson = new Gson();
            EmojiJsonEntity entity = gson.fromJson(data.toString(), EmojiJsonEntity.class);

            // A null entity or a null or empty data list leaves emojiNames empty, which gives an
            // empty grid.
            if( entity != null && entity.getData() != null && entity.getData().size() != 0 ) {
                emojiNames.addAll(entity.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the adapter is always refreshed once a load was
            // attempted.
            rebuildItems();
        }
    }

    /**
     * Spare width after eight 30dp cells and 15dp margins on both sides, split over 16 cell sides;
     * e.g. a 1080px screen at density 3 gives (1080 - 720 - 90) / 16 = 16 with integer division.
     */
    private static int computeSpanCount() {
        return (DensityUtils.getScreenWidth(AppContext.getAppContext()) - DensityUtils.dp2px(AppContext.getAppContext(), 30.0F) * 8 - DensityUtils.dp2px(AppContext.getAppContext(), 15.0F) * 2) / 16;
    }

    public static int measureSpanCount() {
        return computeSpanCount();
    }

    public static int getSpanCount() {
        return spanCount;
    }

    /**
     * Overrides the shared inset for all instances and returns the stored value.
     */
    public static int setSpanCount(int spanCount) {
        EmojiFragment.spanCount = spanCount;
        return EmojiFragment.spanCount;
    }

    /**
     * Every emoji name becomes a DATA_VIEW item, so each one occupies a single grid column.
     */
    private void rebuildItems() {
        items.clear();

        if (emojiNames.size() != 0) {
            for (String emojiName : emojiNames) {
                EmojiItem emojiItem = new EmojiItem();
                emojiItem.type = DATA_VIEW;
                emojiItem.text = emojiName;
                items.add(emojiItem);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * View types shared by the span lookup, the item decoration and the adapter's layout choice.
     */
    private static final int DESC_VIEW = 0;
    private static final int DATA_VIEW = 1;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (recyclerView != null) {
            // Posting defers the recomputation to the view's message queue, so it runs after the
            // current configuration dispatch finishes; the notify then re-applies the decoration
            // with the new inset.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    spanCount = measureSpanCount();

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
        return inflater.inflate(R.layout.emoji_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
    }

    public void setupViews(View root, @Nullable Bundle savedInstanceState) {
        recyclerView = root.findViewById(R.id.emoji_recycler);
        // Eight columns: DESC_VIEW rows span all eight, while DATA_VIEW items take one each.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 8);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if( items.get(position).type == DESC_VIEW ) {
                    return 8;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final int centerPosition = parent.getChildAdapterPosition(view);

                // Only emoji cells get spacing: 5dp above and below, and spanCount pixels on each
                // side.
                if (items.get(centerPosition).type == DATA_VIEW) {
                    outRect.bottom = DensityUtils.dp2px(AppContext.getAppContext(), 5.0F);
                    outRect.top = DensityUtils.dp2px(AppContext.getAppContext(), 5.0F);
                    outRect.left = spanCount;
                    outRect.right = spanCount;
                }
            }
        };
        recyclerView.addItemDecoration(decoration);

        adapter = new CommentRecyclerAdapter<EmojiItem>(items) {
            @Override
            public void bindItem(CommentRecyclerViewHolder holder,
                                    int position, EmojiItem item, @NonNull List<Object> payloads) {
                if (item.type == DESC_VIEW) {
                    holder.setText(R.id.title, item.title);
                }else {
                    holder.setText(R.id.emoji_text, item.text);
                }
            }

            @Override
            public int getDataViewType(int position) {
                return items.get(position).type;
            }

            @Override
            public int getItemLayoutRes(int viewType) {
                if (viewType == DESC_VIEW) {
                    return R.layout.emoji_title_layout;
                } else {
                    return R.layout.emoji_item_layout;
                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Acts only for emoji cells with non-empty text and a listener set; usage is
                // recorded before the listener is told.
                if (items.get(position).type == DATA_VIEW && listener != null && !TextUtils.isEmpty(items.get(position).text)) {
                    EmojiManager.getInstance().recordUsage(items.get(position).text);
                    listener.onEmojiClick(items.get(position).text);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the shared EmojiManager singleton each time this fragment detaches.
        EmojiManager.getInstance().release();
    }
}
