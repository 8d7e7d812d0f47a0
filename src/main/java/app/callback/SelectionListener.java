/*
 * Reports a selection-mode flag together with the current set of selected integers.
 */
package app.callback;

import java.util.HashSet;

public interface SelectionListener {
    void onSelectionChanged(boolean selecting, HashSet<Integer> selected);
}
