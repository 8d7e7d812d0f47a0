package refresh;

import android.content.Context;

/**
 * Header and footer settings handed to a pull-to-refresh layout: the context its views are built
 * with, and whether the layout also loads more at the bottom.
 */
public class RefreshHolder {
    public final Context context;
    public final boolean loadingMoreEnabled;
    public String pullDownText;
    public String releaseText;
    public String refreshingText;

    public RefreshHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    public void setPullDownText(String pullDownText) {
        this.pullDownText = pullDownText;
    }

    public void setReleaseText(String releaseText) {
        this.releaseText = releaseText;
    }

    public void setRefreshingText(String refreshingText) {
        this.refreshingText = refreshingText;
    }
}
