/*
 * Carries a user's two reward slots, daily and new-user, each made of a GameGiftBean and an int
 * status. Shortcut getters read the gift count from each slot. InteractViewmodel.fetchUserPrize
 * posts an instance under keyInteractFallowPrize after a successful request.
 */
package com.velrelor.shanhai.interact.bean;

import com.velrelor.json.JsonInterface;

/**
 * <ul>
 * 用户的奖励信息
 * </ul>
 */
public class UserPrizeResponse implements JsonInterface {

	private GameGiftBean dailyRewards;

	/**
	 * 今日领取状态
	 */
	private int dailyStatus;


	private GameGiftBean newUserRewards;


	private int newUserStatus;
	
	
	/**
	 * Returns 0 when no daily reward is set, so callers need no null check. For example, a daily
	 * gift with giftNum 5 yields 5.
	 */
	public int getDailyModian(){
		return dailyRewards == null ? 0 : dailyRewards.getGiftNum();
	}
	
	public GameGiftBean getDailyRewards() {
		return dailyRewards;
	}

	public int getDailyStatus() {
		return dailyStatus;
	}
	
	/**
	 * Uses the same fallback as getDailyModian, applied to newUserRewards.
	 */
	public int getNewUserModian(){
		return newUserRewards == null ? 0 : newUserRewards.getGiftNum();
	}

	public GameGiftBean getNewUserRewards() {
		return newUserRewards;
	}

	public int getNewUserStatus() {
		return newUserStatus;
	}

	public void setDailyRewards(GameGiftBean dailyRewards) {
		this.dailyRewards = dailyRewards;
	}

	public void setDailyStatus(int dailyStatus) {
		this.dailyStatus = dailyStatus;
	}

	public void setNewUserRewards(GameGiftBean newUserRewards) {
		this.newUserRewards = newUserRewards;
	}

	public void setNewUserStatus(int newUserStatus) {
		this.newUserStatus = newUserStatus;
	}

	@Override
	public String toString() {
		return "UserPrizeResponse{" +
				"dailyRewards=" + dailyRewards +
				", dailyStatus=" + dailyStatus +
				", newUserRewards=" + newUserRewards +
				", newUserStatus=" + newUserStatus +
				'}';
	}
}
