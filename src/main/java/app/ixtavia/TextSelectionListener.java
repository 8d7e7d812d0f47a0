/*
 * Callbacks the editor fires for text length, AI block state, refresh, replace and selection
 * action mode.
 */
package app.ixtavia;

/**
 * 文本选中监听器
 */
public interface TextSelectionListener {
    /**
     * 字数发生变化
     *
     * @param length 字数
     */
    void onLengthChanged(int length);

    void onEditableChanged(boolean isAiBetter);

    void onRefresh();

    void onReplace();

    void onActionModeChanged(boolean isStart);
}
