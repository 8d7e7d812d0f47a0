/*
 * Holds the vv report event: public text fields that start unset, a CommonBean block, and the
 * extra report blocks picked in the constructor by platform switches. setData fills the inherited
 * event data and the common block from one set of arguments. setImgovsrDeviceInfo adds the
 * super-resolution engine versions as a separate step.
 */
package com.rallerel.media.report.entity2;

import android.content.Context;

import com.rallerel.media.global.Constants;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.libnative.ImgovsrDeviceInfo;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;

/**
 * 播放开始上报(vv): the times of each step up to the first frame.
 */
public class VVEntityV2 extends BaseEventEntity {
    /**
     * The event name travels as an ordinary text field, so it is read like every other key.
     */
    public String act = "vv";
    /**
     * Created with the entity, so setData can fill it without a null check; a mapper that flattens
     * report-package fields would merge its keys into the same map.
     */
    public CommonBean commonBean = new CommonBean();
    public String t1;
    public String t2;
    public String t3;
    public String t4;
    public String t5;
    public String t6;
    public String vvt;
    public String vvbt;
    public String vvs;
    public String dlpt;
    public String ltst;
    public String cdtp;
    public String cip;
    public String dectp;
    public String hddc;
    public String netd;
    public String p2psr;
    public String ccformat;
    public String vsinfo;
    public String vsrver;
    public String vsrvkver;
    public String vsrnpuver;

    /** The same blocks as the PV event, chosen by the same platform switches. */
    public VVEntityV2() {
        // When any of FOR_OTT, FOR_CHEJI or FOR_VIDEO_UNION_SDK is on, only the DRM, P2P and
        // capability blocks are asked for.
        if (Constants.FOR_OTT || Constants.FOR_CHEJI || Constants.FOR_VIDEO_UNION_SDK) {
            reportConfigs = new ReportConfig[]{
                    ReportConfig.NEED_Drm,
                    ReportConfig.NEED_P2p,
                    ReportConfig.NEED_CapabilitySupport
            };
        } else {
            // Otherwise the list has seven blocks: the three above plus audio effect, net config,
            // ABR and AI filter.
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
    public void setData(Context context, MgtvMediaPlayer player, ReportParams reportParams, SmoothMediaSource source,
                        boolean usePreRender, String vd, String sht) {
        // The inherited fields are filled first, then the common block, each from the same
        // arguments, so both describe the same player and source.
        super.setData(context, player, reportParams, source, usePreRender, vd, sht);
        commonBean.setData(context, player, reportParams, source, usePreRender, vd, sht);
    }

    /** Copies the super-resolution engine's versions; a null info leaves them unset. */
    public void setImgovsrDeviceInfo(ImgovsrDeviceInfo info) {
        // Each version is copied as it stands; a null info keeps the earlier values, which may
        // still be unset.
        if (info != null) {
            vsrver = info.vsr_api_version;
            vsrvkver = info.vsr_vulkan_version;
            vsrnpuver = info.vsr_npu_version;
        }
    }
}
