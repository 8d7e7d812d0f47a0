/*
 * Models the pre-order data returned by getTradePayPreInfo: the order amount, an optional coupon
 * and the list of payment methods offered. Each payment method is a PayTypeList entry, which may
 * in turn carry a Tips text block and a Corner style. Fields are set and read through plain
 * accessors. The only logic is PayTypeList's equals and hashCode, which match two entries
 * describing the same card or channel even when their display or limit fields differ.
 */
package com.belnono.money.pay.api.bean;

import java.util.List;
import java.util.Objects;

public class PayPreOrderBean {

    private String orderType;
    /**
     * Stored as an int with no unit conversion here; it stays 0 when never set.
     */
    private int amount;
    /**
     * Null when no coupon is set; callers reading coupon fields must check it first.
     */
    private CouponInfo couponInfo;
    private String description;
    /**
     * An int flag rather than a boolean; only its raw value is stored.
     */
    private int canBindCard;
    private String payOrderNo;
    /**
     * Null until set, so callers must handle a null list as well as an empty one.
     */
    private List<PayTypeList> payTypeList;

    public int getAmount() {
        return amount;
    }

    public int getCanBindCard() {
        return canBindCard;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public List<PayTypeList> getPayTypeList() {
        return payTypeList;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCanBindCard(int canBindCard) {
        this.canBindCard = canBindCard;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayTypeList(List<PayTypeList> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing PayPreOrderBean
     * and cannot be created without one; Tips and Corner are nested the same way one level deeper.
     */
    public class PayTypeList {

        /**
         * The explicit 0 matches the int default; balance, like the other amounts here, is an int.
         */
        private int balance = 0;
        private int totalAmount;
        private int limitAmount;
        /**
         * creditOpenFlag, creditLoginFlag and creditPayFlag are raw int flags, 0 unless set, and
         * none of them takes part in equality.
         */
        private int creditOpenFlag;
        private int creditLoginFlag;
        private String jumpUrl;
        private int cardType;
        private String bankCode;
        /**
         * isAvailable and isDefault are ints rather than booleans and are left out of equals.
         */
        private int isAvailable;
        private String bankIconUrl;
        private String bankName;
        private int usableAmount;
        /**
         * Both bankCardNo and cardId are compared in equals, so the same card number under a
         * different cardId counts as a different entry.
         */
        private String bankCardNo;
        private String cardId;

        /**
         * ebankName, ebankChannelFlag and ebankIconUrl take part in equals alongside the bank
         * fields.
         */
        private String ebankChannelFlag;
        private String ebankName;
        private String ebankIconUrl;
        /**
         * Starts at 0, the same as the int default.
         */
        private int ebankOpenFlag = 0;
        private int creditPayFlag;

        /**
         * Starts at 1, not 0, so an entry whose verify type is never set reports 1.
         */
        private int verifyType = 1;

        private String payType;
        private String iconUrl;

        private String name;
        private int isDefault;

        /**
         * corner and tips are null unless set and take no part in equality.
         */
        private Corner corner;

        private Tips tips;

        /**
         * Compares 13 fields: four ints (balance, cardType, verifyType, ebankOpenFlag) and nine
         * strings through Objects.equals, which treats two nulls as equal. totalAmount,
         * limitAmount, usableAmount, isAvailable, isDefault, name, iconUrl, jumpUrl, the credit
         * flags, corner and tips are ignored. Two entries for the same card with different limits
         * therefore compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Using getClass rather than instanceof means a subclass instance is never equal to a
            // PayTypeList.
            if (o == null || getClass() != o.getClass()) return false;
            PayTypeList that = (PayTypeList) o;
            return balance == that.balance &&
                    cardType == that.cardType &&
                    verifyType == that.verifyType &&
                    ebankOpenFlag == that.ebankOpenFlag &&
                    Objects.equals(ebankName, that.ebankName) &&
                    Objects.equals(payType, that.payType) &&
                    Objects.equals(bankCardNo, that.bankCardNo) &&
                    Objects.equals(cardId, that.cardId) &&
                    Objects.equals(bankCode, that.bankCode) &&
                    Objects.equals(bankName, that.bankName) &&
                    Objects.equals(bankIconUrl, that.bankIconUrl) &&
                    Objects.equals(ebankChannelFlag, that.ebankChannelFlag) &&
                    Objects.equals(ebankIconUrl, that.ebankIconUrl);
        }

        /**
         * Hashes exactly the 13 fields that equals compares; any field added to the hash must also
         * be compared in equals, or equal entries could hash differently in hash-based
         * collections.
         */
        @Override
        public int hashCode() {
            return Objects.hash(
                    ebankName, payType, balance,
                    bankCardNo, cardId, bankCode,
                    bankName, bankIconUrl, cardType, ebankChannelFlag, ebankIconUrl,
                    verifyType, ebankOpenFlag);
        }

        public int getBalance() {
            return balance;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardId() {
            return cardId;
        }

        public int getCardType() {
            return cardType;
        }

        public Corner getCorner() {
            return corner;
        }

        public int getCreditLoginFlag() {
            return creditLoginFlag;
        }

        public int getCreditOpenFlag() {
            return creditOpenFlag;
        }

        public int getCreditPayFlag() {
            return creditPayFlag;
        }

        public String getEbankChannelFlag() {
            return ebankChannelFlag;
        }

        public String getEbankIconUrl() {
            return ebankIconUrl;
        }

        public String getEbankName() {
            return ebankName;
        }

        public int getEbankOpenFlag() {
            return ebankOpenFlag;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIsAvailable() {
            return isAvailable;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getLimitAmount() {
            return limitAmount;
        }

        public String getName() {
            return name;
        }

        public String getPayType() {
            return payType;
        }

        public Tips getTips() {
            return tips;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getUsableAmount() {
            return usableAmount;
        }

        public int getVerifyType() {
            return verifyType;
        }


        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setCorner(Corner corner) {
            this.corner = corner;
        }

        public void setCreditLoginFlag(int creditLoginFlag) {
            this.creditLoginFlag = creditLoginFlag;
        }

        public void setCreditOpenFlag(int creditOpenFlag) {
            this.creditOpenFlag = creditOpenFlag;
        }

        public void setCreditPayFlag(int creditPayFlag) {
            this.creditPayFlag = creditPayFlag;
        }

        public void setEbankChannelFlag(String ebankChannelFlag) {
            this.ebankChannelFlag = ebankChannelFlag;
        }

        public void setEbankIconUrl(String ebankIconUrl) {
            this.ebankIconUrl = ebankIconUrl;
        }

        public void setEbankName(String ebankName) {
            this.ebankName = ebankName;
        }

        public void setEbankOpenFlag(int ebankOpenFlag) {
            this.ebankOpenFlag = ebankOpenFlag;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsAvailable(int isAvailable) {
            this.isAvailable = isAvailable;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLimitAmount(int limitAmount) {
            this.limitAmount = limitAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setTips(Tips tips) {
            this.tips = tips;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUsableAmount(int usableAmount) {
            this.usableAmount = usableAmount;
        }

        public void setVerifyType(int verifyType) {
            this.verifyType = verifyType;
        }

        /**
         * Three strings, title, content and button, kept without any processing.
         */
        public class Tips {
            private String title;
            private String content;
            private String button;

            public String getButton() {
                return button;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Colour, font and icon URL strings for the entry, none of which are parsed here.
         */
        public class Corner {

            private String color;
            private String font;
            private String iconUrl;

            public String getColor() {
                return color;
            }

            public String getFont() {
                return font;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont(String font) {
                this.font = font;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }
    }

}
