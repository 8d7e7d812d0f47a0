package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

/**
 * A game object the curator holds (object 1 is the debris) and how many of it.
 */
public class GameObjectInfo implements JsonInterface {

	private String objectId;
	private int num;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
