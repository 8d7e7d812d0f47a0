package model;

import com.belnono.money.pay.api.bean.PayPreOrderBean;

/**
 * One row of the pay type list: its row type (0 add a bank card, 1 text, 2 a pay type), the pay
 * type it shows and the order amount.
 */
public class PayTypeItem {
    private final int itemType;
    /** Order amount in cents. */
    private int amount;
    private PayPreOrderBean.PayTypeList payTypeInfo;

    public PayTypeItem(int itemType) {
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

    /** The amount the order needs, in cents. */
    public int getRequiredAmount() {
        return amount;
    }

    public PayPreOrderBean.PayTypeList getPayTypeInfo() {
        return payTypeInfo;
    }

    public void setPayTypeInfo(PayPreOrderBean.PayTypeList payTypeInfo) {
        this.payTypeInfo = payTypeInfo;
    }

    public PayPreOrderBean.PayTypeList getPayTypeBean() {
        return payTypeInfo;
    }
}
