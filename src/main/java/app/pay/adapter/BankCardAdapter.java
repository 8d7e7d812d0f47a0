/*
 * Shows a list of PayTypeItem rows in a RecyclerView, picking the holder and layout from each
 * item's getItemType. update hands in the Context and the list together and redraws everything.
 * Until then the count is 0, so the holders that take context in their constructors are built only
 * after update has run. BaseItemAdapter's bind overrides attach the click callback and position,
 * then each holder gets the item, its position and the list size.
 */
package app.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseItemAdapter;

import com.belnono.base.lib.BaseFragment;
import com.belnono.common.viewholder.BaseViewHolder2;
import com.belnono.common.viewholder.StringViewHolder;
import com.belnono.pay.R;

import model.PayTypeItem;

import java.util.List;

import pay.bankcard.ui.AddBankViewHolder;
import pay.bankcard.ui.PayTypeViewHolder;

public class BankCardAdapter extends BaseItemAdapter {
    public Context context;
    public BaseFragment fragment;
    public List<PayTypeItem> items;

    public BankCardAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, a position past the end or a null item gives -1, which onCreateViewHolder
        // sends to its default branch.
        return items != null && items.size() > 0 && position < items.size() && items.get(position) != null ? items.get(position).getItemType() : -1;
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder2 viewHolder = null;
        // default sits with case 1, so type 1, -1 and any unknown type all get a StringViewHolder.
        // Type 2 is the pay-type row and 0 the add-bank row, and both are given the fragment.
        switch (viewType) {
            default:
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangli_default_item, parent, false);
                viewHolder = new StringViewHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangli_item_pay_type_ver_bank, parent, false);
                viewHolder = new PayTypeViewHolder(context, view);
                viewHolder.setFragment(fragment);
                break;
            }
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangli_item_pay_type_add_bank, parent, false);
                viewHolder = new AddBankViewHolder(context, view);
                viewHolder.setFragment(fragment);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        super.onBindViewHolder(holder, position);
        if (items != null && position >= 0 && position < items.size()) {
            holder.bind(null, items.get(position), position, items.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (items != null && position >= 0 && position < items.size()) {
                holder.rebind(null, items.get(position), position, items.size());
            }
        }
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show only after another
     * notify.
     */
    public void update(Context context, List<PayTypeItem> items) {
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    public List<PayTypeItem> getItems() {
        return items;
    }
}
