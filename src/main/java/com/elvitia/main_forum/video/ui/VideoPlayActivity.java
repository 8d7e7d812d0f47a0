/*
 * Plays one video on a loop with ExoPlayer and lays a VideoMessageLayer2 overlay on top of it,
 * bound to the feed item. The shared VideoPlayViewModel carries events between the two: a seek
 * position, a play/pause toggle, and a delete-success signal that closes the screen. Player state
 * flows back through listener callbacks and a 500 ms progress poll. The lifecycle methods pause,
 * resume and release the player.
 */
package com.elvitia.main_forum.video.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.ForumFeedBean;
import com.elvitia.main_forum.video.viewmodel.VideoPlayViewModel;
import com.elvitia.mainforum.R;
import com.elvitia.mainme.databinding.ActivityVideoPlayBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.clicks.DoubleClickUtil;
import app.common.ToastUtils;

import forum.video.feed.VideoMessageLayer2;

@Route(path = "/forum/video_play")
public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {

  /**
   * initPlayer parses this into the media URI, so it must already be injected when onCreate
   * reaches initPlayer.
   */
  @Autowired(name = "url") public String videoUrl;

  /**
   * Comes from the "data" extra and is handed to the overlay in onLoadData; it is null when that
   * extra is absent.
   */
  @Autowired(name = "data") public ForumFeedBean feedBean;

  /**
   * Set to null in onDestroy after release; the seek and play observers and the progress runnable
   * check for null, so events arriving after destruction are ignored.
   */
  public ExoPlayer player;

  public VideoPlayViewModel viewModel;

  public VideoMessageLayer2 feedPager;

  @Override public ActivityVideoPlayBinding createViewBinding() {
    return ActivityVideoPlayBinding.inflate(getLayoutInflater());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    statusBarHelper.setLightStatusBar(this, true);
    enableImmersiveStatusBar();

    viewModel = getActivityViewModel(VideoPlayViewModel.class);
    // On delete success, sets key_mine_video_delete_suc in the app-level MainActivityViewModel
    // (skipped when that is null), then closes the screen and shows a toast.
    viewModel.observeKey(this, VideoPlayViewModel.KEY_DELETE, false, new LiveDataObserver<Object>() {
      @Override public void onChanged(@Nullable Object o) {
        MainActivityViewModel viewModel =
            (MainActivityViewModel) getAppViewModel(MainActivityViewModel.class);
        if (viewModel != null) {
          viewModel.putValue("key_mine_video_delete_suc", true);
        }
        finish();
        ToastUtils.show(R.string.forum_feed_video_delete_success);
      }
    });
    viewModel.observeKey(this, VideoPlayViewModel.KEY_SEEK, false, new LiveDataObserver<Long>() {
      @Override public void onChanged(@Nullable Long aLong) {
        if (player != null) {
          // Position in milliseconds, as ExoPlayer's seekTo expects.
          player.seekTo(aLong);
        }
      }
    });
    // The posted value is ignored; each event flips between pause and play based on the player's
    // current state.
    viewModel.observeKey(this, VideoPlayViewModel.KEY_PLAY, false, new LiveDataObserver<Object>() {
      @Override public void onChanged(@Nullable Object o) {
        if (player == null) {
          return;
        }
        if (player.isPlaying()) {
          player.pause();
        } else {
          player.play();
        }
      }
    });

    initPlayer();

    viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Drops rapid repeat taps so finish is not triggered twice.
        if (DoubleClickUtil.isFastDoubleClick()) return;

        finish();
      }
    });
  }

  /**
   * Renders into surfaceView, starts playing as soon as preparation completes, and repeats the
   * single item indefinitely.
   */
  public final void initPlayer() {
    player = new ExoPlayer.Builder(this).build();

    player.setVideoTextureView(viewBinding.surfaceView);

    MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
    player.setMediaItem(mediaItem);
    player.setPlayWhenReady(true);
    player.prepare();
    player.setRepeatMode(Player.REPEAT_MODE_ONE);
    player.addListener(new Player.Listener() {
      @Override public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);

        int width = videoSize.width;
        int height = videoSize.height;
        float ratio;
        if (height == 0) {
          ratio = 1.0F;
        } else {
          // Corrects for non-square pixels: a 1440x1080 frame with pixelWidthHeightRatio 4/3 gives
          // 1440 * 1.333 / 1080 ≈ 1.78. A zero height falls back to 1.0 to avoid dividing by zero.
          ratio = width * videoSize.pixelWidthHeightRatio / height;
        }

        viewBinding.afl.setAspectRatio(ratio);
      }

      @Override public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);

        // 2 = playing, 3 = paused
        feedPager.onPlayStatusChanged(isPlaying ? 2 : 3);
      }
    });

    // Pushes the playback progress to the overlay every 500 ms until the player is released
    Runnable runnable = new Runnable() {
      @Override public void run() {
        // Ends the loop once onDestroy has nulled the player; otherwise the runnable reposts
        // itself, so the single post below starts one self-scheduling chain.
        if (player==null)
          return;
        feedPager.onProgressUpdate(player.getCurrentPosition(), player.getDuration());
        viewBinding.surfaceView.postDelayed(this, 500);
      }
    };

    viewBinding.surfaceView.post(runnable);
  }

  @Override public void onDestroy() {
    super.onDestroy();

    if (null != player) {
      player.release();
      player = null;
    }
  }

  @Override public void onPause() {
    super.onPause();

    // Playback follows visibility; onResume calls play unconditionally, so a video the user paused
    // restarts when the screen comes back.
    if (null != player) {
      player.pause();
    }
  }

  @Override public void onResume() {
    super.onResume();

    if (null != player) {
      player.play();
    }
  }

  @Override
  public boolean isRouteInjectEnabled() {
    return true;
  }

  @Override public void onLoadData() {
    // Binds feedBean at position 0 with the same view model whose delete, seek and play keys
    // onCreate observes.
    feedPager = new VideoMessageLayer2(taskStarter);
    feedPager.attach(viewBinding.flRoot);
    feedPager.bind(0, feedBean, getSupportFragmentManager(), viewModel);
  }
}
