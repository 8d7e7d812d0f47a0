/*
 * Callback contract for pager events: scroll progress with a pixel offset, the selected index, and
 * scroll-state changes.
 */
package app.listener2;

import androidx.annotation.Px;

public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageSelected(int index);

    void onPageScrollStateChanged(int state);
}
