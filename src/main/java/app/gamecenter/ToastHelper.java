/*
 * Shows a short toast centered on screen, using the toast_game_center layout with the text placed
 * in its tvToast view.
 */
package app.gamecenter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velrelor.shanhai.R;

public class ToastHelper {
    public static Toast showToast(Context context, String content) {
        // Inflated with a null root, so layout parameters on the layout's root element are
        // ignored.
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_game_center, null);
        TextView textView = toastView.findViewById(com.elvitia.share.R.id.tvToast);
        textView.setText(content);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The toast is already shown; the returned object lets a caller cancel it.
        return toast;
    }

    public static Toast showNetworkErrorToast(Context context) {
        return showToast(context, context.getString(com.elvitia.share.R.string.network_error));
    }
}
