package ui;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send the code again" text: while it runs the text shows the seconds left and
 * cannot be tapped; when it ends (or is reset) the text asks to send again and can be tapped.
 */
public class CountDownTextTimer extends CountDownTimer {
    public static final String RESEND_TEXT = "重新发送";

    private final TextView textView;

    public CountDownTextTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setEnabled(false);
            textView.setText((millisUntilFinished + 999) / 1000 + "s后重新发送");
        }
    }

    @Override
    public void onFinish() {
        reset();
    }

    /** Shows the "send again" text and lets it be tapped. */
    public void reset() {
        if (textView != null) {
            textView.setEnabled(true);
            textView.setText(RESEND_TEXT);
        }
    }
}
