/*
 * Holds the fields reported when playback fails, under the action code perr. It uses the same
 * flag-driven choice of report sections as the other V2 events. setData passes one set of inputs
 * to both the base entity and the common bean. The failure fields below are plain public strings
 * that nothing here assigns, so they stay null until the caller fills them.
 */
package com.rallerel.media.report.entity2;

import android.content.Context;

import com.rallerel.media.global.Constants;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;

/**
 * 播放错误上报(perr)
 */
public class ErrorEntityV2 extends BaseEventEntity{
    /**
     * Fixed event code that separates this error report from the end and PV reports built the same
     * way.
     */
    public String act = "perr";
    // -- 公共部分 start
    public CommonBean commonBean = new CommonBean();
    // -- 公共部分 end
    public String et;
    public String exr;
    public String sc;
    public String licurl;
    public String surl;
    public String ptst;
    public String dectp;
    public String hddc;
    public String cdtp;
    public String cip;



    /**
     * The first matching flag in the order FOR_OTT, FOR_CHEJI, FOR_VIDEO_UNION_SDK decides the
     * section list. When all three are false, the fallback list is used, with seven entries
     * including NEED_MgAudioEffect.
     */
    public ErrorEntityV2(){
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
        // The superclass fill runs before the common bean is filled, and both receive the same
        // arguments.
        super.setData(context, player, reportParams, source, usePreRender, vd, sht);
        commonBean.setData(context, player, reportParams, source, usePreRender, vd, sht);
    }

}
