/*
 * Mutable data holder extending JsonEntity with an avatar, a nickname, voucher counts and VIP
 * fields. Each is exposed through one-line accessors that store and return values unchanged.
 */
package com.elvitia.basecore.model;

import com.velrelor.entity.JsonEntity;

public class KachaTicketInfo extends JsonEntity {

    private String avatar;
    private int freeVoucher;
    private int isVip;
    private String nickname;
    /**
     * total is stored as set and is not computed from freeVoucher and vipVoucher; nothing here
     * keeps the three in step.
     */
    private int total;
    /**
     * vipEndTime is kept as a String with no date parsing here, and isVip is an int, not a
     * boolean.
     */
    private String vipEndTime;
    private int vipVoucher;

    public String getAvatar() { return avatar; }

    public int getFreeVoucher() { return freeVoucher; }

    public int getIsVip() { return isVip; }

    public String getNickname() { return nickname; }

    public int getTotal() { return total; }

    public String getVipEndTime() { return vipEndTime; }

    public int getVipVoucher() { return vipVoucher; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public void setFreeVoucher(int freeVoucher) { this.freeVoucher = freeVoucher; }

    public void setIsVip(int isVip) { this.isVip = isVip; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public void setTotal(int total) { this.total = total; }

    public void setVipEndTime(String vipEndTime) { this.vipEndTime = vipEndTime; }

    public void setVipVoucher(int vipVoucher) { this.vipVoucher = vipVoucher; }
}
