/*
 * Holds one splash-screen configuration: a URL, a checksum, a rule code and a local video path.
 * needShow decides whether to show it now by comparing the rule with a timestamp read through
 * q_2.n under the key sp_last_flash_show, with a default of 0. The setters fill the fields one at
 * a time, and needShow reads only rule and that stored timestamp.
 */
package com.cyvenor.basecore.config;

import com.cyvenor.json.JsonInterface;

import java.util.Calendar;

import l.l.a.g.q_2;

/**
 * 闪屏配置对象
 * <p>
 */
public class FlashConf implements JsonInterface {

    /**
     * These codes are matched against rule in needShow; any other value, including 0 for an unset
     * field, makes needShow return false.
     */
    public static final int RULE_ONE_ONLY = 1;
    public static final int RULE_ONE_EVERYDAY = 2;
    public static final int RULE_ONE_EVERYWEEK = 3;
    public static final int RULE_ALWAYS_SHOW = 4;

    private String flashUrl;
    private String md5;
    private int rule;
    private String videoFilePath;

    /**
     * Returns true only once strictly more than one unit has passed since the stored time. For
     * example, with DAY_OF_MONTH, a last show at 10:00 on the 5th moves to 10:00 on the 6th, so
     * 09:59 on the 6th gives false and 10:01 gives true. A stored 0 becomes one unit after the
     * epoch, so it gives true.
     */
    private boolean isTimeElapsed(int unit) {
        long lastTime = q_2.n("", "sp_last_flash_show", 0L);
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(lastTime);
        Calendar currentCal = Calendar.getInstance();
        // Calendar.add carries into the next month or year, so the 31st plus one day becomes the
        // 1st; WEEK_OF_YEAR adds seven days.
        lastCal.add(unit, 1);
        return currentCal.after(lastCal);
    }

    public String getFlashUrl() {
        return flashUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getRule() {
        return rule;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public boolean needShow() {
        if (rule == RULE_ONE_ONLY) {
            // Under the show-once rule, only a stored value equal to the default 0 counts as not
            // yet shown.
            long lastTime = q_2.n("", "sp_last_flash_show", 0L);
            return lastTime == 0;
        } else if (rule == RULE_ONE_EVERYDAY) {
            return isTimeElapsed(Calendar.DAY_OF_MONTH);
        } else if (rule == RULE_ONE_EVERYWEEK) {
            return isTimeElapsed(Calendar.WEEK_OF_YEAR);
        } else if (rule == RULE_ALWAYS_SHOW) {
            return true;
        }
        return false;
    }

    public void setFlashUrl(String flashUrl) {
        this.flashUrl = flashUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    @Override
    public String toString() {
        return "FlashConf{" +
                "flashUrl='" + flashUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", rule=" + rule +
                ", videoFilePath='" + videoFilePath + '\'' +
                '}';
    }
}
