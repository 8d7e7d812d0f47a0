/*
 * Builds a short toast whose view is inflated from toast_center_gray with msg in its text view,
 * placed at the vertical center with no offset. The caller still has to call show() for it to
 * appear.
 */
package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitia.mainme.R;

/**
 * 居中显示的灰色toast
 */
public class CenterToast extends Toast {


    public CenterToast(Context context, String msg) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.toast_center_gray, null);
        TextView textView = layout.findViewById(R.id.tvToast);
        textView.setText(msg);
        setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
        setView(layout);
    }
}
