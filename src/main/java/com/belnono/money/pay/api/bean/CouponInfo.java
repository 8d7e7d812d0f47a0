/*
 * Carries the coupon attached to a pre-order, read through PayPreOrderBean.getCouponInfo; every
 * value passes through its getter and setter unchanged.
 */
package com.belnono.money.pay.api.bean;

public class CouponInfo {
    private String couponId;
    /**
     * couponType is a raw int code; this class defines no meaning for its values.
     */
    private int couponType;
    private String couponName;
    private String description;
    private String validEndTime;
    /**
     * discountAmount, reduce and discountOff are ints that stay 0 when never set, so a 0 cannot be
     * told apart from an absent value.
     */
    private int discountAmount;
    private int reduce;
    private int discountOff;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountOff() {
        return discountOff;
    }

    public int getReduce() {
        return reduce;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountOff(int discountOff) {
        this.discountOff = discountOff;
    }

    public void setReduce(int reduce) {
        this.reduce = reduce;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
