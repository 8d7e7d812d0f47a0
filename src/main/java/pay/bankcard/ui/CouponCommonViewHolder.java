package pay.bankcard.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.common.viewholder.BaseViewHolder2;

import model.CouponItem;

/**
 * A coupon row of an order: its text line shows the pay type the coupon belongs to.
 */
public class CouponCommonViewHolder extends BaseViewHolder2<View, CouponItem> {
    public final TextView textView;

    public CouponCommonViewHolder(Context context, View view) {
        super(context, view);
        textView = findText(view);
    }

    /** The row's text line: the view itself or its first text child. */
    static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    return (TextView) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The text of the row. */
    public CharSequence textOf(CouponItem item) {
        return item != null && item.getPayTypeInfo() != null && item.getPayTypeInfo().getName() != null
                ? item.getPayTypeInfo().getName() : "";
    }

    @Override
    public void bind(RecyclerView recyclerView, CouponItem item, int position, int count) {
        setData(item);
        setPosition(position);
        if (textView != null) {
            textView.setText(textOf(item));
        }
    }

    @Override
    public void rebind(RecyclerView recyclerView, CouponItem item, int position, int count) {
        bind(recyclerView, item, position, count);
    }
}
