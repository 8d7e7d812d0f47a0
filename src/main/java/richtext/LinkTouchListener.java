/*
 * Touch handler that maps a press or release on a TextView to a character offset and looks up a
 * ClickableSpan at that offset in the stored Spannable. It selects the link text on press and
 * fires the link's onClick on release. Offsets come from the TextView's layout, so the stored
 * Spannable must be the text that view shows.
 */
package richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkTouchListener implements View.OnTouchListener {

    public Spannable text;

    public LinkTouchListener(Spannable text) {
        this.text = text;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        if (v instanceof TextView) {
            TextView textView = (TextView) v;

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                // Removes padding and adds scroll so the point is in layout coordinates before the
                // line and offset are looked up.
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();

                x += textView.getScrollX();
                y += textView.getScrollY();

                Layout layout = textView.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] links = text.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // 抬起时触发链接点击
                        links[0].onClick(textView);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // 按下时选中链接文字
                        Selection.setSelection(text, text.getSpanStart(links[0]), text.getSpanEnd(links[0]));
                    }
                    // Consuming the event stops the TextView's own handling when a link is
                    // touched; misses fall through to false.
                    return true;
                } else {
                    Selection.removeSelection(text);
                }
            }
        }
        return false;
    }
}
