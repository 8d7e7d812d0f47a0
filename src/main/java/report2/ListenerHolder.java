package report2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The popup telling the user that new income has arrived; tapping it runs the given listener
 * (which opens the income page and dismisses the popup). Touching outside closes it.
 */
public class ListenerHolder extends Dialog {

    public final TextView messageView;

    public ListenerHolder(Context context, View.OnClickListener onClickListener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density + 0.5f);
        messageView = new TextView(context);
        messageView.setText("你有新的收益到账，点击查看");
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setBackgroundColor(0xE6333333);
        messageView.setOnClickListener(onClickListener);
        setContentView(messageView);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
