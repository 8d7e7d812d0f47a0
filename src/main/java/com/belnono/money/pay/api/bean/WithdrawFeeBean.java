/*
 * Holds the fee quote from withdrawFeeGet as three strings, accAmount, charge and rate, so any
 * numeric use needs the caller to parse them.
 */
package com.belnono.money.pay.api.bean;

public class WithdrawFeeBean {
    private String accAmount;
    private String charge;
    private String rate;

    public String getAccAmount() {
        return accAmount;
    }

    public String getCharge() {
        return charge;
    }

    public String getRate() {
        return rate;
    }

    public void setAccAmount(String accAmount) {
        this.accAmount = accAmount;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
