/*
 * Builds playback telemetry events for one player and sends each one as a string map inside a
 * broadcast Intent. A session starts with sendPVReport, which clears the counters, stamps
 * startTime and creates a new psUuid. A VV report is sent once after that, while buffer, seek and
 * heartbeat events are sent until an error or end moves status to ERR or END. Each event is filled
 * either through the V2 entity classes, when NetPlayConfigV3 enables them, or through a legacy
 * entity plus buildCommonEntity, and is then flattened by ReportMapper. sendReport drops ad and
 * home playback and passes the rest to dispatchReport. VSR events use a separate action and share
 * one cached VsrCommonEntity.
 */
package com.rallerel.media.report;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmHelper;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.global.Constants;
import com.rallerel.media.global.MgtvPlayerCapabilitiesV3;
import com.rallerel.media.global.PlayerReferenceObserver;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MediaPlayerImpl;
import com.rallerel.media.player.PlayerApi;
import com.rallerel.media.player.datasource.p2p.CdnM3u8Entity;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.dns.IpAddressUtil;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrApi;
import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;
import com.rallerel.media.player.libnative.ImgovsrDeviceInfo;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.ImgoMediaPlayerCore;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.P2pCodeUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.entity.BufferEntity;
import com.rallerel.media.report.entity.CommonEntity;
import com.rallerel.media.report.entity.EndEntity;
import com.rallerel.media.report.entity.ErrorEntity;
import com.rallerel.media.report.entity.HeartBeatEntity;
import com.rallerel.media.report.entity.PVEntity;
import com.rallerel.media.report.entity.SeekEntity;
import com.rallerel.media.report.entity.ServiceEntity;
import com.rallerel.media.report.entity.VVEntity;
import com.rallerel.media.report.entity.vsr.VsrCommonEntity;
import com.rallerel.media.report.entity.vsr.VsrckEntity;
import com.rallerel.media.report.entity.vsr.VsrerrEntity;
import com.rallerel.media.report.entity.vsr.VsrrtEntity;
import com.rallerel.media.report.entity.vsr.VulkanEntity;
import com.rallerel.media.report.entity2.EndEntityV2;
import com.rallerel.media.report.entity2.ErrorEntityV2;
import com.rallerel.media.report.entity2.PVEntityV2;
import com.rallerel.media.report.entity2.VVEntityV2;
import com.rallerel.media.report.format.ReportFormatter;
import com.rallerel.media.report.format.ReportFormatterImpl;
import com.rallerel.media.report.utils.DeviceInfoUtil;
import com.rallerel.media.report.utils.NetworkUtil;
import com.rallerel.media.report.utils.ReportLogger;
import com.rallerel.media.report.utils.ReportMapper;
import com.rallerel.media.report.utils.SessionIdUtil;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.HarmonyUtils;
import com.rallerel.media.zygote.MgPlayerSDKStarter;
import com.rallerel.media.zygote.dynamic.DySoCheckRequestEntity;
import com.rallerel.media.zygote.dynamic.ImgoPlayerDynamicHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 上报管理类，在相应的地方调用报送埋点数据
 * 
 */
public class ReportManager {
	/**
	 * Pattern "0.00" always prints two decimals, so 1.5 formats as 1.50 and 2.456 as 2.46.
	 */
	public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

	/**
	 * Lifecycle phase of the current session; getStatusCode puts the code number into every pes
	 * string, and canReport treats ERR and END as terminal until the next PV.
	 */
	public enum ReportState {
		NONE(0), PV(1), VV(2), ERR(3), END(4);
		public final int code;

		ReportState(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * Marker type with no members; buildCommonEntity takes one as its reportSource argument, and
	 * buildCommonEntityDefault passes null.
	 */
	public interface ReportSource {

	}

	// 错误上报时传给公共字段构建的参数
	public class ErrorReportArgs implements ReportSource {
		/**
		 * Carries the what/extra pair and the legacy error entity under construction. It is a
		 * non-static inner class, so an instance can only be created through an enclosing
		 * ReportManager.
		 */
		public int what;
		public int extra;
		public ErrorEntity errorEntity;

		public ErrorReportArgs(int what, int extra, ErrorEntity errorEntity) {
			this.what = what;
			this.extra = extra;
			this.errorEntity = errorEntity;
		}
	}

	/**
	 * Used for device and network queries and as the broadcast sender; while it is null,
	 * dispatchReport sends nothing.
	 */
	public Context context;
	/**
	 * Per-playback report parameters set through setParams; each use checks for null and falls
	 * back to "n", a default or a skipped field.
	 */
	public ReportParams params;
	/**
	 * Source of most runtime fields; every builder checks it for null before reading from it.
	 */
	public MgtvMediaPlayer player;

	/**
	 * Incremented by reportBufferStart before the buffer report is built, so the first buffer
	 * event reports idx 1 and its matching end reports the same idx; cleared by
	 * resetPlaybackState.
	 */
	public int bufferCount;
	/**
	 * Same scheme as bufferCount, for seeks: reportSeekStart increments it first and reportSeekEnd
	 * reuses the value.
	 */
	public int seekCount;

	/**
	 * Set to the current time by sendPVReport and reset to -1 by resetPlaybackState; the VV ltst
	 * field and the unrendered ptst fallback are measured from it.
	 */
	public long startTime = -1;
	/**
	 * Recorded when a buffer start ("0") is reported; a buffer end computes td only while it is
	 * above -1, and the end paths set it back to -1.
	 */
	public long bufferStartTime = -1;
	/**
	 * Recorded when a seek start ("0") is reported; used the same way as bufferStartTime for seek
	 * ends.
	 */
	public long seekStartTime = -1;

	/**
	 * Starts at NONE; moved to PV, VV, ERR or END only by the send methods, never directly by
	 * callers.
	 */
	public ReportState status = ReportState.NONE;

	// VSR公共信息
	public VsrCommonEntity vsrCommon;
	/**
	 * Created lazily by reportVsrCheck and replaced on every reportVsrRuntime call; reportVsrError
	 * reads it as it stands, so it is null if neither ran before.
	 */
	public String vsrSessionUuid; // vsr上报使用的sessionuuid
	// psuuid 表示一次播放会话（session）的唯一标识串
	public String psUuid;

	/**
	 * Monitor taken by the public report entry points so that state changes and report building do
	 * not interleave; it is separate from the instance monitor that dispatchReport holds.
	 */
	public Object lock = new Object();

	/**
	 * When set, buildCommonEntity and the VV builders read vsri, fps, definition level, ABR mode
	 * and VV timings from it instead of from params or the native player.
	 */
	public SmoothMediaSource smoothSource;

	/**
	 * Changes several fields: VV timings come from smoothSource with t2, t3 and t5 forced to "0",
	 * reschg is "4", and p2ps comes from the player's switch value.
	 */
	public boolean smoothMode;

	/**
	 * Delegates with smoothMode false; params and smoothSource must be set later through their
	 * setters.
	 */
	public ReportManager(Context context, MgtvMediaPlayer player) {
		this(context, player, false);
	}

	/**
	 * status starts at NONE, so sendEndEvent sends nothing until reportPV has started a session.
	 */
	public ReportManager(Context context, MgtvMediaPlayer player, boolean smoothMode) {
		this.context = context;
		this.player = player;
		this.smoothMode = smoothMode;
	}

	/**
	 * Takes the context from the player; a null player gives a null context, and dispatchReport
	 * then drops every report.
	 */
	public ReportManager(MgtvMediaPlayer player, boolean smoothMode) {
		this(player != null ? player.getContext() : null, player, smoothMode);
	}

	/**
	 * Pure code check: true for what 300001 to 300004 or extra 100910/100911, otherwise false. For
	 * example (300004, 0) and (0, 100910) are true, while (500, 0) is false.
	 */
	public static boolean isRetryableError(int what, int extra) {
		if (what == 300001 || what == 300002 || what == 300003) {
			return true;
		}

		if (what == 300004) {
			return true;
		}

		if (extra == 100911 || extra == 100910) {
			return true;
		}
		return false;
	}

	/**
	 * Extends isRetryableError with the P2P direct data source's own timeout check; getErrorType
	 * uses the result to choose the 2xx error types.
	 */
	public static boolean isTimeoutError(int what, int extra) {
		if (ReportManager.isRetryableError(what, extra) || MGTVP2pDirectMediaDataSource.isP2pDirectTimeoutError(what, extra)) {
			return true;
		}
		return false;
	}

	public void onReset() {

	}

	/**
	 * Joins manufacturer, model and a random long, trims the result, then digests it together with
	 * the current milliseconds. When the digest is null or blank, the raw joined text plus the
	 * time is returned instead, so the result is not empty.
	 */
	public static String generateSessionId(Context context) {
		Random random = new Random();
		long ran = random.nextLong();
		String suuid = StringUtil.trim(DeviceInfoUtil.getManufacturer() + DeviceInfoUtil.getModel() + ran);
		String digest = SessionIdUtil.digest(suuid + System.currentTimeMillis());

		if (digest == null || "".equals(digest.trim())) {
			return suuid + System.currentTimeMillis();
		}
		return digest;
	}

	/**
	 * Holds lock for the whole error build and send, so a concurrent end or buffer report sees
	 * either the old status or ERR, never a half-built report.
	 */
	public void reportError(int what, int extra, String msg) {
		DebugLog.i("ReportManager", "reportErr in." + what + "-" + extra);
		synchronized (lock) {
			sendErrorReport(what, extra, msg);
		}
		DebugLog.i("ReportManager", "reportErr out");
	}

	/**
	 * Does not touch bufferCount, so the end report carries the same idx as the start that
	 * preceded it.
	 */
	public void reportBufferEnd(String kvQos) {
		synchronized (lock) {
			reportBuffer("1", kvQos);
		}
	}

	/**
	 * The common part is the shared cached object from getVsrCommonEntity, so setting vsrsuuid
	 * here also changes it for later VSR reports. vulkan is null when no device info is available.
	 * It is sent with isVsr true, which selects the VSR action and extra key.
	 */
	public void reportVsrError(String errsrc, String errcode) {
		synchronized (lock) {
			VsrerrEntity err = new VsrerrEntity();
			err.vulkan = buildVulkanEntity(); // vulkan
			err.common = getVsrCommonEntity(); // vsr公共
			err.common.vsrsuuid = vsrSessionUuid; // vsrsuuid

			err.errsrc = errsrc;
			err.errcode = errcode;

			DebugLog.i("ReportManager", "reportVsrErr: " + err.toString());
			sendReport(toParamMap(err), true);
		}
	}

	/**
	 * Rounds the render time half-up to an int, then buckets it: below 1 gives 1, 1 to 10 stay as
	 * they are, and larger values go to 15, 20, 30 or 40. For example 12.4 rounds to 12 and gives
	 * 15, 0.3 rounds to 0 and gives 1, and a null player gives 0.
	 */
	public final int getRenderTimeLevel(ImgoMediaPlayerLib imgoPlayer) {
		int avgt_level = 0;
		if (imgoPlayer != null) {
			int avgt = (int) (imgoPlayer.getPlayerRenderTime() + 0.5);
			if (avgt < 1) {
				avgt_level = 1;
			} else if (avgt <= 10) {
				avgt_level = avgt;
			} else if (avgt <= 15) {
				avgt_level = 15;
			} else if (avgt <= 20) {
				avgt_level = 20;
			} else if (avgt <= 30) {
				avgt_level = 30;
			} else {
				avgt_level = 40;
			}
		}
		return avgt_level;
	}

	/**
	 * @return vulkan 部分
	 */
	public final VulkanEntity buildVulkanEntity() {
		// Copies the native VSR device description field by field; when the native side returns
		// null, the method returns null and the allocated entity is discarded.
		ImgovsrDeviceInfo imgovsrDeviceinfo = ImgoVsrApi.getVsrDeviceinfo();
		VulkanEntity vulkan = new VulkanEntity();
		if (imgovsrDeviceinfo == null) {
			return null;
		}
		vulkan.npuver = imgovsrDeviceinfo.vsr_npu_version;
		vulkan.vkver = imgovsrDeviceinfo.vsr_vulkan_version;
		vulkan.apiver = imgovsrDeviceinfo.vsr_api_version;
		vulkan.drv = imgovsrDeviceinfo.vsr_device_id;
		vulkan.venid = imgovsrDeviceinfo.vsr_vendor_id;
		vulkan.devid = imgovsrDeviceinfo.vsr_device_id;
		vulkan.devnm = imgovsrDeviceinfo.vsr_device_name;
		vulkan.vktp = imgovsrDeviceinfo.vsr_gpu_type;
		vulkan.hdwr = imgovsrDeviceinfo.vsr_hard_limit;
		vulkan.subgp = imgovsrDeviceinfo.vsr_support_subgroup;
		vulkan.bugft = imgovsrDeviceinfo.vsr_bug_feature;
		vulkan.fp16i8 = imgovsrDeviceinfo.vsr_fp16_int8_feature;
		return vulkan;
	}

	/**
	 * On the OS detected by HarmonyUtils, that platform's own support string is used. Elsewhere
	 * four characters are built, each "1" or "0", in the order of the two 10-bit and 8-bit checks
	 * named in the code, then HDR10, then HLG; for example "0011" means only HDR10 and HLG passed.
	 */
	public final String getHdrSupportFlags(Context context) {
		String hdrSupport = null;
		if (HarmonyUtils.isHarmonyOs()) { // 鸿蒙系统
			hdrSupport = HarmonyUtils.getPrivateSupportHDR();
		} else {
			StringBuilder sb = new StringBuilder();
			if (DeviceInfoUtil.isDolbyVision10BitSupported(context))
				sb.append("1");
			else
				sb.append("0");

			if (DeviceInfoUtil.isDolbyVision8BitSupported(context))
				sb.append("1");
			else
				sb.append("0");

			if (DeviceInfoUtil.isHdr10Supported(context))
				sb.append("1");
			else
				sb.append("0");

			if (DeviceInfoUtil.isHlgSupported(context))
				sb.append("1");
			else
				sb.append("0");

			hdrSupport = sb.toString();
		}

		return hdrSupport;
	}

	/**
	 * pes is computed before the status changes, so it describes the state the error arrived in.
	 * Once status is ERR or END the method returns, so only the first error of a session is sent.
	 * Setting ERR before building also stops later buffer, seek, heartbeat and sendEndEvent
	 * reports until the next PV.
	 */
	public void sendErrorReport(int what, int extra, String msg) {
		String pes = getStatusCode(ReportState.ERR);
		if (!canReport()) {
			return;
		}

		status = ReportState.ERR;
		HashMap<String, String> errorData = null;
		// The V2 flag is read on every report, so one session may mix V2 and legacy events if the
		// configuration changes between them.
		if (isV2Enabled()) {
			ErrorEntityV2 errorEntityV2 = buildErrorEntityV2(what, extra, pes);
			errorData = errorEntityV2.parse();
		} else {
			ErrorEntity entity = new ErrorEntity();
			entity.et = getErrorType(player, what, extra);
			entity.sc = String.valueOf(what);
			entity.exr = String.valueOf(extra);

			// Collects diagnostic key/value pairs; its text later replaces the dsc that
			// buildCommonEntity produced.
			ReportFormatter formatter = new ReportFormatterImpl();
			if (params != null) {
				formatter.add("lc", "" + params.getLastErrorCodeExtra());
			}

			if (player != null) {
				formatter.add("sr", "" + player.getSourceRetryCount());
				formatter.add("sc", "" + player.getSourceRetryCode());
				formatter.add("dns", player.getCurrentDnsDsc());
				formatter.add("live", "" + player.isLive());
				if (player.getCurrentDrmMetodName() != null) {
					formatter.add("km", player.getCurrentDrmMetodName());
				}
				formatter.add("imp4e", player.isInitMp4Error() ? "1" : "0");
				formatter.add("ipn", "" + player.getLastIPCount());
				formatter.add("ipi", "" + player.getLastIpIndex());
				formatter.add("ipt", "" + player.getLastDnsType());

				// ln is added only when params exist, even though its value comes from the
				// player's last request URL.
				if (params != null) {
					formatter.add("ln", UrlUtil.getFileName(player.getLastRequestUrl()));

				}
				IMGTVMediaDataSource dataSource = player.getImgoMediaPlayer() != null
						? player.getImgoMediaPlayer().getMediaDataSource()
						: null;
				// Only the P2P direct data source exposes its last m3u8 entity; for any other
				// source the m3u key is left out.
				if (dataSource instanceof MGTVP2pDirectMediaDataSource) {
					CdnM3u8Entity cdnM3u8Entity = ((MGTVP2pDirectMediaDataSource) dataSource).getLastM3u8Entity();
					// Added only when the entity flags a size mismatch, as
					// contentLength_httpBodySize, for example "1024_512".
					if (cdnM3u8Entity != null && cdnM3u8Entity.isSizeError) {
						formatter.add("m3u", cdnM3u8Entity.contentLength + "_" + cdnM3u8Entity.httpBodySize);
					}
				}
				formatter.add("vcn", player.getCodecName());
				formatter.add("netc", player.isNetworkChangeWhilePlaying() ? "1" : "0");
				formatter.add("lds", (player.getLastDlSize() > 0) ? "1" : "0");
				// ipf is 1 for an IPv4 last IP, 2 for IPv6 and 0 for anything else, including an
				// empty value.
				formatter.add("ipf", IpAddressUtil.isIpv4(player.getLastIP()) ? "1"
						: (IpAddressUtil.isIpv6(player.getLastIP()) ? "2" : "0"));
			}
			// The origin URL is preferred and the playing URL is the fallback when it is empty;
			// only the file name part is reported as on.
			String onString = "";
			if (player != null) {
				onString = player.getPlayingOriginUrl();
				if (StringUtil.isEmpty(onString)) {
					onString = player.getPlayingUrl();
				}
			}
			if (player != null) {
				if (player.getImgoMediaPlayer() != null) {
					formatter.add("gif", player.getImgoMediaPlayer().isLooping() ? "1" : "0");
				}
			}
			formatter.add("on", UrlUtil.getFileName(onString));
			// The decoder name gets a "_sie_" flag: "_sie_1_" followed by the core's data URL when
			// native audio is not muted, otherwise "_sie_0".
			entity.cdtp = getDecoderName();
			if (player != null) {
				ImgoMediaPlayerCore core = player.getImgoMediaPlayer();
				if (core != null && core.isNativeAudioNoMute()) {
					entity.cdtp += "_sie_1_" + core.getDataUrl();
				} else {
					entity.cdtp += "_sie_0";
				}
				entity.dectp = player.getCurrentVideoDecoderName();
				entity.hddc = getHwDecodeType(player);
				// When rendered, the play ticker count is used; otherwise the whole seconds since
				// startTime. For example 4500 ms after PV gives "4".
				entity.ptst = player.isRendered() ? "" + player.getPlayTicker().getTickCount() : String.valueOf((System.currentTimeMillis() - startTime) / 1000);
				entity.cip = player.getLastIP();

				entity.surl = UrlUtil.urlEncode(player.getPlayingOriginUrl());
				IDrmSession mgtvDrmSession = player.getDrmSession();
				if (mgtvDrmSession != null) {
					MgtvDrmParams.DrmInfo drmInfo = mgtvDrmSession.getSelectDrmInfo();
					if (drmInfo != null) {
						entity.licurl = drmInfo.licenseUrl;
					}
				}

			}

			// For qualifying HTTP 4xx errors, the retry tag from getErrorRetryTag replaces the
			// ptst value set above.
			String error = getErrorRetryTag(what, extra);
			if (error != null) {
				entity.ptst = error;
			}
			// The ErrorReportArgs wrapper is passed as the report source, and the pes passed in is
			// appended to dsc as the last formatter key.
			entity.common = buildCommonEntity(context, new ErrorReportArgs(what, extra, entity), pes);
			DebugLog.i("ReportManager", "reportErr exr:" + entity.exr + ",video_type" + entity.common.vtp);
			if (entity.common != null) {
				formatter.add("pes", pes);
				entity.common.dsc = formatter.toString();
			}
			errorData = toParamMap(entity);

		}
		sendReport(errorData, false);
	}

	/**
	 * The count is incremented before reportBuffer reads it, so the first stall in a session
	 * reports idx 1.
	 */
	public void reportBufferStart(String kvQos) {
		synchronized (lock) {
			bufferCount++;
			reportBuffer("0", kvQos);
		}
	}

	/**
	 * Built once and cached, then reused by every VSR report; only the legacy PV path rebuilds it.
	 * vsrver is refreshed from the player on every call, or set to "n" when there is none.
	 */
	public final VsrCommonEntity getVsrCommonEntity() {
		if (vsrCommon == null) {
			vsrCommon = buildVsrCommonEntity(context);
		}

		String vsrver = player == null ? "n" : player.vsrver;
		vsrCommon.vsrver = vsrver;
		return vsrCommon;
	}

	/**
	 * Fills a V2 error entity with the same diagnostics as the legacy branch of sendErrorReport;
	 * setData fills its common part from the same context, player, params and session inputs, and
	 * pes ends up last in commonBean.dsc.
	 */
	public final ErrorEntityV2 buildErrorEntityV2(int what, int extra, String pes) {
		ErrorEntityV2 entity = new ErrorEntityV2();
		entity.setData(context, player, params, smoothSource, smoothMode, psUuid, pes);
		entity.et = getErrorType(player, what, extra);
		entity.sc = String.valueOf(what);
		entity.exr = String.valueOf(extra);

		ReportFormatter formatter = new ReportFormatterImpl();
		if (params != null) {
			formatter.add("lc", "" + params.getLastErrorCodeExtra());
		}

		if (player != null) {
			formatter.add("sr", "" + player.getSourceRetryCount());
			formatter.add("sc", "" + player.getSourceRetryCode());
			formatter.add("dns", player.getCurrentDnsDsc());
			formatter.add("live", "" + player.isLive());
			if (player.getCurrentDrmMetodName() != null) {
				formatter.add("km", player.getCurrentDrmMetodName());
			}
			formatter.add("imp4e", player.isInitMp4Error() ? "1" : "0");
			formatter.add("ipn", "" + player.getLastIPCount());
			formatter.add("ipi", "" + player.getLastIpIndex());
			formatter.add("ipt", "" + player.getLastDnsType());

			if (params != null) {
				formatter.add("ln", UrlUtil.getFileName(player.getLastRequestUrl()));

			}
			IMGTVMediaDataSource dataSource = player.getImgoMediaPlayer() != null
					? player.getImgoMediaPlayer().getMediaDataSource()
					: null;
			if (dataSource instanceof MGTVP2pDirectMediaDataSource) {
				CdnM3u8Entity cdnM3u8Entity = ((MGTVP2pDirectMediaDataSource) dataSource).getLastM3u8Entity();
				if (cdnM3u8Entity != null && cdnM3u8Entity.isSizeError) {
					formatter.add("m3u", cdnM3u8Entity.contentLength + "_" + cdnM3u8Entity.httpBodySize);
				}
			}
			formatter.add("vcn", player.getCodecName());
			formatter.add("netc", player.isNetworkChangeWhilePlaying() ? "1" : "0");
			formatter.add("lds", (player.getLastDlSize() > 0) ? "1" : "0");
			formatter.add("ipf", IpAddressUtil.isIpv4(player.getLastIP()) ? "1"
					: (IpAddressUtil.isIpv6(player.getLastIP()) ? "2" : "0"));
		}
		String onString = "";
		if (player != null) {
			onString = player.getPlayingOriginUrl();
			if (StringUtil.isEmpty(onString)) {
				onString = player.getPlayingUrl();
			}
		}
		if (player != null) {
			if (player.getImgoMediaPlayer() != null) {
				formatter.add("gif", player.getImgoMediaPlayer().isLooping() ? "1" : "0");
			}
		}
		formatter.add("on", UrlUtil.getFileName(onString));
		entity.cdtp = getDecoderName();
		if (player != null) {
			ImgoMediaPlayerCore core = player.getImgoMediaPlayer();
			if (core != null && core.isNativeAudioNoMute()) {
				entity.cdtp += "_sie_1_" + core.getDataUrl();
			} else {
				entity.cdtp += "_sie_0";
			}
			entity.dectp = player.getCurrentVideoDecoderName();
			entity.hddc = getHwDecodeType(player);
			entity.ptst = player.isRendered() ? "" + player.getPlayTicker().getTickCount() : String.valueOf((System.currentTimeMillis() - startTime) / 1000);
			entity.cip = player.getLastIP();

			entity.surl = UrlUtil.urlEncode(player.getPlayingOriginUrl());
			IDrmSession mgtvDrmSession = player.getDrmSession();
			if (mgtvDrmSession != null) {
				MgtvDrmParams.DrmInfo drmInfo = mgtvDrmSession.getSelectDrmInfo();
				if (drmInfo != null) {
					entity.licurl = drmInfo.licenseUrl;
				}
			}

		}

		String error = getErrorRetryTag(what, extra);
		if (error != null) {
			entity.ptst = error;
		}

		formatter.add("pes", pes);
		entity.commonBean.dsc = formatter.toString();
		return entity;
	}

	/**
	 * cdtp is taken from the AV1 decoder lookup before setData runs, and the DRM details are added
	 * afterwards from the player.
	 */
	public final PVEntityV2 buildPVEntityV2(String pes) {
		PVEntityV2 pv = new PVEntityV2();
		pv.cdtp = MediaCodecHelp.getAV1Decoder();
		pv.setData(context, player, params, smoothSource, smoothMode, psUuid, pes);
		pv.updateDrm(player);
		return pv;
	}

	/**
	 * Maps the completion code to an end type: what 0 gives "0", 400802 gives "101", and anything
	 * else gives "9", which sendEndEvent expands with the codes. For example what 5 and extra 7
	 * add "_5_7" to endtp.
	 */
	public void reportComplete(int what, int extra) {
		DebugLog.i("ReportManager", "reportComplete in. " + what + "-" + extra);
		synchronized (lock) {
			String errorType = "9";
			if (what == 0) {
				errorType = "0";
			} else if (what == 400802) {
				errorType = "101";
			}
			sendEndEvent(errorType, what, extra);
		}
		DebugLog.i("ReportManager", "reportComplete out.");
	}

	/**
	 * Uses the AV1 decoder list when one exists, otherwise the H.265 decoder name from the player
	 * class.
	 */
	public final String getDecoderName() {
		String avc = MediaCodecHelp.getALLAV1Decoder(false);
		if (avc != null) {
			return avc;
		}

		return MgtvMediaPlayer.getH265Decoder(false);
	}

	/**
	 * Goes through sendEndReport, which neither checks canReport nor requires a started session,
	 * unlike the stop and complete paths.
	 */
	public void reportEndWithError(int what, int extra) {
		DebugLog.i("ReportManager", "reportEndWithErrorMp in. " + what + "-" + extra);
		synchronized (lock) {
			sendEndReport(what, extra);
		}
		DebugLog.i("ReportManager", "reportEndWithErrorMp out.");
	}

	/**
	 * Takes no lock itself; reportSeekStart and reportSeekEnd call it while holding lock. pes is
	 * "n" because no state change is involved.
	 */
	public final void reportSeek(String kvQos) {
		if (!canReport()) {
			return;
		}

		SeekEntity seek = new SeekEntity();
		seek.seek_type = kvQos;
		String pes = getStatusCode(null);
		seek.common = buildCommonEntityDefault(context, pes);
		// "0" only records the start time. Any other value is treated as an end, and td is set
		// when a start was recorded and the gap is between 0 and 30 minutes.
		if (kvQos.equals("0")) {
			seekStartTime = System.currentTimeMillis();
		} else {
			if (seekStartTime > -1) {
				long tdTime = System.currentTimeMillis() - seekStartTime;
				if (isValidDuration(tdTime)) {
					seek.common.service.td = String.valueOf(tdTime);
				}
			}
		}
		seek.common.service.idx = String.valueOf(seekCount);

		sendReport(toParamMap(seek), false);
	}

	/**
	 *
	 * @param pes
	 * @return vv上报字段
	 */
	public final VVEntityV2 buildVVEntityV2(String pes) {
		// Builds the V2 VV event; setData fills the common fields, and the timing and throughput
		// fields below come from the native player, the smooth source or the system player.
		VVEntityV2 entity = new VVEntityV2();
		entity.setData(context, player, params, smoothSource, smoothMode, psUuid, pes);
		entity.setImgovsrDeviceInfo(ReportParams.GlobalSet.getImgovsrDeviceInfo());
		// The decoder name is followed by two 0/1 flags that say whether the create and flush
		// codec blacklists are non-empty, for example "name_cbl_0_fbl_1".
		entity.cdtp = getDecoderName() + "_cbl_" + (MediaCodecHelp.sCreateCodecBlackList.isEmpty() ? 0 : 1) + "_fbl_"
				+ (MediaCodecHelp.sFlushCodecBlackList.isEmpty() ? 0 : 1);

		// ltst is the milliseconds from PV to VV; a gap outside 0 to 30 minutes is reported as
		// "0", and nothing is set while startTime is unset.
		if (startTime > 0) {
			long cost = System.currentTimeMillis() - startTime;
			if (isValidDuration(cost)) {
				entity.ltst = String.valueOf(cost);
			} else {
				entity.ltst = "0";
			}
			DebugLog.i("ReportManager", "reportVV render_start cost:" + cost + " ms");
		}

		if (player != null) {
			entity.dectp = player.getCurrentVideoDecoderName();
			entity.hddc = getHwDecodeType(player);
			entity.cip = player.getLastIP();
			if (null != player.getImgoMediaPlayer()) {
				PlayerApi playerApi = player.getImgoMediaPlayer().getPlayer();
				if (playerApi instanceof ImgoMediaPlayerLib) {
					ImgoMediaPlayerLib lib = ((ImgoMediaPlayerLib) playerApi);
					long vvT = lib.getVVTimeStatisticVVT();
					long vvBT = lib.getVVTimeStatisticVVBT();
					// In smooth mode the smooth source owns t1, t4, t6 and vvt, and t2, t3 and t5
					// are fixed at "0"; those four stay unset when no smooth source is attached.
					if (smoothMode) {
						entity.t2 = "0";
						entity.t3 = "0";
						entity.t5 = "0";
						if (smoothSource != null) {
							entity.t1 = smoothSource.getVVTimeT1() + "";
							entity.t4 = smoothSource.getVVTimeT4() + "";
							entity.t6 = smoothSource.getVVTimeT6() + "";
							entity.vvt = smoothSource.getVVTimeVVT() + "";
						}
					} else {
						entity.t1 = lib.getVVTimeStatisticT1() + "";
						entity.t2 = lib.getVVTimeStatisticT2() + "";
						entity.t3 = lib.getVVTimeStatisticT3() + "";
						entity.t4 = lib.getVVTimeStatisticT4() + "";
						entity.t5 = lib.getVVTimeStatisticT5() + "";
						entity.t6 = lib.getVVTimeStatisticT6() + "";
						entity.vvt = vvT + "";
					}

					entity.vvbt = vvBT + "";
					long dataflow = player.getInnerFlowDataStatistic().getTotalBytes();
					// Total bytes times 1000 divided by vvT, or the raw byte count when vvT is 0.
					// For example 2,000,000 bytes with vvT 4000 gives 500000.
					entity.vvs = vvT > 0 ? 1000 * dataflow / vvT + "" : dataflow + "";

					ReportFormatter formatter = new ReportFormatterImpl();
					formatter.add("svc", "" + player.getNetdSVCTimeMs());
					formatter.add("vvb", "" + dataflow);
					formatter.add("buft", "" + player.getVVbuft());
					entity.netd = formatter.toString();
					entity.dlpt = "" + lib.getVVTimeStatisticDLPT();
				} else if (playerApi instanceof MediaPlayerImpl) {
					MediaPlayerImpl mp = (MediaPlayerImpl) playerApi;

					entity.t1 = (mp.getPreparedTimeMs() - startTime) + "";
					entity.t2 = "0";
					entity.t3 = "0";
					entity.t4 = "0";
					entity.t5 = "0";
					entity.t6 = "0";
					entity.vvt = (System.currentTimeMillis() - mp.getPreparedTimeMs()) + "";
					DebugLog.i("ReportManager", "reportVV system player cost: t1 = " + entity.t1 + " , vvt = " + entity.vvt);
				}
			}

			entity.vsinfo = player.hdrInfo;
			entity.vsrver = player.vsrver;
			entity.vsrvkver = player.vsrvkver;
			entity.vsrnpuver = player.vsrnpuver;
			entity.ccformat = player.getMediaCodecColorFormat();
		}


		if (params != null) {
			entity.p2psr = params.getP2psr();
		}
		return entity;
	}

	/**
	 * Chooses a type code by URL suffix in the order shown: m3u8/m3u 1, mp4 2, ts 4, tmp 5,
	 * m4a/mgm4a 10, flac/mgflac 11, anything else 0, and "-1" when there is no player.
	 */
	public final String getFileType() {
		String filetype = "";
		if (player != null) {
			if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".m3u8")
					|| UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".m3u")) {
				filetype = "1";
			} else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".mp4")) {
				filetype = "2";
			} else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".ts")) {
				filetype = "4";
			} else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".tmp")) {
				filetype = "5";
			} else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".m4a") || UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".mgm4a")) {
				filetype = "10";
			} else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".flac") || UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".mgflac")) {
				filetype = "11";
			} else {
				filetype = "0";
			}
		} else {
			filetype = "-1";
		}

		return filetype;
	}

	/**
	 * Unlike sendEndEvent, it sends even when status is NONE, ERR or END, with endtp fixed as
	 * "10_10_what_extra", for example "10_10_300001_0". The timers are cleared and status set to
	 * END before building, and the counters are reset only after sending.
	 */
	public final void sendEndReport(int what, int extra) {
		String pes = getStatusCode(ReportState.END);

		bufferStartTime = -1;
		seekStartTime = -1;
		status = ReportState.END;
		HashMap<String, String> report = null;

		if (isV2Enabled()) {
			EndEntityV2 endV2 = buildEndEntityV2(what, extra, pes);
			report = endV2.parse();
		} else {
			EndEntity end = new EndEntity();
			end.endtp = "10_10_" + what + "_" + extra;
			String error = getErrorRetryTag(what, extra);
			if (error != null) {
				end.ptst = error;
			}

			end.common = buildCommonEntityDefault(context, pes);
			report = toParamMap(end);

		}

		sendReport(report, false);

		resetPlaybackState();
	}

	/**
	 * Starts with params' fstime, or "n" when there are no params. A player value of the form
	 * "a/b" replaces it with b unless a is "21", and "n", "n/n", an empty value or one without a
	 * slash is ignored. For example "3/120" gives "120", while "21/120" keeps the params value.
	 */
	public final String getFirstTimeInfo() {
		String fsTime = "n";
		if (params != null) {
			fsTime = params.getFstime();
		}

		if (player != null) {

			String player_fsTime = player.getFstime();

			if (!StringUtil.isEmpty(player_fsTime) && !player_fsTime.equals("n") && !player_fsTime.equals("n/n")) {
				String[] player_fsTimeArray = player_fsTime.split("/");
				if (player_fsTimeArray.length >= 2) {
					String tempStr = player_fsTimeArray[0];
					if (!"21".equalsIgnoreCase(tempStr)) {
						fsTime = player_fsTimeArray[1];
					}
				}
			}
		}

		return fsTime;
	}

	/**
	 * sendPVReport replaces the value with a fresh id, so a value set here lasts only until the
	 * next PV.
	 */
	public void setPsUuid(String psUuid) {
		this.psUuid = psUuid;
	}

	/** The definition being played, for the stream warning; "00" when the params do not say. */
	public String getStreamQuality() {
		return params != null && !StringUtil.isEmpty(params.getDef()) ? params.getDef() : "00";
	}

	public String getPsUuid() {
		return psUuid;
	}

	/**
	 * Read from the static configuration on every call, not cached per session.
	 */
	public final boolean isV2Enabled() {
		return NetPlayConfigV3.isReportV2Enable();
	}

	/**
	 * 发送PV事件
	 */
	public void reportPV() {
		DebugLog.i("ReportManager", "reportPV in");
		synchronized (lock) {
			sendPVReport();
		}
		DebugLog.i("ReportManager", "reportPV out");
	}

	/**
	 * Truncates the drop rate times 100 and caps it: above 40 gives 40, 21 to 40 gives 20, and
	 * lower values stay as they are. For example 0.25 gives 20, 0.05 gives 5 and 0.5 gives 40.
	 */
	public final int getDframeDropRateLevel(ImgoMediaPlayerLib imgoPlayer) {
		int ddrates = 0;
		if (imgoPlayer != null) {
			int ddrate = (int) (imgoPlayer.getDframeDropRate() * 100);
			if (ddrate > 40) {
				ddrates = 40;
			} else {
				ddrates = ddrate > 20 ? 20 : ddrate;
			}
		}
		return ddrates;
	}

	/**
	 * Starts a new session whatever the current state: the counters are reset first, then pes is
	 * taken while status still holds the previous phase, then PV, startTime and a new psUuid are
	 * set before the event is built, so this event already carries the new id.
	 */
	public final void sendPVReport() {
		resetPlaybackState();

		String pes = getStatusCode(ReportState.PV);
		status = ReportState.PV;
		startTime = System.currentTimeMillis();
		psUuid = generateSessionId(context);
		HashMap<String, String> report = null;
		if (isV2Enabled()) {
			PVEntityV2 pv = buildPVEntityV2(pes);
			report = pv.parse();
		} else {
			PVEntity pv = new PVEntity();
			pv.common = buildCommonEntityDefault(context, pes);
			pv.cdtp = MediaCodecHelp.getAV1Decoder();
			// Only the legacy path rebuilds the VSR common part, so it picks up the new psUuid; on
			// the V2 path the cached one keeps the previous session's id.
			vsrCommon = buildVsrCommonEntity(context);
			if (player != null) {
				if (player.getCacheTsPaths() != null) {
					int len = player.getCacheTsPaths().length;

				}
			}
			if (pv.common != null) {

				// Uses "__" as the separator; the key set is a root flag, a DRM support message,
				// and a second support message only when the manufacturer string matches the
				// constant.
				ReportFormatter formatter = new ReportFormatterImpl("__");
				formatter.add("root", "" + SystemUtil.isRoot());
				formatter.add("wv", MgtvDrmHelper.getWidevineSupportMsg());
				if ("HUAWEI".equalsIgnoreCase(DeviceInfoUtil.getManufacturer())) {
					formatter.add("wp", MgtvDrmHelper.getWisePlaySupportMsg());
				}
				pv.common.drmdi = formatter.toString();

				if (player != null) {
					IDrmSession mgtvDrmSession = player.getDrmSession();
					if (mgtvDrmSession != null) {
						if (mgtvDrmSession.getSessionConfig() != null) {
							// Adds the session config's sDrm value when the player has a DRM
							// session with a config.
							pv.common.drmdi += "__sdrm_" + mgtvDrmSession.getSessionConfig().sDrm;
						}
					}
				}
			}
			report = toParamMap(pv);
		}
		sendReport(report, false);
	}

	/**
	 * Creates psUuid when none exists, then fills fields in three passes: device and app, then
	 * player, then params. The params pass runs last and overwrites vtp, reschg and url, so their
	 * values follow params whenever params are set. The reportSource argument is accepted but not
	 * read here.
	 */
	public final CommonEntity buildCommonEntity(Context context, ReportSource reportSource, String pes) {
		String key = "";
		CommonEntity common = new CommonEntity();
		ServiceEntity service = common.service;
		if (psUuid == null) {
			psUuid = generateSessionId(this.context);
		}
		common.plat = MgPlayerSDKStarter.get().getInitPlatType() + "";
		common.psuuid = psUuid;
		// The app version set globally wins; the package's version name is the fallback when it is
		// empty.
		key = ReportParams.GlobalSet.getsAppVersionName();
		if (StringUtil.isEmpty(key)) {
			key = DeviceInfoUtil.getAppVersionName(context);
		}
		common.aver = key;
		common.time = String.valueOf(System.currentTimeMillis());
		common.mod = NetPlayConfigHelper.getMod();
		common.mf = DeviceInfoUtil.getManufacturer();
		common.net = NetworkUtil.getNetworkType(context);
		common.sver = DeviceInfoUtil.getSystemVersion();
		common.psdkv = DeviceInfoUtil.getPlayerSdkVersion();
		common.pver = PlayerConfig.getLibFullVersion();
		common.mfos = AndroidOSUtils.getAndroidMfOS();
		common.mfosver = AndroidOSUtils.getMfosVersion();
		common.logver = "3.0.12";
		common.pshdrt = getHdrSupportFlags(context);
		if (player != null) {
			common.prottp = getProtocolAndFormat(player.getPlayingUrl());
			common.vtp = getVideoTypeCode(player.getVideoType());
			common.sctp = String.valueOf(player.getDataSourceTypeOrdinal());
			if (player.getImgoMediaPlayer() != null) {
				if (player.getImgoMediaPlayer().getPlayer() instanceof ImgoMediaPlayerLib) {
					common.ptp = "0";
				} else {
					common.ptp = "1";
				}
			}
			if (player != null) {
				common.dnst = "" + player.getMaxDnsType();
			}
			// ct and et both receive the current position divided by 1000, and vts the duration
			// divided the same way.
			service.ct = String.valueOf(player.getCurrentPosition() / 1000);
			service.et = String.valueOf(player.getCurrentPosition() / 1000);
			service.vts = String.valueOf(player.getDuration() / 1000);
			common.imp4d = "" + player.getImp4dh();
			common.mpx = "" + player.getMpx();

			IDrmSession drmSession = player.getDrmSession();
			if (drmSession != null) {
				common.drmt = drmSession.getDrmt();
				common.drmdi = drmSession.getDrmdi();

				// A DRM library load error message is appended to drmdi only when the player has a
				// DRM session.
				String libDrmDlopenErrMsg = ImgoLibLoader.getInstance().getDrmLibLoadErrorMsg();
				if (!StringUtil.isEmpty(libDrmDlopenErrMsg)) {
					common.drmdi += "__de_" + libDrmDlopenErrMsg;
				}
			}
			String keyModelMethod = player.getCurrentDrmMetodName();
			if (!StringUtil.isEmpty(keyModelMethod)) {
				common.drmdi += "__km_" + keyModelMethod;
			}

			key = player.getPlayingOriginUrl();
			common.pcdnf = UrlUtil.getUrlParamsValue(key, "pcdnFlag");
			common.scid = UrlUtil.getUrlParamsValue(key, "scid");
			common.pbox = UrlUtil.getUrlParamsValue(key, "pbox");

			common.afmt = player.getAudioFormat();
			common.vfmt = player.getVideoFormat();
			common.waev = player.waev;
			common.wadls = player.wadls + "";

			common.tldls = ImgoMediaPlayerCore.queryDlopenStatus();

			common.dcpf = UrlUtil.getUrlParamsValue(player.getPlayingOriginUrl(), "dcp");
			common.devci = NetPlayConfigHelper.getCputy();
			common.devmf = DeviceInfoUtil.getDeviceMf();
			common.hwegl = AndroidOSUtils.getRoHwProp("ro.hardware.egl");
			common.hwvk = AndroidOSUtils.getRoHwProp("ro.hardware.vulkan");
			common.hwuivk = (AndroidOSUtils.getHwuiVulkan() ? 1 : 0) + "";

			// The smooth source, when attached, takes precedence for vsri, vfps and defl; without
			// one vsri comes from the player and the other two from params.
			if (smoothSource != null) {
				common.vsri = smoothSource.getVsri();
				common.vfps = smoothSource.getVfps();
				if (smoothSource.vodPlayDataEntity != null)
					common.defl = smoothSource.vodPlayDataEntity.getDefLevel() + "";
			} else {
				common.vsri = player.vsri + "";
				if (params != null) {
					common.vfps = params.getVfps();
					common.defl = params.getDefLevel() + "";
				}
			}
		}
		common.appgn = DeviceInfoUtil.getAppGroupName(context);
		common.fstime = getFirstTimeInfo();
		if (smoothMode) {
			common.reschg = "4";
		}
		if (params != null) {
			common.def = params.getDef();
			common.isndn = "" + params.getIsndn();
			common.renvtp = String.valueOf(params.getRenvtp());
			common.suuid = params.getVideoSession();

			// Replaces the vtp derived from the player above, so the params video type decides it
			// whenever params exist.
			common.vtp = getVideoTypeCode(params.getVideoType());

			common.retry = String.valueOf(params.getRetryIndex());

			if (!smoothMode) {
				common.reschg = String.valueOf(params.getCaseType());
			}

			common.proxy = String.valueOf(params.getProxyType().ordinal());

			if (player != null) {
				common.dnsmaxt = String.valueOf(player.getMaxDnsMs());
			}

			common.uipver = params.getUipver();
			common.dnsft = NetPlayConfigV3.dns_family_type + "";
			common.addrty = NetPlayConfigV3.addrinfo_type;
			common.prst = NetPlayConfigV3.player_support;
			common.abt = params.getAbt();
			common.exCommonFields = params.getExCommonFields();
			common.vid = params.getVid();
			common.url = params.getCdnip();
			// When the params CDN IP is empty or "n", the host name of the origin URL is used
			// instead, if one can be parsed.
			if (StringUtil.isEmpty(common.url) || "n".equalsIgnoreCase(common.url)) {
				if (player != null) {
					key = UrlUtil.getHostName(player.getPlayingOriginUrl());
					if (!StringUtil.isEmpty(key)) {
						common.url = key;
					}
				}
			}

			// Joins render type and enhance quality type, for example "1_0", and appends the
			// player's software-render flag, giving "1_0_1".
			common.chash = params.getRenderType() + "_" + params.getEnhanceQualityType();
			if (player != null) {
				common.chash = common.chash + "_" + (player.isMediaCodecSWRender() ? 1 : 0);
			}
			if (smoothMode) {
				common.p2ps = (player == null) ? "00" : player.getSwitchP2ps() + "";
			} else {
				common.p2ps = params.getP2ps() + "";
			}
			common.rdtp = params.getRenderType() + "";

			params.getCdnip();
			common.has_ad = params.getHasAd() + "";
			// DRM proxy types get dsc version "1" with license fields; every other case gets
			// version "3" with key info fields, IP family and a duration flag. Both end with pes.
			if (params != null && params.getDrm() != null && (params.getProxyType() == ReportParams.ProxyType.NOPROXY_DRM
					|| params.getProxyType() == ReportParams.ProxyType.P2P_DRM
					|| params.getProxyType() == ReportParams.ProxyType.UNICOM_DRM)) {
				ReportFormatter formatter = new ReportFormatterImpl();
				formatter.add("v", "1");
				formatter.add("lic", params.getDrm().lic);
				formatter.add("firm", params.getDrm().firm);
				formatter.add("ec", params.getDrm().ec);
				if (player != null) {
					String isdo = (player.getDuration() <= 0) ? "1" : "0";
					formatter.add("de", isdo);
				}
				formatter.add("pes", pes);
				common.dsc = formatter.toString();
			} else if (params != null) {
				ReportFormatter formatter = new ReportFormatterImpl();
				formatter.add("v", "3");
				formatter.add("kerr", params.getKeyInfo().keyInfoRet + "");
				formatter.add("vid", params.getKeyInfo().keyinfoVid);
				formatter.add("def", params.getKeyInfo().keyinfoDef);
				formatter.add("url", UrlUtil.getHostName(params.getKeyInfo().keyinfoUrl));
				formatter.add("fn", UrlUtil.getFileName(params.getKeyInfo().keyinfoUrl));
				if (!StringUtil.isEmpty(params.getKeyInfo().reqHttpCode)) {
					formatter.add("hc", params.getKeyInfo().reqHttpCode);
				}
				if (!StringUtil.isEmpty(params.getKeyInfo().reqErrMsg)) {
					String keyInfoErrMsg = params.getKeyInfo().reqErrMsg;
					// Keeps at most the first eight characters of the key info error message, for
					// example "timeout error" becomes "timeout ".
					formatter.add("em", keyInfoErrMsg.substring(0, keyInfoErrMsg.length() > 8 ? 8 : keyInfoErrMsg.length()));
				}
				formatter.add("try", params.getIstry());
				String ipStr = "0";
				if (player != null) {
					if (IpAddressUtil.isIpv6(player.getLastIP())) {
						ipStr = "2";
					} else {
						ipStr = IpAddressUtil.isIpv4(player.getLastIP()) ? "1" : "0";
					}
				}

				formatter.add("ip", ipStr);
				if (player != null) {
					String isdo = (player.getDuration() <= 0) ? "1" : "0";
					formatter.add("de", isdo);
				}
				formatter.add("pes", pes);
				common.dsc = formatter.toString();
			}

			// Three parts joined: key info exists, key info set, then the layer when keyInfoRet is
			// 0 or "0" otherwise. For example true, false, ret 0 and layer 2 give "102", and a
			// nonzero ret gives "100".
			String keyInfoLayer = params.getKeyInfo().keyInfoRet == 0 ? params.getKeyInfo().keyInfoSetLayer + "" : "0";
			common.iskid = (params.getKeyInfo().keyInfoExist ? "1" : "0") + (params.getKeyInfo().keyInfoSet ? "1" : "0")
					+ keyInfoLayer;

			common.svtp = params.getSvtp() + "";
			String svds = params.getSvds();
			// The comparison is case-insensitive through toUpperCase, so "fffa" is kept; values
			// without that prefix leave svds unset.
			if (svds != null && svds.toUpperCase().startsWith("FFF")) {
				common.svds = svds;
			}
			common.encinfo = params.getEncinfo();

			// p2pt is 0 without P2P, 1 with it, and 2 when the P2P manager also reports its own
			// P2P.
			int p2pt = 0;
			if (params.isP2p()) {
				p2pt = 1;
			}

			if (1 == p2pt && P2pMgr.isMgP2p()) {
				p2pt = 2;
			}

			// 读取类型为2时不比较代理p2p类型
			String proxyt = "";
			// Except for read type 2, the proxy type is derived from the playing URL as 1, 2 or 0
			// and appended as "_x" when it differs. For example p2pt 1 with a plain URL gives
			// "1_0".
			if (player != null && player.getReadDataSourceType() != 2) {
				int proxyp2pt = 0;
				if (P2pMgr.isYfProxyP2p(player.getPlayingUrl())) {
					proxyp2pt = 1;
				} else {
					proxyp2pt = (P2pMgr.isMgProxyP2p(player.getPlayingUrl()) ? 2 : 0);
				}

				if (p2pt != proxyp2pt) {
					proxyt = "_" + proxyp2pt;
				}
			}

			common.p2pt = "" + p2pt + proxyt;
			common.flowt = params.getFlowt();
			common.sptp = params.getSptp() + "";
			common.fhash = params.getVideoFileHash();
			common.pptp = params.getPlayPreviewType();
			common.abrs = "" + params.getAbrs();
			common.abre = "" + params.getAbre();
			common.abrm = smoothSource != null ? smoothSource.getAbrMode() + "" : params.getAbrm() + "";
			service.bsid = params.getBsid();
			service.pay = params.getPay();
			service.fpid = params.getFpid();
			service.ap = params.getAp();
			service.def = params.getDef();
			service.fpn = params.getFpn();
			service.url = params.getUrl();
			service.vid = params.getVid();
			service.cdnip = params.getCdnip();
			service.plid = params.getPlid();
			service.fpa = params.getFpa();
			service.cid = params.getCid();
			service.istry = params.getIstry();
			service.isad = params.getIsad();
			service.pt = getVideoTypeCode(params.getVideoType());
			service.cf = params.getCf();
			service.switcher = params.getSwitcher();
			service.submit = params.getSubmit();
			service.bdid = params.getBdid();
			service.cpn = params.getCpn();
			service.datano = params.getDatano();
			service.refmdid = params.getRefmdid();
			service.acp = params.getAcp();
			service.exServiceFields = params.getExServiceFields();
		}
		common.refpn = PlayerReferenceObserver.size() + "";
		common.asmode = MgtvPlayerCapabilitiesV3.getAppSettingMode() + "";
		int s4k1080h264k = 0;
		int s4k1080h265k = 0;
		String cdpf_264k = null;
		String cdpf_265k = null;
		// For each decoder entry, AVC and HEVC are handled separately: a UHD or SHD performance
		// sets that codec's s4k bit, each entry is added to its cdpf list joined by "__", and
		// later entries overwrite the max-fps and shdrt fields.
		ArrayList<MediaCodecHelp.CodecPerformance> codecPerformance = MediaCodecHelp.getDecoderPerformanceList();
		for (int s4k = 0; s4k < codecPerformance.size(); s4k++) {
			String mime = codecPerformance.get(s4k).mimeType;
			String performance = codecPerformance.get(s4k).performance;
			String shdrt = codecPerformance.get(s4k).hdr;
			if (mime.equals(MediaCodecHelp.AMIME_VIDEO_AVC)) {
				if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
					s4k1080h264k = 1;
				}
				if (StringUtil.isEmpty(cdpf_264k)) {
					cdpf_264k = "H264_" + performance + shdrt;
				} else {
					cdpf_264k = cdpf_264k + "__H264_" + performance + shdrt;
				}
				common.sfhdamf = codecPerformance.get(s4k).max_fps_1080p;
			}
			if (mime.equals(MediaCodecHelp.AMIME_VIDEO_HEVC)) {
				if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
					s4k1080h265k = 1;
				}
				if (StringUtil.isEmpty(cdpf_265k)) {
					cdpf_265k = "H265_" + performance + shdrt;
				} else {
					cdpf_265k = cdpf_265k + "__H265_" + performance + shdrt;
				}
				common.s4kmf = codecPerformance.get(s4k).max_fps_4k;
				common.sfhdhmf = codecPerformance.get(s4k).max_fps_1080p;
				common.shdrt = codecPerformance.get(s4k).shdrt;
			}
		}
		// Two digits, H.264 then H.265, for example "01" when only an HEVC decoder reaches those
		// levels.
		String s4k = "" + s4k1080h264k + s4k1080h265k;
		common.s4k = s4k;
		common.sshdr = MediaCodecHelp.getScreenPerformance(context).sshdr;
		common.srpf = MediaCodecHelp.getScreenPerformance(context).srpf;
		common.srpll = MediaCodecHelp.getScreenPerformance(context).srpll;
		common.srplh = MediaCodecHelp.getScreenPerformance(context).srplh;
		// When a codec has no entry, its half is the text "null", because Java string
		// concatenation renders a null reference that way.
		common.cdpf = cdpf_264k + "__" + cdpf_265k;
		common.drmveri = "n";
		common.vsrdys = DySoCheckRequestEntity.SOCHECK_TAG.IMGO_VSR.value() + "_"
				+ ImgoPlayerDynamicHelper.getVsrSoCheckResult().getSoStatusForReport();
		return common;
	}

	/**
	 * seekCount is not incremented, so the end matches the idx of the preceding start.
	 */
	public void reportSeekEnd() {
		synchronized (lock) {
			reportSeek("1");
		}
	}

	/**
	 * Passes a null report source, which is what every event except the legacy error event uses.
	 */
	public final CommonEntity buildCommonEntityDefault(Context context, String pes) {
		return buildCommonEntity(context, null, pes);
	}

	/**
	 * The count is incremented before the report, so the first seek in a session carries idx 1.
	 */
	public void reportSeekStart() {
		synchronized (lock) {
			seekCount++;
			reportSeek("0");
		}
	}

	/**
	 * Used by sendEndReport; it adds none of the render, drop-rate or VSR statistics that
	 * buildEndEntityV2WithType fills.
	 */
	public final EndEntityV2 buildEndEntityV2(int what, int extra, String pes) {
		EndEntityV2 endV2 = new EndEntityV2();
		endV2.setData(context, player, params, smoothSource, smoothMode, psUuid, pes);
		endV2.endtp = "10_10_" + what + "_" + extra;
		String error = getErrorRetryTag(what, extra);
		if (error != null) {
			endV2.ptst = error;
		}
		return endV2;
	}

	/**
	 * The end type is "1" by default, "3" for an inner retry and "2" for a definition change, and
	 * the codes are sent as 0 and 0; resetPlaybackState later resets this end state for the next
	 * session.
	 */
	public void reportStop() {
		DebugLog.i("ReportManager", "reportStop in.");
		synchronized (lock) {
			String errorType = "1";
			if (params != null) {
				if (params.getEnd().isInnerRetry()) {
					errorType = "3";
				} else {
					switch (params.getEnd().getTarget()) {
					case CHANGE_SOURCE:
						errorType = "1";
						break;
					case CHANGE_DEFINITION:
						errorType = "2";
						break;
					default:
						break;
					}
				}

			}

			sendEndEvent(errorType, 0, 0);
		}
		DebugLog.i("ReportManager", "reportStop out.");
	}

	/**
	 * 
	 * @param endType
	 * @param pes
	 * @return 配合endtype的End上报数据
	 */
	public final EndEntityV2 buildEndEntityV2WithType(String endType, int what, int extra, String pes) {
		// endtp is "20_" when rendered or "10_" otherwise, then the end type, then a suffix. The
		// suffix is "_n" with a DRM session, replaced by "_" plus the DRM prepared status on the
		// native player. For example rendered, end type "0" and status 1 give "20_0_1".
		EndEntityV2 endV2 = new EndEntityV2();
		endV2.setData(context, player, params, smoothSource, smoothMode, psUuid, pes);

		String start = "10_";
		if (player != null && player.isRendered()) {
			start = "20_";
		}

		String end = "";
		if (player != null) {
			if (player.getDrmSession() != null) {
				end = "_n";
			}

			if (player.getImgoMediaPlayer() != null) {
				PlayerApi playerApi = player.getImgoMediaPlayer().getPlayer();
				if (playerApi instanceof ImgoMediaPlayerLib) {
					ImgoMediaPlayerLib lib = ((ImgoMediaPlayerLib) playerApi);
					end = "_" + lib.getDrmPreparedStatus();
					// Four VSR statistics read from the native player by numeric key with a
					// default of 0.
					endV2.vsrcount = lib.getPImgoVsrExeInfo(20410, 0L) + "";
					endV2.vsravgt = lib.getPImgoVsrExeInfo(20411, 0L) + "";
					endV2.vsrmint = lib.getPImgoVsrExeInfo(20412, 0L) + "";
					endV2.vsrmaxt = lib.getPImgoVsrExeInfo(20413, 0L) + "";
					if (player.isRendered()) {
						// Raw values are multiplied by 1000 and truncated, for example 0.0123
						// gives 12, while the level helpers bucket the unscaled value. Unrendered
						// playback reports "n" values with level "0".
						int avgt = (int) (lib.getPlayerRenderTime() * 1000);
						endV2.ravgt = avgt + "";
						endV2.ravgts = getRenderTimeLevel(lib) + "";
						int fravgt = (int) (lib.getPlayerFirstRenderTime() * 1000);
						endV2.fravgt = fravgt + "";
						endV2.fravgts = getFirstRenderLevel(lib) + "";
						int ddrate = (int) (lib.getDframeDropRate() * 1000);
						endV2.ddrate = ddrate + "";
						endV2.ddrates = getDframeDropRateLevel(lib) + "";
					} else {
						endV2.ravgt = ("n");
						endV2.ravgts = ("0");
						endV2.fravgt = "n";
						endV2.fravgts ="0";
						endV2.ddrate = ("n");
						endV2.ddrates = ("0");
					}

				}
			}
		}
		endV2.endtp = start + endType + end;

		if (player != null) {
			// Here cdtp holds the last TS skip error extra and file name, not a decoder name, for
			// example "5_seg.ts__sie_0".
			endV2.cdtp = player.getLastTsSkipErrExtra() + "_" + player.getLastTsSkipErrFileName() + "_";
			endV2.umaxs = player.getRecordMaxPlaySpeed() + "";

			ImgoMediaPlayerCore core = player.getImgoMediaPlayer();
			if (core != null && core.isNativeAudioNoMute()) {
				endV2.cdtp += "_sie_1_" + core.getDataUrl();
			} else {
				endV2.cdtp += "_sie_0";
			}

			endV2.dectp = player.getCurrentVideoDecoderName();
			endV2.hddc = getHwDecodeType(player);
			endV2.ptst = player.isRendered() ? "" + player.getPlayTicker().getTickCount() : String.valueOf((System.currentTimeMillis() - startTime) / 1000);
			endV2.cip = player.getLastIP();
			endV2.avri = player.getFpsMsg();
		}

		// Only end type "9" carries the codes and the optional retry tag.
		if ("9".equalsIgnoreCase(endType)) {
			endV2.endtp += "_" + what + "_" + extra;
			String error = getErrorRetryTag(what, extra);
			if (error != null) {
				endV2.ptst = error;
			}
		}

		return endV2;
	}

	public void reportVV() {
		DebugLog.i("ReportManager", "reportVV in");
		synchronized (lock) {
			sendVVReport();
		}
		DebugLog.i("ReportManager", "reportVV out");
	}

	/**
	 * Returns a tag only for HTTP 4xx codes, as judged by P2pCodeUtil, with a leave time above
	 * 540. The time is capped at 7200 and bucketed as time/1800+1, so 600 gives "err_1_extra",
	 * 4000 gives "err_3_extra" and 10000 gives "err_5_extra".
	 */
	public final String getErrorRetryTag(int what, int extra) {
		long leaveTimeS = 0;
		String error = null;
		if (params != null) {
			leaveTimeS = params.getLeaveTimeS();
			if (P2pCodeUtil.isHttp4XX(what, extra) && leaveTimeS > 540) {
				if (leaveTimeS > 7200) {
					leaveTimeS = 7200;
				}
				error = "err_" + ((leaveTimeS / 1800) + 1) + "_" + extra;
			}
		}
		return error;
	}

	/**
	 * Sent only while status is PV, so there is at most one VV per PV, and none after an error or
	 * end. pes is taken before the status moves to VV.
	 */
	public final void sendVVReport() {
		String pes = getStatusCode(ReportState.VV);
		if (status != ReportState.PV) {
			return;
		}
		status = ReportState.VV;
		HashMap<String, String> report = null;
		if (isV2Enabled()) {
			VVEntityV2 entity = buildVVEntityV2(pes);
			report = entity.parse();
		} else {
			VVEntity entity = new VVEntity();
			entity.setImgovsrDeviceInfo(ReportParams.GlobalSet.getImgovsrDeviceInfo());
			entity.cdtp = getDecoderName() + "_cbl_" + (MediaCodecHelp.sCreateCodecBlackList.isEmpty() ? 0 : 1) + "_fbl_"
					+ (MediaCodecHelp.sFlushCodecBlackList.isEmpty() ? 0 : 1);
			// The legacy path computes ltst, the VV timings and the throughput exactly as
			// buildVVEntityV2 does, then adds the common part last.
			if (startTime > 0) {
				long cost = System.currentTimeMillis() - startTime;
				if (isValidDuration(cost)) {
					entity.ltst = (cost) + "";
				} else {
					entity.ltst = "0";
				}
				DebugLog.i("ReportManager", "reportVV render_start cost:" + cost + " ms");
			}

			if (player != null) {
				entity.dectp = player.getCurrentVideoDecoderName();
				entity.hddc = getHwDecodeType(player);
				entity.cip = player.getLastIP();
				if (null != player.getImgoMediaPlayer()) {
					PlayerApi playerApi = player.getImgoMediaPlayer().getPlayer();
					if (playerApi instanceof ImgoMediaPlayerLib) {
						ImgoMediaPlayerLib lib = ((ImgoMediaPlayerLib) playerApi);
						long vvT = lib.getVVTimeStatisticVVT();
						long vvBT = lib.getVVTimeStatisticVVBT();
						if (smoothMode) {
							entity.t2 = "0";
							entity.t3 = "0";
							entity.t5 = "0";
							if (smoothSource != null) {
								entity.t1 = smoothSource.getVVTimeT1() + "";
								entity.t4 = smoothSource.getVVTimeT4() + "";
								entity.t6 = smoothSource.getVVTimeT6() + "";
								entity.vvt = smoothSource.getVVTimeVVT() + "";
							}
						} else {
							entity.t1 = lib.getVVTimeStatisticT1() + "";
							entity.t2 = lib.getVVTimeStatisticT2() + "";
							entity.t3 = lib.getVVTimeStatisticT3() + "";
							entity.t4 = lib.getVVTimeStatisticT4() + "";
							entity.t5 = lib.getVVTimeStatisticT5() + "";
							entity.t6 = lib.getVVTimeStatisticT6() + "";
							entity.vvt = vvT + "";
						}

						entity.vvbt = vvBT + "";
						long dataflow = player.getInnerFlowDataStatistic().getTotalBytes();
						entity.vvs = vvT > 0 ? 1000 * dataflow / vvT + "" : dataflow + "";

						ReportFormatter formatter = new ReportFormatterImpl();
						formatter.add("svc", "" + player.getNetdSVCTimeMs());
						formatter.add("vvb", "" + dataflow);
						formatter.add("buft", "" + player.getVVbuft());
						entity.netd = formatter.toString();
						entity.dlpt = "" + lib.getVVTimeStatisticDLPT();
					} else if (playerApi instanceof MediaPlayerImpl) {
						MediaPlayerImpl mp = (MediaPlayerImpl) playerApi;

						entity.t1 = (mp.getPreparedTimeMs() - startTime) + "";
						entity.t2 = "0";
						entity.t3 = "0";
						entity.t4 = "0";
						entity.t5 = "0";
						entity.t6 = "0";
						entity.vvt = (System.currentTimeMillis() - mp.getPreparedTimeMs()) + "";
						DebugLog.i("ReportManager", "reportVV system player cost: t1 = " + entity.t1 + " , vvt = " + entity.vvt);
					}
				}

				entity.vsinfo = player.hdrInfo;
				entity.vsrver = player.vsrver;
				entity.vsrvkver = player.vsrvkver;
				entity.vsrnpuver = player.vsrnpuver;
				entity.ccformat = player.getMediaCodecColorFormat();
			}

			if (params != null) {
				entity.p2psr = params.getP2psr();
			}
			entity.common = buildCommonEntityDefault(context, pes);
			report = toParamMap(entity);
		}

		sendReport(report, false);
	}

	/**
	 * Clears the counters and startTime but not status, which the callers set themselves. An inner
	 * retry flag is cleared and its target kept, otherwise the target returns to CHANGE_SOURCE, so
	 * a later stop reports "1" unless the target is changed again.
	 */
	public final void resetPlaybackState() {
		bufferCount = 0;
		seekCount = 0;
		startTime = -1;
		if (params != null) {
			if (params.getEnd().isInnerRetry()) {
				params.getEnd().setInnerRetry(false);
			} else {
				params.getEnd().setTarget(ReportParams.End.Target.CHANGE_SOURCE);
			}
		}
	}

	/**
	 * The switch type decides the value: NONE gives 1 for hardware and 0 for software, reset gives
	 * 2, default gives 3 and any other value gives 4. The player must be non-null, and every
	 * caller checks that first.
	 */
	public final String getHwDecodeType(MgtvMediaPlayer player) {
		String hddc = String.valueOf(0);
		switch (player.getHw2SwType()) {
		case NONE:
			if (player.isHardware()) {
				hddc = String.valueOf(1);
			} else
				hddc = String.valueOf(0);
			break;
		case HW_2_SW_RESET:
			hddc = String.valueOf(2);
			break;
		case HW_2_SW_DEFAULT:
			hddc = String.valueOf(3);
			break;
		default:
			hddc = String.valueOf(4);
			break;
		}

		return hddc;
	}

	/**
	 * Heartbeats are limited to these two video types; a null params means neither.
	 */
	public final boolean isVodOrLocal() {
		return params != null && (params.getVideoType() == ReportParams.VideoType.VOD
				|| params.getVideoType() == ReportParams.VideoType.LOCAL);
	}

	/**
	 * Timeout errors give 201 before rendering, and after rendering 203 for 300003 or 202 for
	 * anything else. Other errors give 101 before rendering and 102 after.
	 */
	public final String getErrorType(MgtvMediaPlayer player, int what, int extra) {
		String errorType = "101";
		if (ReportManager.isTimeoutError(what, extra)) {
			errorType = "201";
			if (player != null && player.isRendered()) {
				if (what == 300003) {
					errorType = "203";
				} else {
					errorType = "202";
				}
			}
		} else {
			if (player != null && player.isRendered()) {
				errorType = "102";
			}
		}
		return errorType;
	}

	public final String getVideoTypeCode(ReportParams.VideoType type) {
		// 类型"1"且播放地址为本地文件时上报为"3"
		String videoTypeStr = ReportParams.getVideoTypeStr(type);
		int i = -1;
		// Any other type string is returned as it is.
		switch (videoTypeStr) {
		case "1":
			if (player != null && UrlUtil.isLocal(player.getPlayingUrl())) {
				i = 3;
				videoTypeStr = String.valueOf(i);
			}
			break;
		}
		return videoTypeStr;
	}

	/**
	 * Returns two characters: 1 or 0 for whether the target equals the current phase, then the
	 * current phase code. For example status PV with target VV gives "01", a repeated VV gives
	 * "12", and a null target gives "n".
	 */
	public final String getStatusCode(ReportState targetStatus) {
		if (targetStatus == null) {
			return "n";
		}

		if (targetStatus == status) {
			ReportLogger.d("ReportManager", "mCurrentStatus already equals targetStatus,targetStatus = " + targetStatus);
		}
		return (targetStatus == status ? 1 : 0) + "" + status.getCode();
	}

	/**
	 * Joins the protocol text, the getFileType code, "_" and the player's file format, or nothing
	 * for a blank format; for example protocol P, an mp4 URL and no format give "P2_".
	 */
	public final String getProtocolAndFormat(String playingUrl) {
		String net = UrlUtil.getProtocol(playingUrl);
		String fileterType = "";
		if (player != null && player.getFileFormat() != null && !"".equals(player.getFileFormat().trim())) {
			fileterType = player.getFileFormat();
		}
		String fileType = getFileType();
		return net + "" + fileType + "_" + fileterType;
	}

	public void setSmoothSource(SmoothMediaSource smoothSource) {
		this.smoothSource = smoothSource;
	}

	public void setParams(ReportParams params) {
		this.params = params;
	}

	/**
	 * All report entities, legacy and VSR, go through the same reflection-based mapper before
	 * dispatch.
	 */
	public final HashMap<String, String> toParamMap(Object bean) {
		return ReportMapper.toMap(bean);
	}

	/**
	 * Sent only before an error or end and for VOD or local playback; idx comes from the caller
	 * rather than a counter here, and pes is "n".
	 */
	public void reportHeartBeat(int idx) {
		synchronized (lock) {
			if (canReport() && isVodOrLocal()) {
				HeartBeatEntity heart = new HeartBeatEntity();
				if (player != null) {
					heart.current_position = String.valueOf(player.getCurrentPosition());
					heart.duration = String.valueOf(player.getDuration());
				}
				heart.common = buildCommonEntityDefault(context, getStatusCode(null));
				heart.common.service.idx = String.valueOf(idx);
				sendReport(toParamMap(heart), false);
			}
		}
	}

	/**
	 * imgoVsrRunningInfo is read without a null check, so callers must pass a value. The session
	 * id is created only when missing, so check reports share one id until reportVsrRuntime
	 * replaces it.
	 */
	public void reportVsrCheck(ImgoVsrRunningInfo imgoVsrRunningInfo) {
		synchronized (lock) {
			VsrckEntity ck = new VsrckEntity();
			ck.vulkan = buildVulkanEntity(); // vulkan
			ck.common = getVsrCommonEntity(); // vsr公共
			if (vsrSessionUuid == null) {
				vsrSessionUuid = generateSessionId(context);
			}
			ck.common.vsrsuuid = vsrSessionUuid; // vsrsuuid

			ck.mdid = imgoVsrRunningInfo.model_id;
			ck.scalet = imgoVsrRunningInfo.scale_type;
			ck.pre = imgoVsrRunningInfo.precision_type;
			ck.devt = imgoVsrRunningInfo.device_type;
			// Sizes are written as width-height, for example "960-540" for the input and
			// "1920-1080" for the output.
			ck.is = imgoVsrRunningInfo.input_width + "-" + imgoVsrRunningInfo.input_height;
			ck.os = imgoVsrRunningInfo.output_width + "-" + imgoVsrRunningInfo.output_height;

			DebugLog.i("ReportManager", "reportVsrCk: " + ck.toString());
			sendReport(toParamMap(ck), true);
		}
	}

	/**
	 * Requires a started session that has not already ended or failed, so a stop or completion
	 * before reportPV, or after an error, sends nothing and resets nothing.
	 */
	public final void sendEndEvent(String endType, int what, int extra) {
		String pes = getStatusCode(ReportState.END);
		if (canReport() && status != ReportState.NONE) {
			bufferStartTime = -1;
			seekStartTime = -1;
			status = ReportState.END;
			HashMap<String, String> report = null;
			if (isV2Enabled()) {
				EndEntityV2 endV2 = buildEndEntityV2WithType(endType, what, extra, pes);
				report = endV2.parse();
			} else {
				EndEntity end = new EndEntity();
				String start = "10_";
				if (player != null && player.isRendered()) {
					start = "20_";
				}

				String suffix = "";
				if (player != null) {
					if (player.getDrmSession() != null) {
						suffix = "_n";
					}

					if (player.getImgoMediaPlayer() != null) {
						PlayerApi playerApi = player.getImgoMediaPlayer().getPlayer();
						if (playerApi instanceof ImgoMediaPlayerLib) {
							ImgoMediaPlayerLib lib = ((ImgoMediaPlayerLib) playerApi);
							suffix = "_" + lib.getDrmPreparedStatus();
							end.vsrcount = lib.getPImgoVsrExeInfo(20410, 0L) + "";
							end.vsravgt = lib.getPImgoVsrExeInfo(20411, 0L) + "";
							end.vsrmint = lib.getPImgoVsrExeInfo(20412, 0L) + "";
							end.vsrmaxt = lib.getPImgoVsrExeInfo(20413, 0L) + "";
							if (player.isRendered()) {
								int avgt = (int) (lib.getPlayerRenderTime() * 1000);
								end.ravgt = avgt + "";
								end.ravgts = getRenderTimeLevel(lib) + "";
								int fravgt = (int) (lib.getPlayerFirstRenderTime() * 1000);
								end.fravgt = fravgt + "";
								end.fravgts = getFirstRenderLevel(lib) + "";
								int ddrate = (int) (lib.getDframeDropRate() * 1000);
								end.ddrate = ddrate + "";
								end.ddrates = getDframeDropRateLevel(lib) + "";
							} else {
								end.ravgt = "n";
								end.ravgts = "0";
								end.fravgt = "n";
								end.fravgts = "0";
								end.ddrate = "n";
								end.ddrates = "0";
							}
						}
					}
				}
				// endtp is built the same way as in buildEndEntityV2WithType, for example
				// "10_9_n_300001_0" for an unrendered error end with a DRM session and no native
				// player.
				end.endtp = start + endType + suffix;

				if (player != null) {
					end.cdtp = player.getLastTsSkipErrExtra() + "_" + player.getLastTsSkipErrFileName() + "_";
					end.umaxs = player.getRecordMaxPlaySpeed() + "";

					ImgoMediaPlayerCore core = player.getImgoMediaPlayer();
					if (core != null && core.isNativeAudioNoMute()) {
						end.cdtp += "_sie_1_" + core.getDataUrl();
					} else {
						end.cdtp += "_sie_0";
					}

					end.dectp = player.getCurrentVideoDecoderName();
					end.hddc = getHwDecodeType(player);
					end.ptst = player.isRendered() ? "" + player.getPlayTicker().getTickCount() : String.valueOf((System.currentTimeMillis() - startTime) / 1000);
					end.cip = player.getLastIP();
					end.avri = player.getFpsMsg();
				}

				if ("9".equalsIgnoreCase(endType)) {
					end.endtp += "_" + what + "_" + extra;
					String error = getErrorRetryTag(what, extra);
					if (error != null) {
						end.ptst = error;
					}
				}

				end.common = buildCommonEntityDefault(context, pes);
				report = toParamMap(end);
			}

			sendReport(report, false);

			// Counters are cleared only after the report is sent, so the end event still carries
			// this session's values.
			resetPlaybackState();
		}
	}

	/**
	 * Each runtime report makes a new session id and stores it, so later check and error reports
	 * reuse the newest one. Without running info only rt and the common and vulkan parts are
	 * filled.
	 */
	public void reportVsrRuntime(String rt, ImgoVsrRunningInfo imgoVsrRunningInfo) {
		synchronized (lock) {
			VsrrtEntity rtEntity = new VsrrtEntity();
			rtEntity.vulkan = buildVulkanEntity(); // vulkan
			rtEntity.common = getVsrCommonEntity(); // vsr公共
			vsrSessionUuid = generateSessionId(context);
			rtEntity.common.vsrsuuid = vsrSessionUuid; // vsrsuuid
			rtEntity.rt = rt;

			if (imgoVsrRunningInfo != null) {
				rtEntity.mdid = imgoVsrRunningInfo.model_id;
				rtEntity.scalet = imgoVsrRunningInfo.scale_type;
				rtEntity.pre = imgoVsrRunningInfo.precision_type;
				rtEntity.devt = imgoVsrRunningInfo.device_type;
				rtEntity.is = imgoVsrRunningInfo.input_width + "-" + imgoVsrRunningInfo.input_height;
				rtEntity.os = imgoVsrRunningInfo.output_width + "-" + imgoVsrRunningInfo.output_height;
				rtEntity.count = imgoVsrRunningInfo.count;
				rtEntity.avgt = imgoVsrRunningInfo.avg_time;
				rtEntity.maxt = imgoVsrRunningInfo.max_time;
				rtEntity.mint = imgoVsrRunningInfo.min_time;
				rtEntity.limtt = imgoVsrRunningInfo.lmt_time;
			}

			DebugLog.i("ReportManager", "reportVsrRt: type = " + rt + "___rtEntity = " + rtEntity.toString());
			sendReport(toParamMap(rtEntity), true);
		}
	}

	/**
	 * Takes no lock itself; reportBufferStart and reportBufferEnd hold lock around it. "0" marks a
	 * start and any other type is an end, which gets td when a start was recorded and the gap is
	 * between 0 and 30 minutes.
	 */
	public final void reportBuffer(String bufferType, String bufferKind) {
		if (!canReport()) {
			return;
		}

		BufferEntity buffer = new BufferEntity();
		buffer.buffer_type = bufferType;
		buffer.buffer_kind = bufferKind;
		buffer.common = buildCommonEntityDefault(context, getStatusCode(null));
		if (bufferType.equals("0")) {
			bufferStartTime = System.currentTimeMillis();
		} else {
			if (bufferStartTime > -1) {
				long tdTime = System.currentTimeMillis() - bufferStartTime;
				if (isValidDuration(tdTime)) {
					buffer.common.service.td = String.valueOf(tdTime);
				}
			}
		}
		buffer.common.service.idx = String.valueOf(bufferCount);

		sendReport(toParamMap(buffer), false);
	}

	// 广告和首页类型的播放不上报
	public final void sendReport(HashMap<String, String> report, boolean isVsr) {
		if (params != null && (params.getVideoType() == ReportParams.VideoType.AD_PRE
				|| params.getVideoType() == ReportParams.VideoType.AD_MID
				|| params.getVideoType() == ReportParams.VideoType.HOME)) {
			return;
		}

		boolean useLocalBroadcast;
		// Only BROADCAST sends a global broadcast limited to this app's package; every other
		// report way uses the local broadcast manager.
		switch (Constants.REPORT_WAY) {
		case BROADCAST:
			useLocalBroadcast = false;
			break;
		default:
			useLocalBroadcast = true;
			break;
		}
		dispatchReport(report, useLocalBroadcast, isVsr);
	}

	/**
	 * Synchronized on this object, not on lock, so a send from a path that holds lock does not
	 * block a builder running outside it. Any exception while sending is printed and dropped, so a
	 * failed report never reaches the caller.
	 */
	public final synchronized void dispatchReport(HashMap<String, String> report, boolean useLocalBroadcast, boolean isVsr) {
		try {
			if (context != null) {
				Intent intent = new Intent();
				String extraKey;
				// VSR and playback reports use different actions and extra keys, so a receiver for
				// one kind does not receive the other.
				if (isVsr) {
					intent.setAction("mgtv.player.action.PLAYER_VSR_REPORT_EVENT");
					extraKey = "EXTRA_VSR_REPORT_PARAMS";
				} else {
					intent.setAction("mgtv.player.action.PLAYER_REPORT_EVENT");
					extraKey = "EXTRA_REPORT_PARAMS";
				}
				intent.putExtra(extraKey, report);
				if (useLocalBroadcast) {
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				} else {
					intent.setPackage(context.getPackageName());
					context.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * False only after an error or end, so NONE, PV and VV all allow buffer, seek, heartbeat and
	 * error reports.
	 */
	public final boolean canReport() {
		return status != ReportState.ERR && status != ReportState.END;
	}

	/**
	 * Accepts 0 to 1,800,000 ms inclusive, which is 30 minutes; for example 1,800,001 and -1 are
	 * rejected, and the field is then left unset or set to "0".
	 */
	public final boolean isValidDuration(long tdTime) {
		return tdTime >= 0 && tdTime <= 1800 * 1000;
	}

	/**
	 * Same half-up rounding as getRenderTimeLevel, but with more buckets: above 10 the level goes
	 * to 15, 20, 30, 40, 50, 60 or 70. For example 45.2 rounds to 45 and gives 50, and a null
	 * player gives 0.
	 */
	public final int getFirstRenderLevel(ImgoMediaPlayerLib imgoPlayer) {
		int fravgt_level = 0;
		if (imgoPlayer != null) {
			int firtAvgtLevel = (int) (imgoPlayer.getPlayerFirstRenderTime() + 0.5);
			if (firtAvgtLevel < 1) {
				fravgt_level = 1;
			} else if (firtAvgtLevel <= 10) {
				fravgt_level = firtAvgtLevel;
			} else if (firtAvgtLevel <= 15) {
				fravgt_level = 15;
			} else if (firtAvgtLevel <= 20) {
				fravgt_level = 20;
			} else if (firtAvgtLevel <= 30) {
				fravgt_level = 30;
			} else if (firtAvgtLevel <= 40) {
				fravgt_level = 40;
			} else if (firtAvgtLevel <= 50) {
				fravgt_level = 50;
			} else if (firtAvgtLevel <= 60) {
				fravgt_level = 60;
			} else {
				fravgt_level = 70;
			}
		}
		return fravgt_level;
	}

	/**
	 * Fields whose source is missing are set to "n". psUuid is copied when the entity is built, so
	 * the cached entity keeps whatever id existed at that moment.
	 */
	public final VsrCommonEntity buildVsrCommonEntity(Context context) {
		VsrCommonEntity vsrCommon = new VsrCommonEntity();
		vsrCommon.time = String.valueOf(System.currentTimeMillis());
		vsrCommon.mod = NetPlayConfigHelper.getMod();
		vsrCommon.sver = DeviceInfoUtil.getSystemVersion();
		String appVersion = ReportParams.GlobalSet.getsAppVersionName();
		if (StringUtil.isEmpty(appVersion)) {
			appVersion = DeviceInfoUtil.getAppVersionName(context);
		}
		vsrCommon.aver = appVersion;
		vsrCommon.suuid = params == null ? "n" : params.getVideoSession();
		vsrCommon.psuuid = psUuid;
		vsrCommon.psdkv = DeviceInfoUtil.getPlayerSdkVersion();
		vsrCommon.appgn = DeviceInfoUtil.getAppGroupName(context);
		vsrCommon.vtp = player == null ? "n" : getVideoTypeCode(player.getVideoType());
		vsrCommon.svtp = params == null ? "n" : params.getSvtp() + "";
		vsrCommon.proxy = params == null ? "n" : String.valueOf(params.getProxyType().ordinal());
		vsrCommon.logver = "3.0.12";

		vsrCommon.vid = params == null ? "n" : params.getVid();
		vsrCommon.devci = NetPlayConfigHelper.getCputy();
		vsrCommon.devmf = DeviceInfoUtil.getDeviceMf();
		vsrCommon.mf = DeviceInfoUtil.getManufacturer();
		vsrCommon.plat = MgPlayerSDKStarter.get().getInitPlatType() + "";
		vsrCommon.rdtp = params == null ? "n" : params.getRenderType() + "";
		vsrCommon.vsrver = player == null ? "n" : player.vsrver;
		return vsrCommon;
	}
}
