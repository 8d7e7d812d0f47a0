/*
 * Holds the activity and listener for a Weibo share and implements ShareImageListener, so an image
 * loader can hand loaded data to doShare. The constructor reads the device CPU ABI system property
 * and logs it, and logs again when it contains x86, without stopping construction.
 */
package share2;

import android.app.Activity;
import android.content.Intent;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.SystemPropertyUtils;

public class WeiboShare implements ShareImageLoader.ShareImageListener {
  public static final String TAG = "WeiboShare";

  public Activity activity;
  public Listener callback;


  public final String shareUrl = "http://www.sina.com";
  /**
   * The scopes are joined into one comma-separated string with no spaces.
   */
  public final String scopes =
                     "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";

  public WeiboShare(Activity activity, Listener callback) {
    this.activity = activity;
    this.callback = callback;

    String cpuAbi = SystemPropertyUtils.getProperty("ro.product.cpu.abi", "");
    LogEx.logError(TAG, "cpuAbi:" + cpuAbi);
    // A match is only logged, and the object is still fully constructed.
    if (cpuAbi.contains("x86")) {
      LogEx.logError(TAG, "not support " + cpuAbi);
    }
  }

  @Override
  public void onLoaded(ShareData data) {
    doShare(data);
  }

  /**
   * Unlike onLoaded(), this goes through prepareShare() rather than doShare().
   */
  public void shareWithCallback(ShareData data) {
    prepareShare(data);
  }

  public void handleIntent(Intent intent) {

  }

  public final void prepareShare(ShareData data) {

  }

  public final void doShare(ShareData data) {

  }


  public interface Listener {
    void onSuccess();

    void onFailure();
  }
}
