/*
 * Splash-screen config deserialized from JSON, with a rule that decides whether to show it.
 * needShow reads the last show time stored under sp_last_flash_show in preferences. Rules 1 to 4
 * mean once ever, once a day, once a week and always; any other value hides the splash.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

import java.util.Calendar;

import app.util.PrefsStore;

public class FlashConf implements JsonInterface {
    /**
     * 只显示一次
     */
    public static final int RULE_ONE_ONLY = 1;

    /**
     * 每天显示一次
     */
    public static final int RULE_ONE_EVERYDAY = 2;

    /**
     * 每周显示一次
     */
    public static final int RULE_ONE_EVERYWEEK = 3;

    /**
     * 总是显示
     */
    public static final int RULE_ALWAYS_SHOW = 4;

    
    private String flashUrl;
    private String md5;
    private int rule;
    private String videoFilePath;    

    /**
     * 时间判断
     *
     * @param datePart 日期类型
     * @return true 表示可以展示开屏
     */
    
    private boolean isTimeElapsed(int datePart) {
        // Defaults to 0 when never shown, which places the calendar at the epoch, so the check
        // below returns true.
        final long lastShowTime = PrefsStore.getLong("", "sp_last_flash_show", 0L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastShowTime);
        Calendar currentTime = Calendar.getInstance();
        // Adds one unit to the last show time. For example, a splash last shown Monday at 10:00
        // with DAY_OF_MONTH becomes eligible only after Tuesday at 10:00, a rolling day rather
        // than a calendar day.
        calendar.add(datePart, 1);
        return currentTime.after(calendar);
    }

    /**
     * 根据视频更新规则返回是否要显示开屏
     *
     * @return true 表示可以展示开屏
     */
    
    public boolean needShow() {
        if (rule == RULE_ONE_ONLY) {
            // True only while no show time has been stored.
            return PrefsStore.getLong("", "sp_last_flash_show", 0L) == 0L;
        } else if (rule == RULE_ONE_EVERYDAY) {
            return isTimeElapsed(Calendar.DAY_OF_MONTH);
        } else if (rule == RULE_ONE_EVERYWEEK) {
            // Adding one WEEK_OF_YEAR moves the time forward seven days.
            return isTimeElapsed(Calendar.WEEK_OF_YEAR);
        } else if (rule == RULE_ALWAYS_SHOW) {
            return true;
        } else {
            // Unknown rules, including 0 when rule is absent from the JSON, hide the splash.
            return false;
        }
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
