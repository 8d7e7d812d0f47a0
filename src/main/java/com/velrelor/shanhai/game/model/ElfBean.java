/*
 * Holds one elf record for JSON mapping, with string, Integer and Float fields plus a nested
 * ElfAttr. Every field is boxed or a reference, so each one is null until it is set.
 * getDynamicCover picks the image to show, preferring the animated one.
 */
package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

public class ElfBean implements JsonInterface {

	/**
	 * May be null, and its getters can also return null.
	 */
	private ElfAttr attr;
	private String cover;
	private String gifImg;
	private Integer giveExpTime;
	private String id;
	private String intro;
	private Integer isNew;
	private Integer lockTime;
	private String no;
	private Integer rareLevel;
	/**
	 * Boxed, so it can be null, and unboxing it needs a null check.
	 */
	private Float speed;
	private String spiritId;
	private String spiritName;
	private Integer useState;
	private String greatAttr;
	private String series;
	private Integer state;

	/**
	 * An empty or null gifImg falls back to cover. For example, gifImg "" with cover "a" returns
	 * "a". When both are null the result is null.
	 */
	public String getDynamicCover() {
		if (gifImg == null || gifImg.isEmpty()) {
			return cover;
		}
		return gifImg;
	}

	/**
	 * Leaves every field null.
	 */
	public ElfBean() {

	}

	/**
	 * Sets only spiritName and leaves the rest null.
	 */
	public ElfBean(String spiritName) {
		this.spiritName = spiritName;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so a null one prints as 'null'. ElfAttr does
		// not override toString, so attr prints as its class name and hash.
		return "ElfBean{" +
				"attr=" + attr +
				", cover='" + cover + '\'' +
				", gifImg='" + gifImg + '\'' +
				", giveExpTime=" + giveExpTime +
				", id='" + id + '\'' +
				", intro='" + intro + '\'' +
				", isNew=" + isNew +
				", lockTime=" + lockTime +
				", no='" + no + '\'' +
				", rareLevel=" + rareLevel +
				", speed=" + speed +
				", spiritId='" + spiritId + '\'' +
				", spiritName='" + spiritName + '\'' +
				", useState=" + useState +
				", greatAttr='" + greatAttr + '\'' +
				", series='" + series + '\'' +
				", state=" + state +
				'}';
	}

	public ElfAttr getAttr() {
		return attr;
	}

	public String getCover() {
		return cover;
	}

	public String getGifImg() {
		return gifImg;
	}

	public Integer getGiveExpTime() {
		return giveExpTime;
	}

	public String getGreatAttr() {
		return greatAttr;
	}

	public String getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public Integer getIsNew() {
		return isNew;
	}

	public Integer getLockTime() {
		return lockTime;
	}

	public String getNo() {
		return no;
	}

	public Integer getRareLevel() {
		return rareLevel;
	}

	public String getSeries() {
		return series;
	}

	public Float getSpeed() {
		return speed;
	}

	public String getSpiritId() {
		return spiritId;
	}

	public String getSpiritName() {
		return spiritName;
	}

	public Integer getState() {
		return state;
	}

	public Integer getUseState() {
		return useState;
	}

	public void setAttr(ElfAttr attr) {
		this.attr = attr;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setGifImg(String gifImg) {
		this.gifImg = gifImg;
	}

	public void setGiveExpTime(Integer giveExpTime) {
		this.giveExpTime = giveExpTime;
	}

	public void setGreatAttr(String greatAttr) {
		this.greatAttr = greatAttr;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}

	public void setLockTime(Integer lockTime) {
		this.lockTime = lockTime;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setRareLevel(Integer rareLevel) {
		this.rareLevel = rareLevel;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	public void setSpiritId(String spiritId) {
		this.spiritId = spiritId;
	}

	public void setSpiritName(String spiritName) {
		this.spiritName = spiritName;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setUseState(Integer useState) {
		this.useState = useState;
	}
}
