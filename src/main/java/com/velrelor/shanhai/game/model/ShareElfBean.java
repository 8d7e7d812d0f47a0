package com.velrelor.shanhai.game.model;

/**
 * An elf that a friend shared, with the friend who shared it.
 */
public class ShareElfBean extends ElfBean {

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
