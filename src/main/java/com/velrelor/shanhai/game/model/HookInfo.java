/*
 * Holds a snapshot of the hook state with start and end times as strings, time totals as Long, and
 * an overall speed. The speed breakdown is an array of SpeedDetail entries.
 */
package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

import java.util.Arrays;

public class HookInfo implements JsonInterface {

	private String endTime;
	private Integer isFinish;
	private Float speed;
	/**
	 * May be null, and its elements may be null too.
	 */
	private SpeedDetail[] speedDetail;
	private String startTime;
	private Long timeLeft;
	private Long timeTotal;
	private Float totalNum;

	@Override
    public String toString() {
        // Arrays.toString prints "null" for a null array. SpeedDetail does not override toString,
        // so each element prints as its class name and hash.
        return "HookInfo{" +
				"totalNum=" + totalNum +
				", speed=" + speed +
				", speedDetail=" + Arrays.toString(speedDetail) +
                ", endTime='" + endTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", timeTotal=" + timeTotal +
                ", timeLeft=" + timeLeft +
				", isFinish=" + isFinish +
				'}';
    }

    public String getEndTime() {
		return endTime;
	}

	public Integer getIsFinish() {
		return isFinish;
	}

	public Float getSpeed() {
		return speed;
	}

	public SpeedDetail[] getSpeedDetail() {
		return speedDetail;
	}

	public String getStartTime() {
		return startTime;
	}

	public Long getTimeLeft() {
		return timeLeft;
	}

	public Long getTimeTotal() {
		return timeTotal;
	}

	public Float getTotalNum() {
		return totalNum;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setIsFinish(Integer isFinish) {
		this.isFinish = isFinish;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	public void setSpeedDetail(SpeedDetail[] speedDetail) {
		this.speedDetail = speedDetail;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTimeLeft(Long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public void setTimeTotal(Long timeTotal) {
		this.timeTotal = timeTotal;
	}

	public void setTotalNum(Float totalNum) {
		this.totalNum = totalNum;
	}
}
