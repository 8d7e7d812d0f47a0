/*
 * Fills the shared block of a play event in setData from three sources: device and app facts read
 * on every call, video identity from ReportParams, and IP, position and duration from the player.
 * setData only overwrites, so fields skipped for a null params or player keep their earlier
 * values, which are null on a fresh bean.
 */
package com.rallerel.media.report.entity2;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.utils.DeviceInfoUtil;
import com.rallerel.media.report.utils.NetworkUtil;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.zygote.MgPlayerSDKStarter;

/** The fields that every play event of the second version carries. */
public class CommonBean extends ScanEntity {
    public String plat;
    public String psuuid;
    public String suuid;
    public String vid;
    public String def;
    public String vtp;
    public String aver;
    public String time;
    public String mod;
    public String mf;
    public String net;
    public String sver;
    public String psdkv;
    public String pver;
    public String mfos;
    public String mfosver;
    public String devci;
    public String pes;
    public String cip;
    public String ct;
    public String vts;
    public String dsc;

    /** Fills the block from the device, the params of the video and, when there is one, the player. */
    public void setData(Context context, MgtvMediaPlayer player, ReportParams params, SmoothMediaSource source,
                        boolean usePreRender, String psUuid, String pes) {
        // The platform number becomes a string by concatenation.
        plat = MgPlayerSDKStarter.get().getInitPlatType() + "";
        psuuid = psUuid;
        this.pes = pes;
        String version = ReportParams.GlobalSet.getsAppVersionName();
        // A non-empty app-wide version wins; otherwise DeviceInfoUtil reads one through the
        // context.
        aver = version != null && !version.isEmpty() ? version : DeviceInfoUtil.getAppVersionName(context);
        // Stamped on each call, so a reused bean gets a new time.
        time = String.valueOf(System.currentTimeMillis());
        mod = NetPlayConfigHelper.getMod();
        mf = DeviceInfoUtil.getManufacturer();
        net = NetworkUtil.getNetworkType(context);
        sver = DeviceInfoUtil.getSystemVersion();
        psdkv = DeviceInfoUtil.getPlayerSdkVersion();
        pver = PlayerConfig.getLibFullVersion();
        mfos = AndroidOSUtils.getAndroidMfOS();
        mfosver = AndroidOSUtils.getMfosVersion();
        devci = NetPlayConfigHelper.getCputy();
        if (params != null) {
            suuid = params.getVideoSession();
            vid = params.getVid();
            def = params.getDef();
            // LIVE becomes "2"; a null video type becomes "0".
            vtp = ReportParams.getVideoTypeStr(params.getVideoType());
        }
        if (player != null) {
            cip = player.getLastIP();
            // Integer division by 1000 drops the fraction, so 90500 becomes "90".
            ct = String.valueOf(player.getCurrentPosition() / 1000);
            vts = String.valueOf(player.getDuration() / 1000);
        }
    }
}
