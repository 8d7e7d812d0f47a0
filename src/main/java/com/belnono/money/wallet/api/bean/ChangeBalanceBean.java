/*
 * Holds a balance figure and the bank it relates to, as a mutable bean with one getter and setter
 * per field and no logic or validation. The nested BankInfoBean carries the bank's name, code,
 * description, logo and numeric id.
 */
package com.belnono.money.wallet.api.bean;

public class ChangeBalanceBean {

    /**
     * The amount is kept as text, so any parsing or rounding is left to the caller.
     */
    private String balanceAmount;
    /**
     * Boxed, so it can be null when no status was set, unlike the primitive fields.
     */
    private Integer signStatus;
    /**
     * Null until set; callers read the bank details through it.
     */
    private BankInfoBean bankInfo;
    private boolean ebankFlag;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    public BankInfoBean getBankInfo() {
        return bankInfo;
    }

    public boolean isEbankFlag() {
        return ebankFlag;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public void setBankInfo(BankInfoBean bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setEbankFlag(boolean ebankFlag) {
        this.ebankFlag = ebankFlag;
    }

    public static class BankInfoBean {

        private String bankName;
        private String bankCode;
        private String desc;
        private String bankLogo;
        /**
         * Primitive, so it reads 0 when never set.
         */
        private int bankId;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getDesc() {
            return desc;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }
    }
}
