/*
 * Shows a four-column grid of the user's saved expression images and lets the user send one or
 * select several in an edit mode. The view hierarchy is wired in initViews from onViewCreated, and
 * onActivityCreated then feeds the serialized argument data to setData, so views exist before data
 * arrives. The items list, each item's selected flag and the selectedItems list make up the shared
 * state; a tap in edit mode changes all three together, and exitEditMode resets them. Outside edit
 * mode a tap forwards the image URL to the input listener.
 */
package com.elvitia.comment.ui;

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

import app.clicks.DoubleClickUtil;
import app.comment.listener.ForumInputListener;
import app.common.task.TaskRequestBuilder;
import app.util.AnimationHelper;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.ExpressionsEntity;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;
import com.elvitia.comment.widget.MGRecyclerView;
import com.elvitia.comment.widget.NestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;

public class SelfEmoticonFragment extends Fragment {

    public TaskRequestBuilder taskBuilder;
    public ExpressionsEntity.Data data;
    /**
     * Passed to the adapter at creation, so every change to it here is followed by an adapter
     * notify call to keep the grid in step.
     */
    public final List<ExpressionsEntity.Data.PicUrl> items = new ArrayList<>();
    /**
     * Holds the same objects as items whose selected flag is true; the item click handler and
     * exitEditMode keep the two in agreement.
     */
    public final List<ExpressionsEntity.Data.PicUrl> selectedItems = new ArrayList<>();
    public RelativeLayout emptyLayout;

    public boolean editing;
    public TextView editText;
    public LinearLayout editLayout;
    public Animation showAnim;
    public Animation hideAnim;
    public TextView deleteText;
    public CommentRecyclerAdapter<ExpressionsEntity.Data.PicUrl> adapter;
    /**
     * Argument key under which the caller stores a serializable Data object, read back in
     * onActivityCreated.
     */
    public static final String KEY = "SELF_EMOTICON_KEY";
    public final ForumInputListener listener;

    public SelfEmoticonFragment(ForumInputListener listener) {
        this.listener = listener;
    }

    /**
     * Used when the system re-creates the fragment, which leaves listener null; every listener
     * call checks for null, so sending and cancelling are then skipped.
     */
    public SelfEmoticonFragment() {
        this(null);
    }

    // Only walks the selected items; no deletion request is issued here.
    public final void checkSelected() {
        // Returns early with no task builder, no selection or no loaded data; data is only set by
        // setData when it holds at least one picture.
        if (this.taskBuilder == null || CollectionUtils.isEmpty(this.selectedItems)) {
            return;
        }
        if (this.data == null) {
            return;
        }
        for (int i = 0; i < this.selectedItems.size(); i++) {
            ExpressionsEntity.Data.PicUrl picUrl = this.selectedItems.get(i);
            if (picUrl != null && !TextUtils.isEmpty(picUrl.ossKey)) {
                this.selectedItems.size();
            }
        }
    }

    /**
     * Order matters: selectedItems must be cleared and every flag reset before the rebind, or old
     * selection icons would be redrawn.
     */
    public final void exitEditMode() {
        this.editing = false;
        this.selectedItems.clear();
        for (ExpressionsEntity.Data.PicUrl picUrl : this.items) {
            if (picUrl != null) {
                picUrl.selected = false;
            }
        }
        this.adapter.notifyDataSetChanged();
        this.deleteText.setText(getResources().getString(R.string.expression_del, 0));
        this.editLayout.startAnimation(this.hideAnim);
        this.editText.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before exitEditMode, which clears selectedItems; calling that first would leave
     * nothing to remove.
     */
    public final void removeSelectedItems() {
        if (this.selectedItems.size() == 1) {
            // A single selection is located by indexOf, and only that position is notified;
            // several selections fall back to a full refresh.
            int indexOf = this.items.indexOf(this.selectedItems.get(0));
            if (indexOf != -1) {
                this.items.remove(this.selectedItems.get(0));
                this.adapter.notifyItemChanged(indexOf);
            }
        } else if (this.selectedItems.size() > 1) {
            this.items.removeAll(this.selectedItems);
            this.adapter.notifyDataSetChanged();
        }
        exitEditMode();
        // When the last image is gone, the empty state replaces the grid and the edit button is
        // hidden so edit mode cannot be entered on nothing.
        if (this.items.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.editText.setVisibility(View.GONE);
        }
    }

    public void setData(ExpressionsEntity.Data data) {
        // Empty or null input shows the empty state only when nothing is already loaded, so a
        // later empty page never hides existing images.
        if (data == null || data.picUrls == null || data.picUrls.size() == 0) {
            if (this.items.size() != 0) {
                return;
            }
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.editText.setVisibility(View.GONE);
            return;
        }
        this.data = data;
        this.emptyLayout.setVisibility(View.GONE);
        this.editText.setVisibility(View.VISIBLE);
        // The first load refreshes the whole list; later calls append. Example: with 8 items and 4
        // new pictures, the range inserted starts at 8 with count 4.
        if (this.items.size() == 0) {
            this.items.addAll(data.picUrls);
            this.adapter.notifyDataSetChanged();
            return;
        }
        int size = this.items.size();
        this.items.addAll(data.picUrls);
        this.adapter.notifyItemRangeInserted(size, data.picUrls.size());
    }

    /**
     * Must run before setData, exitEditMode or any click, since they dereference the views,
     * adapter and animations assigned here.
     */
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        this.editLayout = view.findViewById(R.id.llEdit);
        this.deleteText = view.findViewById(R.id.tvDel);
        this.deleteText.setText(getResources().getString(R.string.expression_del, 0));

        TextView done = view.findViewById(R.id.tvDone);
        this.editText = view.findViewById(R.id.tvEdit);
        this.emptyLayout = view.findViewById(R.id.rlEmpty);
        this.taskBuilder = new TaskRequestBuilder(getContext());
        // The two slide animations pass the screen height in swapped positions, so they move the
        // edit bar in opposite directions; the show animation makes the bar visible when it ends,
        // and the hide animation hides it as it starts.
        this.showAnim = AnimationHelper.createSlideAnimation(0.0f, 0.0f, ScreenUtil.getScreenHeight2(getActivity()), 0.0f, new AnimationHelper.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                SelfEmoticonFragment.this.editLayout.setVisibility(View.VISIBLE);
            }
        });
        this.hideAnim = AnimationHelper.createSlideAnimation(0.0f, 0.0f, 0.0f, ScreenUtil.getScreenHeight2(getActivity()), new AnimationHelper.AnimationListener() {
            @Override
            public void onAnimationStart() {
                SelfEmoticonFragment.this.editLayout.setVisibility(View.GONE);
            }
        });
        final NestRecyclerView recyclerView = view.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Spreads the spare width of each row across the four columns.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                // Column width is the screen width minus 15dp of padding on each side, split four
                // ways; spareWidth is what is left after a 70dp image.
                int columnWidth = (ScreenUtil.getScreenWidth2(AppContext.getContext()) - (ScreenUtil.dipToPx(AppContext.getContext(), 15.0f) * 2)) / 4;
                int spareWidth = columnWidth - ScreenUtil.dipToPx(AppContext.getContext(), 70.0f);
                rect.bottom = ScreenUtil.dipToPx(AppContext.getContext(), 12.0f);
                // Positions 0 to 3 form the first row and get a 15dp top gap, while later rows get
                // 12dp; every cell gets a 12dp bottom gap.
                if (recyclerView.getChildAdapterPosition(view) / 4 == 0) {
                    rect.top = ScreenUtil.dipToPx(AppContext.getContext(), 15.0f);
                } else {
                    rect.top = ScreenUtil.dipToPx(AppContext.getContext(), 12.0f);
                }
                // Left and right offsets in each column add up to about spareWidth. Example: if
                // the screen is 1080px and 15dp and 70dp map to 45px and 210px, the column width
                // is 247 and spare is 37, giving left and right offsets of 0 and 37, then 12 and
                // 24, then 24 and 12, then 37 and 0.
                if (recyclerView.getChildAdapterPosition(view) % 4 == 0) {
                    rect.left = 0;
                    rect.right = spareWidth;
                }
                if (recyclerView.getChildAdapterPosition(view) % 4 == 1) {
                    rect.left = spareWidth / 3;
                    rect.right = (spareWidth * 2) / 3;
                }
                if (recyclerView.getChildAdapterPosition(view) % 4 == 2) {
                    rect.left = (spareWidth * 2) / 3;
                    rect.right = spareWidth / 3;
                } else if (recyclerView.getChildAdapterPosition(view) % 4 == 3) {
                    rect.left = spareWidth;
                    rect.right = 0;
                }
            }
        });
        this.adapter = new CommentRecyclerAdapter<ExpressionsEntity.Data.PicUrl>(this.items) {
            @Override
            public void onBindItem(CommentRecyclerViewHolder holder, int position, ExpressionsEntity.Data.PicUrl item, @NonNull List<Object> payloads) {
                holder.loadRoundedImageWithPlaceholder(SelfEmoticonFragment.this.getActivity(), R.id.ivImage, item.picUrl, R.drawable.shape_placeholder, 0);
                if (SelfEmoticonFragment.this.editing) {
                    holder.setVisibility(R.id.ivSelect, View.VISIBLE);
                    if (item.selected) {
                        holder.setImageResource(R.id.ivSelect, R.mipmap.icon_expression_selected);
                    } else {
                        holder.setImageResource(R.id.ivSelect, R.mipmap.icon_expression_unselected);
                    }
                } else {
                    holder.setVisibility(R.id.ivSelect, View.GONE);
                }
            }

            @Override
            public int getLayoutRes(int viewType) {
                return R.layout.self_expression_item_layout;
            }
        };
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new CommentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap toggles the flag and the membership in selectedItems
                // together, then rebinds that cell and refreshes the count in the delete label.
                if (SelfEmoticonFragment.this.editing) {
                    ExpressionsEntity.Data.PicUrl picUrl = SelfEmoticonFragment.this.items.get(position);
                    if (picUrl.selected) {
                        picUrl.selected = false;
                        SelfEmoticonFragment.this.selectedItems.remove(picUrl);
                    } else {
                        picUrl.selected = true;
                        SelfEmoticonFragment.this.selectedItems.add(picUrl);
                    }
                    SelfEmoticonFragment.this.adapter.notifyItemChanged(position);
                    SelfEmoticonFragment.this.deleteText.setText(SelfEmoticonFragment.this.getResources().getString(R.string.expression_del, Integer.valueOf(SelfEmoticonFragment.this.selectedItems.size())));
                } else if (SelfEmoticonFragment.this.listener != null) {
                    SelfEmoticonFragment.this.listener.sendText(SelfEmoticonFragment.this.items.get(position).picUrl);
                }
            }
        });
        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The editing flag is set before the rebind so every cell draws its select icon on
                // this pass.
                SelfEmoticonFragment.this.editing = true;
                SelfEmoticonFragment.this.adapter.notifyDataSetChanged();
                SelfEmoticonFragment.this.editText.setVisibility(View.GONE);
                SelfEmoticonFragment.this.editLayout.startAnimation(SelfEmoticonFragment.this.showAnim);
            }
        });
        recyclerView.setLoadingData(new MGRecyclerView.EdgeListener() {
            @Override
            public void onBottom() {
                // When the list reports its bottom edge outside edit mode, the listener's cancel
                // is called; while editing it is ignored so selection is not interrupted.
                if (!SelfEmoticonFragment.this.editing && SelfEmoticonFragment.this.listener != null) {
                    SelfEmoticonFragment.this.listener.onCancel();
                }
            }
        });
        this.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped, as they are for the edit and done buttons, so one
                // action does not run twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                SelfEmoticonFragment.this.checkSelected();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                SelfEmoticonFragment.this.exitEditMode();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        setData((ExpressionsEntity.Data) arguments.getSerializable(KEY));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.editLayout != null) {
            // Posting defers the rebind until after the new configuration is applied, so the
            // decoration recomputes offsets from the new screen width during relayout.
            this.editLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (SelfEmoticonFragment.this.adapter != null) {
                        SelfEmoticonFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached to the container here; the fragment manager attaches the
        // returned view.
        return inflater.inflate(R.layout.self_emoticon_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }
}
