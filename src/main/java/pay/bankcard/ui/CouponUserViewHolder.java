package pay.bankcard.ui;

import android.content.Context;
import android.view.View;

import model.CouponItem;

/**
 * The last row of an order's coupon list: pay without a coupon.
 */
public class CouponUserViewHolder extends CouponCommonViewHolder {

    public CouponUserViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public CharSequence textOf(CouponItem item) {
        return "不使用优惠";
    }
}
