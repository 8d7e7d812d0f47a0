package app.refresh2;

/**
 * Single change callback carrying two booleans, isDragging and percent.
 */
public interface OnStateChangedListener {

    void onChanged(boolean isDragging, boolean percent);

}
