package callback;

import com.velrelor.shanhai.game.model.HookInfo;
import progress.PlayProgress;

/**
 * Progress of a hook game round driven by HookHelper.
 */
public interface HookListener {

    void onReceiveHookInfo(HookInfo info);

    void onProgressChanged(PlayProgress progress);

    void onNetworkError();
}
