package com.veldavan.face.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the face-verify SDK's permission banner: a title over a message.
 */
public class PermissionToastView extends LinearLayout {

    public final TextView titleView;
    public final TextView messageView;

    public PermissionToastView(Context context, String title, String message) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setText(message);
        addView(titleView);
        addView(messageView);
    }
}
