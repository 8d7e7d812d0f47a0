/*
 * Marker type; a wrapped listener of this type skips the debounce checks.
 */
package app.click;

import android.view.View;

public interface ExemptClickListener extends View.OnClickListener {
    
}
