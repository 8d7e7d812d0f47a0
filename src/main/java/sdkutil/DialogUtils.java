package sdkutil;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sizes the window of the login dialogs: width and height as fractions of the screen (0 or less
 * means wrap the content) and where it sits. The caller shows the dialog.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void setDialogWindow(Dialog dialog, Context context, double widthRatio, double heightRatio, int gravity) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    public static void setDialogLayout(Dialog dialog, Context context, double widthRatio, double heightRatio, int gravity) {
        setDialogWindow(dialog, context, widthRatio, heightRatio, gravity);
    }

    public static void showDialog(Dialog dialog, Context context, double widthRatio, double heightRatio, int gravity) {
        setDialogWindow(dialog, context, widthRatio, heightRatio, gravity);
    }

    public static void showCenterDialog(Dialog dialog, Context context, double widthRatio, double heightRatio, int gravity) {
        setDialogWindow(dialog, context, widthRatio, heightRatio, gravity);
    }
}
