/*
 * Collects null-tolerant helpers for views, dialogs, the keyboard, the clipboard and main-thread
 * scheduling. Most return false, or simply return, when given null or when no change is needed, so
 * callers can treat the boolean as whether anything happened. postRunnable and runOnMainThread
 * share ensureMainLooper and run work on the main thread, either at once when already there or
 * through a Handler.
 */
package app.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * View 相关工具类
 */
@Deprecated
public final class ViewUtils {

    /**
     * 关闭 Dialog
     */
    public static void dismissDialog(Dialog d) {
        // Only a dialog that is showing is dismissed, so repeated calls do nothing.
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    @Nullable
    public static String getTextOrNull(@Nullable EditText editText) {
        if (editText == null) {
            return null;
        }

        Editable editable = editText.getText();
        // Null comes back both for a null view and for a view without text, so callers can't tell
        // those apart from the result.
        return editable == null ? null : editable.toString();
    }

    /**
     * 复制文字到剪贴板
     *
     * @param context 上下文
     * @param label 复制后的标签
     * @param text 复制的文本
     * @return true if success
     */
    public static boolean copyToClipboard(@Nullable Context context, @Nullable String label, @Nullable String text) {
        if (context == null) {
            return false;
        }

        // Switches to the application context before the service lookup; if that comes back null
        // the method returns false.
        context = context.getApplicationContext();
        if (context == null) {
            return false;
        }

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(
            Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return false;
        }
        // A null or empty label falls back to AppClipText; a null text is passed through
        // unchanged.
        ClipData clipData = ClipData.newPlainText(TextUtils.isEmpty(label) ? "AppClipText" : label,
            text);
        clipboardManager.setPrimaryClip(clipData);
        return true;
    }

    /**
     * 获取当前线程的 Looper，如果当前没有，则创建一个。
     *
     * @return 当前线程对应的 Looper，创建失败时返回 null
     */
    @Nullable
    public static Looper getOrCreateLooper() {
        // A thread that already has a looper gets it back untouched; otherwise prepare attaches a
        // new one, whose loop is not started here.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            return looper;
        }
        try {
            Looper.prepare();
            return Looper.myLooper();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 隐藏键盘
     */
    public static boolean hideKeyboard(@Nullable Context context, @Nullable View view) {
        if (context == null || view == null) {
            return false;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
            // True only when the input method reports that the keyboard was hidden; a call that
            // changes nothing, or one that throws, gives false.
            if (imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean postRunnable(@Nullable Runnable r, long delayMs) {
        if (r == null) {
            return false;
        }

        // A zero or negative delay goes through runOnMainThread, so on the main thread the
        // runnable finishes before this returns, e.g. delay 0 from a click handler.
        if (delayMs <= 0) {
            return runOnMainThread(r);
        }

        Looper mainLooper = ensureMainLooper();
        if (mainLooper == null) {
            return false;
        }

        // Each call builds its own Handler on the main looper and keeps no reference, so the post
        // cannot be removed through it later.
        Handler handler = new Handler(mainLooper);
        handler.postDelayed(r, delayMs);
        return true;
    }

    @Nullable
    public static Looper ensureMainLooper() {
        // prepareMainLooper runs only when no main looper exists yet; any exception from it gives
        // null.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            return mainLooper;
        }
        try {
            Looper.prepareMainLooper();
            return Looper.getMainLooper();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean runOnMainThread(@Nullable Runnable r) {
        if (r == null) {
            return false;
        }
        Looper mainLooper = ensureMainLooper();
        if (mainLooper == null) {
            return false;
        }
        // Work already on the main thread runs inline, keeping its order with the caller's code,
        // while calls from other threads post to the end of the main queue.
        if (Thread.currentThread() == mainLooper.getThread()) {
            r.run();
        } else {
            Handler handler = new Handler(mainLooper);
            handler.post(r);
        }
        return true;
    }

    /**
     * 显示键盘
     */
    public static boolean showKeyboard(@Nullable Context context, @Nullable  View view) {
        if (context == null || view == null) {
            return false;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
            // True only when the input method accepts the request; a refusal or an exception gives
            // false.
            if (imm != null && imm.showSoftInput(view, 0)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置 alpha
     */
    public static boolean setViewAlpha(@Nullable View view, float value) {
        if (view == null) {
            return false;
        }
        // Exact float comparison: an equal alpha leaves the view alone and returns false.
        if (view.getAlpha() == value) {
            return false;
        }
        view.setAlpha(value);
        return true;
    }

    /**
     * 安全设置可见性
     */
    public static boolean setVisibilityIfChanged(@Nullable View view, int visibility) {
        if (view == null) {
            return false;
        }
        // Returns false when the visibility already matches, so a true result means the view
        // changed.
        if (view.getVisibility() == visibility) {
            return false;
        }
        view.setVisibility(visibility);
        return true;
    }

    /**
     * 设置 TextView 的 Drawable 尺寸
     */
    public static void setCompoundDrawablesWithBounds(
        @Nullable  TextView textView,
        @Nullable Drawable left,
        @Nullable Drawable top,
        @Nullable Drawable right,
        @Nullable Drawable bottom) {

        if (textView == null) {
            return;
        }

        // setCompoundDrawables draws with each drawable's existing bounds, so each non-null one is
        // first sized to its intrinsic width and height, e.g. a 24 by 24 icon gets bounds 0, 0,
        // 24, 24.
        if (left != null) {
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        if (top != null) {
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        }
        if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
        }

        textView.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置 View 的 Padding 单项
     */
    public static void setPaddingBottom(@Nullable View view, int b) {
        if (view == null) {
            return;
        }
        // Each padding setter reads back the other three sides so only the named side changes.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), b);
    }

    public static void setPaddingLeft(@Nullable View view, int l) {
        if (view == null) {
            return;
        }
        view.setPadding(l, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(@Nullable View view, int r) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), r, view.getPaddingBottom());
    }

    public static void setPaddingTop(@Nullable View view, int t) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), t, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 递归设置 View 是否保存状态
     */
    public static void setSaveEnabledRecursive(@Nullable View root, boolean enable) {
        if (root == null) {
            return;
        }

        // Only non-group views get setSaveEnabled; groups, including the root when it is one, are
        // walked but left as they are, and an empty group returns at once.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int childCount = group.getChildCount();
            if (childCount <= 0) {
                return;
            }

            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                // Skips null entries from getChildAt.
                if (child == null) {
                    continue;
                }

                if (child instanceof ViewGroup) {
                    setSaveEnabledRecursive(child, enable);
                } else {
                    child.setSaveEnabled(enable);
                }
            }
        } else {
            root.setSaveEnabled(enable);
        }
    }

    /**
     * 复制文字到剪贴板
     *
     * @param context 上下文
     * @param text 复制的文本
     * @return true if success
     */
    public static boolean copyText(@Nullable Context context, @Nullable String text) {
        // Same as copyToClipboard with no label, so the clip gets the default label.
        return copyToClipboard(context, null, text);
    }

}
