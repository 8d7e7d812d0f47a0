/*
 * Base RecyclerView adapter that treats one flat range of positions as headers, then data items
 * from a list, then footers. It maps each position to an index inside its section before calling
 * the subclass. Subclasses supply getLayoutId and bindItem. Header and footer counts, per-section
 * view types and the bind hooks default to none or zero. Every holder is a
 * CommonRecyclerViewHolder built from the inflated layout. All binding goes through the payload
 * overload, which also attaches the optional header, item or footer click listener and fires
 * onFirstItemBound and onLastItemBound on full binds.
 */
package com.elvitia.basecore.ui.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DoubleClickUtil;
import app.view.holder.ItemViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    /**
     * The list is kept by reference and never copied, and a null list counts as zero data items.
     * If the caller changes the list directly, the caller must also call a notify method.
     */
    public    List<T>           datas;
    public    LayoutInflater    layoutInflater;
    public    OnItemClickListener  itemClickListener;
    public    OnHeaderClickListener headerClickListener;
    public    OnFooterClickListener footerClickListener;



    public CommonRecyclerAdapter(Context context, List<T> datas) {
        this(LayoutInflater.from(context), datas);

    }

    public CommonRecyclerAdapter(LayoutInflater layoutInflater, List<T> datas) {
        this.datas = datas;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is used only for layout params, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = layoutInflater.inflate(getLayoutId(viewType), parent, false);
        return new CommonRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder viewHolder, int position) {
        // An empty payload list makes this a full bind, so the first and last hooks can fire.
        onBindViewHolder(viewHolder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder viewHolder, int position, @NonNull List<Object> payLoads) {
        // Holders are recycled, so the previous listener is cleared first. Without this, a holder
        // reused for a section with no listener would keep firing the old one.
        viewHolder.getItemView().setOnClickListener(null);
        // Example with 1 header, 3 data items and 2 footers: position 0 is the header, positions 1
        // to 3 are data indexes 0 to 2, and positions 4 and 5 are footer indexes 0 and 1.
        if (position < getHeaderCount()) { //header
            bindHeader(viewHolder, position, payLoads);
            if (headerClickListener != null) {
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        headerClickListener.onHeaderClick(viewHolder.getItemView(), viewHolder.getAdapterPosition());
                    }
                });

            }


        } else if (position < getHeaderCount() + getDataCount()) { //data
            int dataPosition = position - getHeaderCount();
            // This is reached only when getDataCount is overridden to exceed datas.size(). The
            // holder is then left unbound and without a click listener, and the first and last
            // hooks are skipped.
            if (dataPosition >= datas.size()) {
                return;
            }
            bindItem(viewHolder, dataPosition, datas.get(dataPosition), payLoads);
            if (itemClickListener != null) {
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // getAdapterPosition() is -1 (NO_POSITION) once the holder has left the
                        // data, so such clicks are ignored.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The index is recomputed from the adapter position at click time, so
                        // items inserted after binding are taken into account.
                        itemClickListener.onItemClick(viewHolder.getItemView(), adapterPosition - getHeaderCount());
                    }
                });


            }


        } else {     //footer
            bindFooter(viewHolder, position - getHeaderCount() - getDataCount(), payLoads);
            if (footerClickListener != null) {
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // The footer index is computed at click time in the same way; in the
                        // example above, position 5 reports footer 1.
                        footerClickListener.onFooterClick(viewHolder.getItemView(), viewHolder.getAdapterPosition() - getHeaderCount() - getDataCount());
                    }
                });


            }


        }
        // Partial binds with payloads skip both hooks. With a single row, both hooks fire for the
        // same bind.
        if (position == 0 && payLoads.isEmpty()) {
            onFirstItemBound();
        }
        if (position == getItemCount() - 1 && payLoads.isEmpty()) {
            onLastItemBound();
        }


    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getDataCount();

    }


    public abstract void bindItem(ItemViewHelper holder, int position, final T item, @NonNull List<Object> payLoads);

    public void bindHeader(ItemViewHelper holderHeader, final int position, @NonNull List<Object> payLoads) {

    }

    public void bindFooter(ItemViewHelper holderFooter, final int position, @NonNull List<Object> payLoads) {


    }


    /**
     * Receives the value from getItemViewType. With the default view-type methods every row gets
     * viewType 0, so headers, data and footers share one layout unless those methods are
     * overridden.
     */
    @LayoutRes
    public abstract int getLayoutId(int viewType);


    public int getHeaderCount() {
        return 0;
    }


    public int getFooterCount() {
        return 0;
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
        if (position < getHeaderCount()) {
            return getHeaderViewType(position);
        } else if (position < getHeaderCount() + getDataCount()) {
            return getDataViewType(position - getHeaderCount());
        } else {
            return getFooterViewType(position - getHeaderCount() - getDataCount());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when rows before it are
        // inserted or removed.
        return position;
    }

    public int getDataCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // Replaces the reference and rebinds every row as one whole-set change, without per-item
        // change events.
        this.datas = datas;
        notifyDataSetChanged();

    }

    public void onFirstItemBound() {


    }

    public void onLastItemBound() {

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View view, int position);
    }

    public interface OnFooterClickListener {

        void onFooterClick(View view, int position);
    }

    public void setFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
