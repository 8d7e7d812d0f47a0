/*
 * Raises a ViewPager2's swipe threshold by reaching its inner RecyclerView through reflection and
 * doubling that view's private touch slop.
 */
package app.viewpager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ViewPagerUtils {


    public static void doubleTouchSlop(ViewPager2 viewPager2) {
        try {
            java.lang.reflect.Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager2);
            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            int touchSlop = (int) mTouchSlopField.get(recyclerView);
            // A slop of 8 px becomes 16, so a drag must go farther before paging starts; each call
            // doubles it again. If either field is missing, the error is printed and the pager is
            // left unchanged.
            mTouchSlopField.set(recyclerView, touchSlop * 2);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
