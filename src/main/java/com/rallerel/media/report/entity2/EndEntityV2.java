/*
 * Holds the fields reported when playback ends, under the action code pend. The constructor sets
 * which extra report sections apply by testing build flags. setData then fills the base entity and
 * the shared common bean from the same player, params and source. The metric fields below have no
 * default and are never assigned here, so each stays null until outside code sets it.
 */
package com.rallerel.media.report.entity2;

import android.content.Context;

import com.rallerel.media.global.Constants;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;

/**
 * 播放结束上报(pend)
 */
public class EndEntityV2 extends BaseEventEntity{
    /**
     * Action code for this event kind; it is set at construction and nothing in this class changes
     * it.
     */
    public String act = "pend";
    // -- 公共部分 start
    public CommonBean commonBean = new CommonBean();
    // -- 公共部分 end
    public String avri;
    public String ravgt;
    public String ravgts;
    public String vsravgt;
    public String vsrmint;
    public String vsrmaxt;
    public String vsrcount;
    public String ptst;
    public String fravgt;
    public String endtp;
    public String fravgts;
    public String dectp;
    public String hddc;
    public String ddrate;
    public String ddrates;
    public String cdtp;
    public String cip;
    public String umaxs;


    /**
     * The flags are tested in the order shown, and only the first true one chooses the list. If
     * none is true, the default list applies, which is the only one with NEED_NetConfig and
     * NEED_Aifilter. For example, with FOR_OTT and FOR_CHEJI both true, the seven-entry FOR_OTT
     * list is used.
     */
    public EndEntityV2(){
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
        // The base fields are filled first, then the common bean with identical arguments, so both
        // describe the same playback session.
        super.setData(context, player, reportParams, source, usePreRender, vd, sht);
        commonBean.setData(context, player, reportParams, source, usePreRender, vd, sht);
    }

}
