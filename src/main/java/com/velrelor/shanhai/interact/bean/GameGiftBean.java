/*
 * Holds one gift record as plain mutable fields with a getter and setter for each.
 * UserPrizeResponse reads its count for the daily and new-user rewards, and toString prints every
 * field for logging.
 */
package com.velrelor.shanhai.interact.bean;

import com.velrelor.json.JsonInterface;

/**
 * <ul>
 * 游戏礼物实体
 * </ul>
 */
public class GameGiftBean implements JsonInterface {

  /**
   * A value for giftType. giftType is a plain int, so setGiftType accepts any number, including
   * this one.
   */
  public static final int TYPE_MODIAN = 1;

  private String giftCover;
  private int giftId;
  private String giftName;
  /**
   * UserPrizeResponse reports this count as the daily or new-user amount. It falls back to 0 only
   * when the bean itself is absent.
   */
  private int giftNum;
  private int giftType;
  private String recordId;
  private String taskTitle;

  public String getGiftCover() {
    return giftCover;
  }

  public int getGiftId() {
    return giftId;
  }

  public String getGiftName() {
    return giftName;
  }

  public int getGiftNum() {
    return giftNum;
  }

  public int getGiftType() {
    return giftType;
  }

  public String getRecordId() {
    return recordId;
  }

  public String getTaskTitle() {
    return taskTitle;
  }

  public void setGiftCover(String giftCover) {
    this.giftCover = giftCover;
  }

  public void setGiftId(int giftId) {
    this.giftId = giftId;
  }

  public void setGiftName(String giftName) {
    this.giftName = giftName;
  }

  public void setGiftNum(int giftNum) {
    this.giftNum = giftNum;
  }

  public void setGiftType(int giftType) {
    this.giftType = giftType;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public void setTaskTitle(String taskTitle) {
    this.taskTitle = taskTitle;
  }

  @Override
  public String toString() {
    // String fields are wrapped in single quotes except recordId and taskTitle, and null fields
    // print as the text null.
    return "GameGiftBean{"
        + "giftCover='"
        + giftCover
        + '\''
        + ", giftId="
        + giftId
        + ", giftName='"
        + giftName
        + '\''
        + ", giftNum="
        + giftNum
        + ", giftType="
        + giftType
        + ", recordId="
        + recordId
        + ", taskTitle="
        + taskTitle
        + '}';
  }
}
