package a1;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the kit base class of the developer-tool panel library (an outside debugging panel
 * that is not served here). A kit is one entry of the panel: an icon, a name, what a tap on it
 * does, and a hook for the app's start. The panel itself is not rebuilt: nothing lists the kits.
 */
public abstract class a_2 {

    public abstract int getIcon();

    public abstract int getName();

    /**
     * A tap on the kit's entry. The base kit does nothing with it and answers false (not handled).
     */
    public boolean d(Activity activity) {
        return false;
    }

    /** Called once when the app starts. */
    public abstract void b(Context context);
}
