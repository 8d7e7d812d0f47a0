/*
 * Makes a TextView selectable with a trimmed menu: attachTo installs this class as the selection
 * action-mode callback plus a long-click listener that selects all text first. The menu keeps only
 * copy and select-all. Tapping copy shows a success toast and returns false, so the TextView still
 * does the copy itself.
 */
package app.selection;

import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elvitia.mainforum.R;

import app.common.ToastUtils;

/**
 * 设置TextView可选择
 */
public class TextSelectionHelper implements ActionMode.Callback {

    /**
     * Selects everything only when the text is Spannable; returning false leaves the long click
     * unconsumed, so the TextView still opens its own selection mode.
     */
    public static boolean selectAllOnLongClick(TextView textView, View v) {
        if (textView.getText() instanceof Spannable) {
            Selection.selectAll((Spannable) textView.getText());
        }
        return false;
    }

    public static void attachTo(TextView textView) {
        if (textView == null) {
            return;
        }

        textView.setCustomSelectionActionModeCallback(new TextSelectionHelper());
        textView.setOnLongClickListener(v -> selectAllOnLongClick(textView, v));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (menu == null) {
            return false;
        }
        //这里是去掉复制、全部选择之外的ActionMode选项
        for (int i = menu.size() - 1; i >= 0; i--) {
            MenuItem item = menu.getItem(i);
            int itemId = item.getItemId();
            if (itemId != android.R.id.copy && itemId != android.R.id.selectAll) {
                menu.removeItem(itemId);
            }
        }
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item == null) {
            return false;
        }
        int itemId = item.getItemId();
        if (itemId == android.R.id.copy) {// 复制
            ToastUtils.show(R.string.dialog_comment_action_copy_success);
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

}
