/*
 * Builds, shows and returns a full-screen translucent dialog inflated from rounded_square_dialog.
 * The dialog cannot be cancelled, so the caller must keep it and dismiss it. The second overload
 * also sets the text of loadingTextView.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvitia.basecore.R;

public class LoadingDialogs {
    /***
     * Shows a non-cancelable loading dialog
     * @param context the context
     * @return the loading dialog
     */
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.rounded_square_dialog, null);
        dialog.setContentView(layout);
        // Back presses and outside touches do not close it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static Dialog showLoadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.rounded_square_dialog, null);
        // The layout must contain loadingTextView, or setText below throws on null.
        TextView tv = layout.findViewById(R.id.loadingTextView);
        tv.setText(text);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
