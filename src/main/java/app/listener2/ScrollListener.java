/*
 * Callback contract reporting top and bottom offsets, plus scroll-state changes.
 */
package app.listener2;

public interface ScrollListener {

    void onOffsetChanged(float top, float bottom);

    void onPageScrollStateChanged(int state);

}
