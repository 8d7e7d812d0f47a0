package model;

import com.belnono.money.pay.api.bean.PayPreOrderBean;

/**
 * One row of the coupon list of an order: its row type (0 no coupon, 1 text, 2 a coupon, 3 a
 * discount), the pay type it belongs to and the order amount.
 */
public class CouponItem {
    private final int itemType;
    /** Order amount in cents. */
    private int amount;
    private PayPreOrderBean.PayTypeList payTypeInfo;

    public CouponItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public PayPreOrderBean.PayTypeList getPayTypeInfo() {
        return payTypeInfo;
    }

    public void setPayTypeInfo(PayPreOrderBean.PayTypeList payTypeInfo) {
        this.payTypeInfo = payTypeInfo;
    }
}
