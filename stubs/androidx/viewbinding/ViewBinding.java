// Stand-in for androidx.databinding:viewbinding, which no reachable registry serves.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: holds a layout's root view. */
public interface ViewBinding {
    View getRoot();
}
