/*
 * Shows CouponItem rows in a RecyclerView, picking one of four holders and layouts from each
 * item's getItemType. update supplies the Context and the list together and triggers a full
 * redraw. Before that the count is 0, so the coupon holders, which take context in their
 * constructors, are built only after update has run. BaseItemAdapter's bind overrides attach the
 * shared click callback and position before each holder receives the item, its position and the
 * list size.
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

import model.CouponItem;

import java.util.List;

import pay.bankcard.ui.CouponCommonViewHolder;
import pay.bankcard.ui.CouponDiscountViewHolder;
import pay.bankcard.ui.CouponUserViewHolder;

public class CouponAdapter extends BaseItemAdapter {
    public Context context;
    public List<CouponItem> items;
    public BaseFragment fragment;

    public CouponAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null list, a position past the end or a null item; -1 has no case of
        // its own and reaches the default branch.
        return items != null && items.size() > 0 &&
                position < items.size() && items.get(position) != null ? items.get(position).getItemType() : -1;
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder2 viewHolder = null;
        // Type 2 is the common coupon row, 3 the discount row and 0 the user row, each given the
        // fragment. Type 1, -1 and any other value fall to the StringViewHolder under default.
        switch (viewType) {
            default:
            case 1:
                View defaultItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangli_default_item, parent, false);
                viewHolder = new StringViewHolder(defaultItemView);
                break;
            case 2:
                View commonItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangli_item_pay_coupon_common, parent, false);
                viewHolder = new CouponCommonViewHolder(context, commonItemView);
                viewHolder.setFragment(fragment);
                break;
            case 3:
                View discountItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangli_item_pay_coupon_discount, parent, false);
                viewHolder = new CouponDiscountViewHolder(context, discountItemView);
                viewHolder.setFragment(fragment);
                break;
            case 0:
                View userItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangli_item_pay_coupon_u_user, parent, false);
                viewHolder = new CouponUserViewHolder(context, userItemView);
                viewHolder.setFragment(fragment);
                break;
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
     * Keeps the passed list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound instead of animated.
     */
    public void update(Context context, List<CouponItem> items) {
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

}
