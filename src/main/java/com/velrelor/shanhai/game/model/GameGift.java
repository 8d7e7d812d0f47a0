package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

/**
 * Holds a gift entry with its display text, image, quantity and type, and can nest an ElfBean in
 * spirit. The image for the nested elf can come from its getDynamicCover.
 */
public class GameGift implements JsonInterface {

	private String giftCover;
	private String giftDescription;
	private String giftName;
	/**
	 * giftQty and giftType are primitive ints, so an unset value reads as 0 rather than null.
	 */
	private int giftQty;
	private String giftSubtitle;
	private int giftType;
	/**
	 * May be null when no elf is attached.
	 */
	private ElfBean spirit;

	public String getGiftCover() {
		return giftCover;
	}

	public String getGiftDescription() {
		return giftDescription;
	}

	public String getGiftName() {
		return giftName;
	}

	public int getGiftQty() {
		return giftQty;
	}

	public String getGiftSubtitle() {
		return giftSubtitle;
	}

	public int getGiftType() {
		return giftType;
	}

	public ElfBean getSpirit() {
		return spirit;
	}

	public void setGiftCover(String giftCover) {
		this.giftCover = giftCover;
	}

	public void setGiftDescription(String giftDescription) {
		this.giftDescription = giftDescription;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGiftQty(int giftQty) {
		this.giftQty = giftQty;
	}

	public void setGiftSubtitle(String giftSubtitle) {
		this.giftSubtitle = giftSubtitle;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public void setSpirit(ElfBean spirit) {
		this.spirit = spirit;
	}
}
