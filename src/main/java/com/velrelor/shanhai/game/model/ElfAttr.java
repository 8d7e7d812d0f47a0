/*
 * Holds five nullable Float attributes for an elf record. They are boxed, so any of them can be
 * null, and unboxing a null one throws NullPointerException.
 */
package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

public class ElfAttr implements JsonInterface {

	private Float b;
	private Float d;
	private Float g;
	private Float s;
	private Float w;

	public Float getB() {
		return b;
	}

	public Float getD() {
		return d;
	}

	public Float getG() {
		return g;
	}

	public Float getS() {
		return s;
	}

	public Float getW() {
		return w;
	}

	public void setB(Float b) {
		this.b = b;
	}

	public void setD(Float d) {
		this.d = d;
	}

	public void setG(Float g) {
		this.g = g;
	}

	public void setS(Float s) {
		this.s = s;
	}

	public void setW(Float w) {
		this.w = w;
	}
}
