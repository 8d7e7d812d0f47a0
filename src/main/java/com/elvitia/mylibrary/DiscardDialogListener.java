/*
 * Handles the two button callbacks of the intro editor's confirm dialog. The left button's
 * onCancel closes only the dialog, so editing goes on, and the right button's onConfirm finishes
 * the activity without saving.
 */
package com.elvitia.mylibrary;

// 返回确认弹窗的监听：取消时关闭弹窗，确认时退出页面
public class DiscardDialogListener implements IntroEditActivity.ConfirmDialogListener {
    private final IntroEditActivity activity;
    private final IntroEditActivity.ConfirmDialog dialog;

    public DiscardDialogListener(IntroEditActivity activity, IntroEditActivity.ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel(); // 取消返回
    }

    @Override
    public void onConfirm() {
        activity.finish(); // 确认删除，返回上一页
    }
}
