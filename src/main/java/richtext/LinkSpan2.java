/*
 * Clickable text span that passes its stored text to a listener on click and colours the span from
 * a colour resource. Clicks that DoubleClickUtil reports as too fast are dropped.
 */
package richtext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.clicks.DoubleClickUtil;
import com.elvitia.comment.R;

public class LinkSpan2 extends ClickableSpan {
    public Context context;
    public String text;
    public OnLinkClickListener listener;
    public interface OnLinkClickListener {
        void onLinkClick(String text);
    }


    public LinkSpan2(Context context, String text, OnLinkClickListener listener) {
        this.context = context;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // A null listener makes clicks no-ops.
        if (null != listener) {
            listener.onLinkClick(text);
        }
    }

    /**
     * With no super call only the colour is set, so the default link underline is not applied.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // 文字颜色
        ds.setColor(context.getResources().getColor(R.color.color_FF4500));
    }
}
