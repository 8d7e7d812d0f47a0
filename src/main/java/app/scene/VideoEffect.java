/*
 * Plays a looping video resource onto the scene view's external texture and pauses or resumes it
 * on scene actions. attach keeps the host and calls setupPlayer, which creates the player, keeps
 * the texture buffer sized to the video, sets the player's surface and starts playback at once.
 * onAction maps START_ANIMATION to start and STOP_ANIMATION to pause. destroy releases the player.
 * The effect adds no node of its own and ignores setData.
 */
package app.scene;

import android.media.MediaPlayer;

import com.meltebex.sceneform.ExSceneView;
import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.ExternalTexture;
import com.google.android.filament.utils.R;
import com.elvitia.rallerel.nft.threed.scene.Action;

import scenegraph.SceneHost;

/**
 * 功能点：播放视频
 */
public class VideoEffect implements SceneObject{

    public SceneHost host;

    public MediaPlayer player;

    public VideoEffect() {
    }

    @Override
    public void attach(SceneHost host, Node parentNode) {
        this.host = host;
        setupPlayer();
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public Object onAction(Action action) {
        // There is no player before attach or after destroy, so actions are then ignored.
        if (player == null)
            return null;

        switch (action){
            case START_ANIMATION:
                player.start();
                break;
            case STOP_ANIMATION:
                player.pause();
                break;
        }

        return null;
    }

    @Override
    public void destroy() {
        releasePlayer();
    }

    public final void releasePlayer() {
        if (player == null)
            return;

        player.release();
        // Nulling the field turns later releasePlayer calls into no-ops and tells onAction there
        // is no player.
        player = null;
    }

    public final void setupPlayer() {
        // An existing player is released first, so attaching again leaves only one player.
        if (player != null) {
            releasePlayer();
        }

        // The host view must be an ExSceneView; the cast throws for any other view.
        ExSceneView ex  = (ExSceneView) host.getView();
        final ExternalTexture externalTexture = ex.getExternalTexture();

        player = MediaPlayer.create(ex.getContext(), R.raw.bg_video);
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                // The video's width and height go to setDefaultBufferSize on each size change;
                // this step is skipped when the view has no external texture.
                if (externalTexture != null) {
                    externalTexture.d().setDefaultBufferSize(width, height);
                }

            }
        });
        final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Unlike the size listener, this step has no null check, so the view must provide
                // an external texture before setupPlayer runs.
                mediaPlayer.setSurface(externalTexture.c());
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        };
        player.setOnPreparedListener(preparedListener);
        // MediaPlayer.create returns a player that is already prepared, so run the setup now.
        preparedListener.onPrepared(player);
    }
}
