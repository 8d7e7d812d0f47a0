package app.event;

import com.cyvenor.mgfp.beacon.BeaconFactory;

/**
 * Tab事件
 */
public class TabActionEvents extends BeaconFactory {
    /**
     * Each value equals its constant's name.
     */
    public static final String ACTION_SHOW_DRAWER = "ACTION_SHOW_DRAWER";
    public static final String ACTION_ANIM_TAB = "ACTION_ANIM_TAB";//修改某个tab的动画
    public static final String ACTION_CHANGE_TAB_RESOURCE = "ACTION_CHANGE_TAB_RESOURCE";
    public static final String ACTION_TEST_CLICK = "ACTION_TEST_CLICK";//测试用的开关

    /** The switch an action carries: night (dark) tab resources for ACTION_CHANGE_TAB_RESOURCE. */
    public boolean enabled;

    /** The text that ACTION_TEST_CLICK shows. */
    public String message;
}
