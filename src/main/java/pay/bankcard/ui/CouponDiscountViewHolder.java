package pay.bankcard.ui;

import android.content.Context;
import android.view.View;

import model.CouponItem;

/**
 * A discount row of an order: the pay type with the discount mark.
 */
public class CouponDiscountViewHolder extends CouponCommonViewHolder {

    public CouponDiscountViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public CharSequence textOf(CouponItem item) {
        CharSequence name = super.textOf(item);
        return name.length() == 0 ? "优惠" : name + " · 优惠";
    }
}
