/*
 * Shows a grid of emoji read from the emoji.json asset and passes a tapped emoji to a
 * ForumInputListener. onViewCreated builds the eight-column RecyclerView and its adapter over
 * emojiItems. onActivityCreated then loads emojiNames from the asset, and refreshItems turns them
 * into items and notifies that adapter, so the adapter must exist before loading. Tapped emoji are
 * also added to RecentEmoticons, which is saved when the fragment detaches; the static itemWidth
 * sets horizontal item padding and is recomputed after a configuration change.
 */
package com.elvitia.comment.ui;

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
import com.elvitia.comment.R;
import com.elvitia.comment.bean.EmojiJsonEntity;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;
import com.elvitia.comment.widget.NestRecyclerView;

import app.comment.listener.ForumInputListener;
import app.model.ItemInfo;
import app.util.ScreenUtil;
import emoticon.RecentEmoticons;
import appcontext.AppContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends Fragment {

    /**
     * Shared by every instance and first computed when the class loads, from the application
     * context's screen width.
     */
    public static int itemWidth = calculateItemWidth();
    public final List<ItemInfo> emojiItems = new ArrayList<>();
    public final List<String> emojiNames = new ArrayList<>();
    public final List<String> groupTitles = new ArrayList<>();
    /**
     * Null when the fragment is created through the no-argument constructor; taps then do nothing.
     */
    public final ForumInputListener listener;
    /**
     * Wraps emojiItems itself, so changes to that list appear after a notify call.
     */
    public com.elvitia.comment.widget.CommentRecyclerAdapter<ItemInfo> adapter;
    public NestRecyclerView recyclerView;

    /**
     * The no-argument form lets the system recreate the fragment; such instances have no listener.
     */
    public EmojiFragment() {
        this(null);
    }

    public EmojiFragment(ForumInputListener listener) {
        this.listener = listener;
    }

    /**
     * Splits the width left after eight 30dp cells and two 15dp side margins into 16 parts, one
     * left and one right pad per column. For example, a 1080px screen at density 3 gives 1080 -
     * 720 - 90 = 270, and 270 / 16 = 16 after integer division.
     */
    public static int calculateItemWidth() {
        int i = ScreenUtil.getScreenWidth(AppContext.get()) -
                ScreenUtil.dp2px(AppContext.get(), 30) * 8 -
                ScreenUtil.dp2px(AppContext.get(), 15) * 2;
        return i / 16;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emoji_fragment_layout, container, false);
    }

    /**
     * Rebuilds emojiItems from emojiNames as emoji entries (type 1) only, then redraws;
     * setupRecycler must already have set adapter.
     */
    public final void refreshItems() {
        emojiItems.clear();
        if (emojiNames.size() != 0) {
            for (String emoji : emojiNames) {
                ItemInfo item = new ItemInfo();
                item.type = 1;
                item.text = emoji;
                emojiItems.add(item);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so setupRecycler has already created the adapter that
        // refreshItems notifies.
        loadEmojiFromAssets();
    }

    public final void loadEmojiFromAssets() {
        emojiNames.clear();
        groupTitles.clear();

        AssetManager assetManager = null;
        if (getActivity() != null) {
            assetManager = getActivity().getAssets();
        }
        // Without an activity, the method returns before the try, so refreshItems is not called
        // and the grid keeps its previous items even though the name lists were cleared.
        if (assetManager == null) {
            return;
        }
        try {
            InputStream inputStream = assetManager.open("emoji.json");
            InputStreamReader inputStreamReader =
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader buffReader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, which is enough for Gson to parse the JSON.
            while ((line = buffReader.readLine()) != null) {
                builder.append(line);
            }
            inputStream.close();
            inputStreamReader.close();
            buffReader.close();
            Gson gson = new Gson();

            EmojiJsonEntity dataSet =
                    gson.fromJson(builder.toString(), EmojiJsonEntity.class);

            // This return still passes through finally, so an empty or missing data list refreshes
            // the grid to empty.
            if (dataSet == null || dataSet.getData() == null ||
                    dataSet.getData().size() == 0) {
                return;
            }
            emojiNames.addAll(dataSet.getData());
        } catch (Exception e) {
            // Read or parse failures are only printed; finally still refreshes, and no names have
            // been added in that case.
            e.printStackTrace();
        } finally {
            refreshItems();
        }
    }

    public void setupRecycler(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.emoji_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        // Type 0 items (titles) span all eight columns; every other item takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题占满一行
                if (emojiItems.get(position).type == 0)
                    return 8;
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // 仅表情项设置间距
                if (emojiItems.get(position).type == 1) {
                    outRect.bottom = ScreenUtil.dp2px(AppContext.get(), 5);
                    outRect.top = ScreenUtil.dp2px(AppContext.get(), 5);
                    outRect.left = itemWidth;
                    outRect.right = itemWidth;
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new CommentRecyclerAdapter<ItemInfo>(emojiItems) {
            @Override
            public int getLayoutRes(int viewType) {
                // View type 0 is a title row and any other type is an emoji cell;
                // getDataItemViewType supplies each item's type.
                if (viewType == 0) {
                    return R.layout.emoji_title_layout;
                } else {
                    return R.layout.emoji_item_layout;
                }
            }

            @Override
            public int getDataItemViewType(int position) {
                return emojiItems.get(position).type;
            }

            @Override
            public void onBindItem(CommentRecyclerViewHolder holder, int position,
                                 ItemInfo item, @NonNull List<Object> payloads) {
                if (item.type == 0) {
                    holder.setText(R.id.title, item.title);
                } else {
                    holder.setText(R.id.emoji_text, item.text);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only emoji items with non-empty text are recorded as recent and sent to the
                // listener; titles, and taps when no listener is set, are ignored.
                if (emojiItems.get(position).type == 1 &&
                        listener != null && !TextUtils.isEmpty(emojiItems.get(position).text)) {
                    RecentEmoticons.getInstance().add(emojiItems.get(position).text);
                    listener.onTextChanged(emojiItems.get(position).text);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != recyclerView) {
            // Posted to the RecyclerView's queue, so the recomputation runs after this callback
            // returns; the static field changes for all instances, and the full notify makes the
            // decoration recompute its offsets.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    EmojiFragment.itemWidth = calculateItemWidth();
                    //RecyclerView position recalculation
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Persists the recent emoji list that taps have added to.
        RecentEmoticons.getInstance().save();
    }
}
