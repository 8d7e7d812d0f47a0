/*
 * Wraps the app's CommonDialog behind a builder. The setters only store values; build creates the
 * inner dialog, copies the texts over and installs a click listener that closes the dialog before
 * forwarding the click. Each setter has alias names that return the same builder, so a chain may
 * mix them.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;

import app.util.ViewUtils;

/**
 * The wallet's message dialog: an optional title, a message and one or two buttons (left and
 * right; with no left text only the right one shows). It is the app's CommonDialog; a tap on a
 * button closes it and tells the listener. Built with DialogBuilder.
 */
public final class CommonDialog {
    private final app.common.CommonDialog dialog;

    /**
     * Private, so instances come only from DialogBuilder.build.
     */
    private CommonDialog(app.common.CommonDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog unless its activity is finishing. */
    public void show() {
        dialog.showIfActive();
    }

    public void dismiss() {
        ViewUtils.dismissDialog(dialog);
    }

    public static class DialogBuilder {
        /**
         * Passed unchecked to the inner dialog's constructor in build.
         */
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private String leftText;
        private String rightText;
        /**
         * May stay null; a click then only closes the dialog.
         */
        private DialogClickListener listener;

        public DialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DialogBuilder context(Context context) {
            return setContext(context);
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder title(CharSequence title) {
            return setTitle(title);
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder message(CharSequence message) {
            return setMessage(message);
        }

        public DialogBuilder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public DialogBuilder setLeftButton(String text) {
            return setLeftText(text);
        }

        public DialogBuilder negativeText(String text) {
            return setLeftText(text);
        }

        public DialogBuilder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public DialogBuilder setRightButton(String text) {
            return setRightText(text);
        }

        public DialogBuilder positiveText(String text) {
            return setRightText(text);
        }

        public DialogBuilder setClickListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilder setListener(DialogClickListener listener) {
            return setClickListener(listener);
        }

        public DialogBuilder clickListener(DialogClickListener listener) {
            return setClickListener(listener);
        }

        public CommonDialog build() {
            final app.common.CommonDialog inner = new app.common.CommonDialog(context);
            // The title is set only when it is non-empty. The message and both button texts are
            // passed on even when null, and the inner dialog decides how to show them.
            if (!TextUtils.isEmpty(title)) {
                inner.setTitleText(title);
            }
            inner.setContent(message);
            inner.setLeftText(leftText);
            inner.setRightText(rightText);
            // Copied into a final local so the anonymous listener keeps the listener set at build
            // time. A later setClickListener on the builder does not affect dialogs already built.
            final DialogClickListener dialogListener = listener;
            inner.setListener(new app.common.CommonDialog.ClickListener() {
                @Override
                public void onLeftClick() {
                    // Dismissal comes before the callback, so a listener that opens another dialog
                    // finds this one already dismissed.
                    ViewUtils.dismissDialog(inner);
                    if (dialogListener != null) {
                        dialogListener.leftClick();
                    }
                }

                @Override
                public void onRightClick() {
                    ViewUtils.dismissDialog(inner);
                    if (dialogListener != null) {
                        dialogListener.rightClick();
                    }
                }
            });
            return new CommonDialog(inner);
        }

        /**
         * An alias of build. Each call makes a new inner dialog, so two calls give two independent
         * dialogs.
         */
        public CommonDialog create() {
            return build();
        }
    }
}
