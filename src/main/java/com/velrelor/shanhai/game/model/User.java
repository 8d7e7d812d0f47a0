/*
 * Holds a user's avatar, nickname and uid for JSON mapping. Each field is null until it is set.
 */
package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

public class User implements JsonInterface {

	private String avatar;
	private String nickName;
	private String uid;

	public String getAvatar() {
		return avatar;
	}

	/**
	 * The accessor spelling is getNickname, while the field is nickName.
	 */
	public String getNickname() {
		return nickName;
	}

	public String getUid() {
		return uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setNickname(String nickName) {
		this.nickName = nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
