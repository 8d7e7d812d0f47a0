/*
 * Binds museum-pick rows to a RecyclerView through BaseMultiItemQuickAdapter, which inflates the
 * layout registered for each item's type and then calls convert. Title rows show the tag name.
 * Default rows show an image, a name and a selection background, and they pass taps to the
 * OnItemClickListener the caller sets. Empty rows get their layout with no binding.
 */
package com.elvitia.alllibrary.museum.pick.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.museum.pick.MuseumPickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;
import com.elvitia.alllibrary.museum.pick.view.MuseumPickExpandableTextView;
import com.elvitia.mylibrary.R;

import java.util.List;

import app.common.ImageLoader2;

public class MuseumListAdapter extends BaseMultiItemQuickAdapter<MuseumItemBean, BaseViewHolder> {

    /**
     * These values match the literals in the constructor and the -1/-2 checks in
     * SectionItemDecoration.setItems, which skips title and empty rows.
     */
    public static final int TITLE_TYPE = -1, EMPTY_TYPE = -2;
    public static final int DEFAULT_TYPE = 0;

    public OnItemClickListener itemClickListener;

    public MuseumPickListener listener;

    public MuseumListAdapter(List<MuseumItemBean> data) {
        super(data);
        this.addItemType(-2, R.layout.item_alllib_museum_pick_empty);
        this.addItemType(-1, R.layout.item_alllib_museum_pick_title);
        this.addItemType(0, R.layout.item_alllib_museum_pick_default);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MuseumItemBean item) {
        switch (helper.getItemViewType()) {
            case TITLE_TYPE: {
                MuseumPickExpandableTextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.tagName);
                // Title rows get no click handler, so tapping a section title reports nothing.
                helper.itemView.setOnClickListener(null);
            }
            break;
            case DEFAULT_TYPE: {
                ImageView imageView = helper.getViewOrNull(R.id.iv_image);
                if (imageView != null && item != null) {
                    ImageLoader2.loadUrlDefault(getContext(), item.tagImg, imageView);
                }
                helper.setText(R.id.tv_title, item.tagName);
                // 修复View复用的问题
                if (item.mIsSelected) {
                    helper.setBackgroundResource(R.id.cl_pick_root, R.drawable.bg_museum_pick_item_selected);
                } else {
                    helper.setBackgroundResource(R.id.cl_pick_root, R.color.transparent);
                }
                // Click listener.
                helper.itemView.setOnClickListener(v -> dispatchItemClick(helper, item, v));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Replaces the backing list and asks for a full rebind, with no diffing, so every visible row
     * is bound again.
     */
    public void updateData(List<MuseumItemBean> data) {
        setList(data);
        notifyDataSetChanged();
    }

    private void dispatchItemClick(BaseViewHolder helper, MuseumItemBean item, View v) {
        // The position is read when the tap happens, not when the row was bound, so it follows
        // later inserts and removals. It can be RecyclerView.NO_POSITION (-1) while the row is
        // being removed.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(helper.getBindingAdapterPosition(), item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setListener(MuseumPickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, MuseumItemBean item);

    }

}
