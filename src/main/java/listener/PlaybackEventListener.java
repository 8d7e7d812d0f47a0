/*
 * Callbacks for playback events: preparing, loading, seeking, progress, first frame, state and
 * definition changes, info, errors and exit. The last two also carry a player type string
 * alongside what and extra codes.
 */
package listener;

public interface PlaybackEventListener {
    void onPrepared();

    void onTsError(String tsUrl, int what, int extra);

    void onLoading();

    void onSeekStart(int position);

    void onError(int what, int extra, String playerType);

    void onSeekComplete(int position);

    void onReplay();

    void onProgress(int position, int tickcount);

    void onFirstFrame();

    void onStateChange(int type);

    void onExit(int what, int extra, String playerType);

    void onInfo(int what, int extra);

    void onVideoSizeChanged(int what, int extra);

    void onSwitchDefinition(int type);
}
