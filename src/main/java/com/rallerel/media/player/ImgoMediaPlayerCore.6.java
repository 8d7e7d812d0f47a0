package com.rallerel.media.player;
import android.content.Context;
import android.os.Bundle;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.libnative.ImgoMediaPlayerHelp;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.utils.PreferencesUtil;

import java.io.IOException;

/*
 * ImgoMediaPlayer 主程序
 */
public class ImgoMediaPlayerCore {
	public int playerState;
	public int playerMode;
	public String logTag;
	public MgtvPlayerListener.OnAbrInfoListener abrInfoListener;
	public String version = "ImgoMediaPlayer for Android 5.11.2 20250225"; //版本号
	public ImgoMediaPlayerLib nativePlayer = null;
	public PlayerApi player = null;
	public int playerType = 1; //播放器内核标记，默认 1
	public int errorCount = 0;

	public int completionCode = 0;
	public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
	public Context context = null;
	public PreferencesUtil preferences;
	public PlayerConfig playerConfig;
	public int audioTrack2 = 0;
	public Bundle extras;


	
	
	/** 
	 * 结束录制
	 */
	public void stopRecording() throws IOException, IllegalArgumentException, IllegalStateException {
		// Only the native player can record; for other players this does nothing.
		PlayerApi _player = getActivePlayer();
		if (_player instanceof ImgoMediaPlayerLib) {
			ImgoMediaPlayerLib lib = (ImgoMediaPlayerLib) _player;
			lib.stopRecordVideo();
		}
	}
	
	
	
	//------播放器初始化
	public final void initPlayer(Context context, boolean useTexture) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
		//日志string
		initLogTag();
		playerConfig = new PlayerConfig();
		preferences = new PreferencesUtil(context);
		// The first character of the log value is "1" only when the package name matches; the
		// fixed suffix follows it.
		String logTest = matchesPackage(context.getPackageName()) ? "1" : "0";
		logTest += "12345678test";
		ImgoMediaPlayerHelp.ImgoLogValueSet(logTest);
		// Config, preferences and the log value are rebuilt on every call, but an existing player
		// is kept and its listeners are not registered again.
		if(player != null) {
			return;
		}
		if (playerType == 0) {
			DebugLog.e(getLogPrefix(), "------devuser----prepare to new Imgomediaplayer system player");
			version = playerConfig.getUserAgent(this.context, 0);
			player = new MediaPlayerImpl(this.context, version, extras);
		} else
		if (playerType == 1 || playerType == 2) {
			DebugLog.e(getLogPrefix(), "------devuser----prepare to new Imgomediaplayer ffmpeg(1) or mediacodec(2) type="+playerType);
			// MTK MediaCodec requests fall back to the system player when the helpers report API
			// 16 or later and below 18; playerType becomes 0 so later checks treat it as a system
			// player.
			if (PlayerConfig.mMTK_Chip_use_systemplayer && playerType == 2 
					&& BuildHelper.isApi16_JellyBeanOrLater() 
					&& MediaCodecHelp.isMTKMediaCodec() 
					&& BuildHelper.isApiLess18_JellyBeanMR2()) {
				DebugLog.e(getLogPrefix(), "------devuser--HW->SYS--prepare to new Imgomediaplayer system player");
				version = playerConfig.getUserAgent(this.context, 0);
				player = new MediaPlayerImpl(this.context, version, extras);
				playerType = 0;
			} else {
				// The native player is created only once per core and is also exposed as player.
				if(nativePlayer == null) {
					nativePlayer = new ImgoMediaPlayerLib(this.context, extras);
					player = nativePlayer;
					nativePlayer.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
					nativePlayer.setCrashRecordPath(PlayerConfig.Crash_Path);
				}
			}
			
		} else
		if (playerType == 3) {
			DebugLog.e(getLogPrefix(), "------devuser----prepare to new Imgomediaplayer ExoPlayer");
		} else {
			DebugLog.e(getLogPrefix(), "------devuser----default prepare to new Imgomediaplayer system player");
			version = playerConfig.getUserAgent(this.context, 0);
			// This default branch builds the system player without extras and sets playerType to
			// 0.
			player = new MediaPlayerImpl(this.context, version);
			playerType = 0;
		}
		
		// The texture wrapper is applied before listener registration, so the callbacks below
		// attach to the wrapper. Type 1 is never wrapped.
		if (useTexture && playerType != 1) {
			player = new TextureSurfacePlayer(player);
		}
		
		player.setOnSourceNetHandledListener(sourceNetHandledListener);
		player.setOnSourceFlowHandledListener(sourceFlowCallback);
		player.setOnStreamInfoListener(streamInfoListener);
		player.setOnLoopSwitchSourceListener(loopSwitchSourceListener);
		player.setOnSmoothSwitchSourceListener(smoothSwitchSourceListener);
		player.setOnGetFrameImageListener(getFrameImageListener);
		player.setOnDrmListener(drmListener);
		player.setOnPlayerEventListener(infoCallback);
		player.setOnAbrInfoListener(abrCallback);
		player.setOnVsrReportInfoListener(vsrCallback);
	}
	
	/** 
	 * 扩展 event 回调
	 */
	public PlayerApi.PlayerEventListener infoCallback = new PlayerApi.PlayerEventListener() {
		@Override
		public void onPlayerEvent(PlayerApi arg0, int what, Bundle data) {
			// Only this event code is forwarded, and only with a non-null Bundle. Missing keys
			// arrive as 0.
			if (what == 131152 && data != null && ImgoMediaPlayerCore.getEventListener(ImgoMediaPlayerCore.this) != null) {
				ImgoMediaPlayerCore.getEventListener(ImgoMediaPlayerCore.this).onInfo(data.getInt("event_type"), data.getInt("event_arg1"));
			}
		}
	};
	/** 
	 * sourceFlow event 回调
	 */
	public PlayerApi.SourceFlowHandledListener sourceFlowCallback = new PlayerApi.SourceFlowHandledListener() {
		@Override
		public void onSourceFlowHandled(PlayerApi arg0, int what, Bundle data) {
			// Each callback reads its listener when the event fires, so a later listener change
			// takes effect without registering again. Events are dropped while the listener is
			// null.
			if (ImgoMediaPlayerCore.getSourceFlowListener(ImgoMediaPlayerCore.this) != null) {
				ImgoMediaPlayerCore.getSourceFlowListener(ImgoMediaPlayerCore.this).onSourceFlowInfoEvent(what, data);
			}
		}
	};
	/** 
	 * ABR 信息回调
	 */
	public PlayerApi.AbrInfoListener abrCallback = new PlayerApi.AbrInfoListener() {
		
		@Override
		public void onAbrInfo(PlayerApi arg0, int eventType, Bundle data) {
			if (ImgoMediaPlayerCore.getAbrInfoListener(ImgoMediaPlayerCore.this) != null) {
				ImgoMediaPlayerCore.getAbrInfoListener(ImgoMediaPlayerCore.this).onAbrInfo(eventType, data);
			}
		}
	};
	/** 
	 * VSR 上报信息回调
	 */
	public PlayerApi.VsrReportInfoListener vsrCallback = new PlayerApi.VsrReportInfoListener() {
		
		@Override
		public void onVsrReportInfo(PlayerApi arg0, int eventType, int ret, int compression,
				ImgoVsrRunningInfo runinfo) {
			if (ImgoMediaPlayerCore.getVsrReportInfoListener(ImgoMediaPlayerCore.this) != null) {
				ImgoMediaPlayerCore.getVsrReportInfoListener(ImgoMediaPlayerCore.this).onVsrReportInfo(eventType, ret, compression, runinfo);
			}
		}
	};
	
	/** 
	 * 设置 Wanos 音效配置
	 * @param audioEffectConfig： Wanos 配置的数据
	 * @return 非 native 播放器时返回 -999
	 */
	public int setAudioEffectConfig(byte[] audioEffectConfig) {
		PlayerApi _player = getActivePlayer();
		int ret = -999;
		if (_player instanceof ImgoMediaPlayerLib) {
			ImgoMediaPlayerLib lib = (ImgoMediaPlayerLib) _player;
			// The native result is returned unchanged.
			ret = lib.setWanosAudioEffectConfig(audioEffectConfig);
		}
		return ret;
	}
	
	
	

}
