package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

/**
 * Answer to sharing an elf: the share id that the link carries.
 */
public class ElfShareInfo implements JsonInterface {

	private String sid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
