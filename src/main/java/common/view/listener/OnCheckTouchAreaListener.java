package common.view.listener;

/**
 * Asks whether a touch at the raw screen position falls in an area of the child that handles it,
 * so the pager does not take it.
 */
public interface OnCheckTouchAreaListener {

    boolean checkTouchArea(float rawX, float rawY);
}
