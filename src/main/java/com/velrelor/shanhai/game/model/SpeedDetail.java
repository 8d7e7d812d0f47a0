/*
 * Holds one entry of HookInfo's speed breakdown: a speed tagged with an integer type, both of
 * which are boxed and can be null.
 */
package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

public class SpeedDetail implements JsonInterface {

	private Float speed;
	private Integer type;

	public Float getSpeed() {
		return speed;
	}

	public Integer getType() {
		return type;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
