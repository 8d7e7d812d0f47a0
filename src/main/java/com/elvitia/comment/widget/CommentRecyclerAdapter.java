/*
 * Base RecyclerView adapter that puts header rows, then one row per list item, then footer rows
 * into one position space. getItemViewType and onBindViewHolder map an adapter position to its
 * section and index within it. onCreateViewHolder inflates the subclass layout for the type, or an
 * error template for type -1, which is then left unbound. Data rows get click and long-click
 * listeners that report the item index. Hooks fire when the first and last positions are fully
 * bound.
 */
package com.elvitia.comment.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.comment.R;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;
import app.clicks.DoubleClickUtil;

/**
 * 列表适配器
 * 子类必需实现的方法，{@link CommentRecyclerAdapter#getLayoutRes(int)}和{@link CommentRecyclerAdapter#onBindItem(CommentRecyclerViewHolder, int, Object, List)}
 * <p>
 * 支持实现以下方法
 * <p>
 * {@link CommentRecyclerAdapter#getHeaderCount()}
 * {@link CommentRecyclerAdapter#getFooterCount()}
 * {@link CommentRecyclerAdapter#getHeaderItemViewType(int)}
 * {@link CommentRecyclerAdapter#getDataItemViewType(int)}
 * {@link CommentRecyclerAdapter#getFooterItemViewType(int)}
 * {@link CommentRecyclerAdapter#bindHeader(CommentRecyclerViewHolder, int, List)}
 * {@link CommentRecyclerAdapter#bindFooter(CommentRecyclerViewHolder, int, List)}
 */
public abstract class CommentRecyclerAdapter<T> extends RecyclerView.Adapter<CommentRecyclerViewHolder> {

    /**
     * These are read at bind time, so set them before rows are bound for them to apply to those
     * rows.
     */
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    /**
     * Held by reference, not copied. A null list counts as zero data rows.
     */
    public List<T> items;
    public LayoutInflater inflater;

    public CommentRecyclerAdapter(List<T> items) {
        this.items = items;
        // Inflates with the context from AppContext.getContext() rather than the parent's.
        this.inflater = LayoutInflater.from(AppContext.getContext());
    }

    public CommentRecyclerAdapter(List<T> items, LayoutInflater inflater) {
        this.items = items;
        this.inflater = inflater;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 1 header, 3 items and 2 footers put header 0 at position 0, items 0 to 2 at
        // positions 1 to 3, and footers 0 to 1 at positions 4 to 5.
        if (position < getHeaderCount()) {
            return getHeaderItemViewType(position);
        } else if (position < getHeaderCount() + getDataCount()) {
            return getDataItemViewType(position - getHeaderCount());
        } else {
            return getFooterItemViewType(position - getHeaderCount() - getDataCount());
        }
    }

    @LayoutRes
    public abstract int getLayoutRes(int viewType);

    public void setItems(List<T> items) {
        this.items = items;
        // Replaces the list and redraws every row. Later changes to the same list need their own
        // notify call.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the item, so they change when items move.
        return position;
    }

    @Override
    public void onBindViewHolder(final CommentRecyclerViewHolder holder, int position) {
        // An empty payload list makes this a full bind, which the first and last item hooks
        // require.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(final CommentRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) == -1) {//错误类型不绑定
            return;
        }

        if (position < getHeaderCount()) {
            bindHeader(holder, position, payloads);
        } else if (position < getHeaderCount() + getDataCount()) {
            int dataPosition = position - getHeaderCount();
            onBindItem(holder, dataPosition, items.get(dataPosition), payloads);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) return;
                        // The position is read at click time from the holder, minus the header
                        // count, so it reflects moves since this bind.
                        itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                        // Returning true marks the long press as handled, so no click is performed
                        // when the finger lifts.
                        return true;
                    }
                });
            }
        } else {
            bindFooter(holder, position - getHeaderCount() - getDataCount(), payloads);
        }

        // Position 0 is the first header when there are headers. Partial binds with payloads fire
        // neither hook.
        if (position == 0 && payloads.isEmpty()) {
            onFirstItemBound();
        }

        if (position == getItemCount() - 1 && payloads.isEmpty()) {
            onLastItemBound();
        }
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public int getFooterCount() {
        return 0;
    }

    public int getHeaderItemViewType(int position) {
        return 0;
    }

    public int getDataItemViewType(int position) {
        return 0;
    }

    public int getFooterItemViewType(int position) {
        return 0;
    }

    public void bindHeader(CommentRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {

    }

    public abstract void onBindItem(CommentRecyclerViewHolder holder, int position, T item, @NonNull List<Object> payloads);

    public void bindFooter(CommentRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {

    }


    public void onFirstItemBound() {

    }

    public void onLastItemBound() {

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    @NonNull
    @Override
    public CommentRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -1 inflates R.layout.item_template_err without asking the subclass for a layout.
        View view = inflater.inflate(viewType == -1 ? R.layout.item_template_err : getLayoutRes(viewType), parent, false);
        return new CommentRecyclerViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    public List<T> getItems() {
        return items;
    }
}
