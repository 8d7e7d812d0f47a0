/*
 * Collects the parameters for the exit event. Session, device and aid values are read once in the
 * constructor, together with the time elapsed since a startup timestamp kept in preferences. The
 * bid depends on whether the player reporter runs in pad mode. The constructor reads that
 * timestamp and then resets it to 0, even if a lookup throws, so a second bean built without a new
 * startup sees 0.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;

import com.zallarix.data.aphone.core.constants.KeysContants;

import player.statistics.PlayerStatisticReporter;

import app.util.DeviceInfoProvider;
import util.AidUtil;
import app.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import session.SessionManager;

import app.bigdata.BigDataLog;

public class AppExitAndSwitchBean extends BaseBean {

    public static String ACT_EXIT = "sdk_exit";
    public static String BID_ST = "52.13.20";

    public String act = ACT_EXIT;
    public String idx;
    public String runsid;
    public String odid;
    public String a_id;
    public String sptime;

    public AppExitAndSwitchBean(Context context) {
        super(context);
        if (PlayerStatisticReporter.getInstance().isPad) {
            bid = "45.1.3";
        } else {
            bid = BID_ST;
        }
        idx = "" + this.idx;
        try {
            runsid = SessionManager.getInstance().getRunSessionId();
            odid = DeviceInfoProvider.getInstance().getUniqueId();
            a_id = AidUtil.getAid();
            sptime = getSprtime()+"";
            PrefsStore.putLong("szwb_start_up_report_time", 0L);
        } catch (Exception e) {
            PrefsStore.putLong("szwb_start_up_report_time", 0L);
        }

    }

    //启动时间与退出时间差值
    private long getSprtime() {
        // A missing timestamp defaults to now, giving a gap near 0.
        long startupTime = PrefsStore.getLong("szwb_start_up_report_time", System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        BigDataLog.infoWithTag("mgbd_sdk", "@@@@@@@@@@@@@@@@@ getSprtime  START_UP_REPORT_TIME:" + startupTime + " current:" + currentTime);
        long sptime = currentTime - startupTime;

        // A clock that moved back gives 0, and a reset timestamp of 0 gives 1. A gap over one day
        // (86,400,000 ms) gives 0. Otherwise the gap in ms is returned: start 1,000 and now 61,000
        // give 60,000.
        if (sptime < 0) {
            sptime = 0;
        } else {
            if (startupTime == 0) {
                sptime = 1;
            } else {
                if (sptime > 24 * 60 * 60 * 1000) {
                    sptime = 0;
                }
            }
        }

        return sptime;
    }

    public Map<String, String> getAppExitAndSwitchParams() {
        Map<String,String> map = new HashMap<>();
        map.put(KeysContants.St.EVENT.getValue(), act);
        map.put(KeysContants.St.A_ID.getValue(), a_id);
        map.put(KeysContants.St.IDX.getValue(), idx);
        map.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        map.put(KeysContants.St.RUNSID.getValue(), runsid);
        map.put(KeysContants.St.ODID.getValue(), odid);
        map.put(KeysContants.St.SPTIME.getValue(), sptime);
        map.putAll(getCommonParams());
        return map;
    }
}
