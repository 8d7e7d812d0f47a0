/*
 * Holds the page-view report, under the action code ppv, and adds a DRM capability summary to it.
 * Construction picks the report sections from build flags, and setData fills the base entity and
 * the common bean from one set of inputs. updateDrm writes a device DRM description into the
 * inherited drmBean. It then appends the active session's sDrm value when the player has a
 * configured session.
 */
package com.rallerel.media.report.entity2;

import android.content.Context;

import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmHelper;
import com.rallerel.media.global.Constants;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.format.ReportFormatter;
import com.rallerel.media.report.format.ReportFormatterImpl;
import com.rallerel.media.report.utils.DeviceInfoUtil;

/**
 * PV上报(ppv)
 */
public class PVEntityV2 extends BaseEventEntity{
    /**
     * Action code for the page-view event, the only value this class gives it.
     */
    public String act = "ppv";
    // -- 公共部分 start
    public CommonBean commonBean = new CommonBean();
    // -- 公共部分 end
    public String cdtp;

    /**
     * The flags are checked in order, and the first true one wins. With no flag set, the default
     * seven-section list applies.
     */
    public PVEntityV2(){
        if (Constants.FOR_OTT) {
            reportConfigs = new ReportConfig[]{
                    ReportConfig.NEED_Drm,
                    ReportConfig.NEED_P2p,
                    ReportConfig.NEED_CapabilitySupport,
                    ReportConfig.NEED_Abr,
                    ReportConfig.NEED_ClientExtend,
                    ReportConfig.NEED_Other,
                    ReportConfig.NEED_MgAudioEffect
            };
        } else if (Constants.FOR_CHEJI) {
            reportConfigs = new ReportConfig[]{
                    ReportConfig.NEED_Drm,
                    ReportConfig.NEED_P2p,
                    ReportConfig.NEED_CapabilitySupport,
                    ReportConfig.NEED_Abr,
                    ReportConfig.NEED_ClientExtend
            };
        } else if (Constants.FOR_VIDEO_UNION_SDK) {
            reportConfigs = new ReportConfig[]{
                    ReportConfig.NEED_Drm,
                    ReportConfig.NEED_P2p,
                    ReportConfig.NEED_CapabilitySupport,
                    ReportConfig.NEED_MgVideoUnion
            };
        }
        else {
            reportConfigs = new ReportConfig[]{
                    ReportConfig.NEED_Drm,
                    ReportConfig.NEED_P2p,
                    ReportConfig.NEED_MgAudioEffect,
                    ReportConfig.NEED_CapabilitySupport,
                    ReportConfig.NEED_NetConfig,
                    ReportConfig.NEED_Abr,
                    ReportConfig.NEED_Aifilter
            };
        }
    }

    @Override
    public void setData(Context context, MgtvMediaPlayer player, ReportParams reportParams, SmoothMediaSource source, boolean usePreRender, String vd, String sht) {
        // The common bean is filled after the base entity, and both get identical arguments.
        super.setData(context, player, reportParams, source, usePreRender, vd, sht);
        commonBean.setData(context, player, reportParams, source, usePreRender, vd, sht);
    }

    /**
     * Does nothing when drmBean is null. When mPlayer is null, only the device part is written and
     * no session suffix is added.
     */
    public void updateDrm(MgtvMediaPlayer mPlayer) {
        if (drmBean != null) {
            // The formatter is built with "__" as its separator, the same marker the session
            // suffix below begins with.
            ReportFormatter formatter = new ReportFormatterImpl("__");
            // Appending an empty string turns the boolean into the text "true" or "false".
            formatter.put("root", SystemUtil.isRoot() + "");
            formatter.put("wv", MgtvDrmHelper.getWidevineSupportMsg());
            // The wp entry is added only when the manufacturer equals HUAWEI, ignoring case. For
            // example, "huawei" qualifies, but a null or different name skips the entry.
            if ("HUAWEI".equalsIgnoreCase(DeviceInfoUtil.getManufacturer())) {
                formatter.put("wp", MgtvDrmHelper.getWisePlaySupportMsg());
            }
            // Assigning here replaces any earlier drmdi, so calling the method again rebuilds the
            // value instead of appending to it.
            drmBean.drmdi = formatter.toString();
            if (mPlayer != null) {
                IDrmSession drmSession = mPlayer.getDrmSession();
                // Both the session and its config must be non-null. For example, if the session's
                // sDrm is 1, drmdi gains the suffix "__sdrm_1".
                if (drmSession != null && drmSession.getSessionConfig() != null) {
                    drmBean.drmdi += "__sdrm_" + drmSession.getSessionConfig().sDrm;
                }
            }
        }
    }
}
