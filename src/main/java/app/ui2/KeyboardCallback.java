package app.ui2;

/**
 * 键盘回调
 */
public interface KeyboardCallback {
    /**
     * 当键盘状态改变时进行回调
     * @param isShowing     软键盘显示或隐藏
     * @param height        软键盘的高度
     */
    void onKeyboardChanged(boolean isShowing, int height);
}
