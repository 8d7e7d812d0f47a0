/*
 * Base adapter that orders positions as headers, then data items, then footers. It maps each
 * global position to an index within its section. Subclasses supply a layout for each view type
 * and bind data items; header and footer counts default to zero. View type -1 inflates an error
 * template, and binding skips it. Click listeners go on data rows only and report the data index.
 * A full bind of the first or last position fires a hook.
 */
package com.cyvenor.comment.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.comment.R;

import java.util.ArrayList;
import java.util.List;

import lib.common.app.AppContext;
import lib.core.base.utils.ClickUtils;

public abstract class CommentRecyclerAdapter<T> extends RecyclerView.Adapter<CommentRecyclerViewHolder> {

    /**
     * Public and may be null. getDataCount treats null as an empty list.
     */
    public List<T> data;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private LayoutInflater inflater;

    public CommentRecyclerAdapter(List<T> items) {
        data = items;
        // With no inflater passed in, the inflater is built from AppContext.get().
        inflater = LayoutInflater.from(AppContext.get());
    }

    public CommentRecyclerAdapter(List<T> items, LayoutInflater layoutInflater) {
        data = items;
        inflater = layoutInflater;
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    public int getHeaderViewType(int position) {
        return 0;
    }

    public int getDataViewType(int position) {
        return 0;
    }

    public int getFooterViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 1 header and 5 items: position 0 is the header, positions 1 to 5 map to
        // data indexes 0 to 4, and position 6 is footer index 0.
        if (position < getHeaderCount()) {
            return getHeaderViewType(position);
        }
        else if (position < getHeaderCount() + getDataCount()) {
            return getDataViewType(position - getHeaderCount());
        }
        else {
            return getFooterViewType(position - getHeaderCount() - getDataCount());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row's position rather than its content.
        return position;
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @LayoutRes
    public abstract int getItemLayoutRes(int type);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        // Rebinds every row; no diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CommentRecyclerViewHolder holder, int position) {
        // Empty payloads mean a full bind, which also lets the first and last hooks fire.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(final CommentRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Rows of type -1 show the error template and get no binding.
        if (getItemViewType(position) == -1) {
            return;
        }

        if (position < getHeaderCount()) {
            bindHeader(holder, position, payloads);
        } else if (position < getHeaderCount() + getDataCount()) {
            bindItem(holder, position - getHeaderCount(), data.get(position - getHeaderCount()), payloads);
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Reads the adapter position at click time, not the position at bind time.
                        // Rows shifted by later inserts still report their current data index.
                        clickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }

            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        longClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                        return true;
                    }
                });
            }
        } else {
            bindFooter(holder, position - getHeaderCount() - getDataCount(), payloads);
        }

        // Binds that carry payloads skip both hooks, so the hooks follow full binds only.
        if (position == 0 && payloads.isEmpty()) {
            onFirstItemBound();
        }
        if (position == getItemCount() - 1 && payloads.isEmpty()) {
            onLastItemBound();
        }
    }

    @NonNull
    @Override
    public CommentRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemLayoutRes is only asked for types other than -1.
        int layoutId = viewType == -1 ? R.layout.item_template_err : getItemLayoutRes(viewType);
        View item = inflater.inflate(layoutId, parent, false);
        return new CommentRecyclerViewHolder(item);
    }

    public abstract void bindItem(CommentRecyclerViewHolder holder, int position, T data, @NonNull List<Object> payloads);

    public void bindHeader(CommentRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {}

    public void bindFooter(CommentRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {}

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void onFirstItemBound() {}
    public void onLastItemBound() {}

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
