package refresh;

import android.content.Context;

/**
 * Header and footer settings handed to a pull-to-refresh layout: the context its views are built
 * with, and whether the layout also loads more at the bottom.
 */
public class RefreshHolder {
    public final Context context;
    public final boolean loadingMoreEnabled;

    public RefreshHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }
}
