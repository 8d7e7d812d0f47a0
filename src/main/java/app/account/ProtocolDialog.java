/*
 * Shows a centered login agreement dialog whose protocol text carries two tappable ranges, each
 * opening a web page through the ARouter "/app/web" route. A close icon only dismisses the dialog,
 * while the go button calls the listener's onNextStep and then dismisses it. Every tap handler
 * first asks DoubleClickUtil and does nothing when it reports a fast repeat click.
 */
package app.account;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;

import app.clicks.DoubleClickUtil;

/**
 * Agreement prompt for the user and privacy protocols. Tapping the confirm button calls onNextStep
 * and then closes the dialog.
 */
public class ProtocolDialog extends Dialog {
    public ProtocolDialog(@NonNull Context context, LoginStepListener listener) {
        super(context);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_protocol);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attr = dialogWindow.getAttributes();
        // The dialog is full width and as tall as its content.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(attr);
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_protocol = findViewById(R.id.tv_protocol);
        final SpannableStringBuilder style = new SpannableStringBuilder(context.getString(R.string.protocol));
        // Offsets 26 to 34 (end exclusive, 8 characters) are fixed, so they must match where the
        // user agreement words sit in R.string.protocol. Changing that string or translating it
        // moves the link onto other text, and offsets past its length make setSpan throw.
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // The page address reaches the web route as the "web_url" string extra.
                ARouter.getInstance().build("/app/web").withString("web_url", "https://web.example/protocol/sh_user_ser").navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first keeps the default link state, which is then overridden with
                // the theme color, bold type and no underline.
                super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.color_04CBCD));  //设置文字颜色
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                        ds.setUnderlineText(false);//设置下划线
            }
        }, 26, 34, 18);


        // The second link covers offsets 35 to 41, six characters, and has the same dependence on
        // the protocol string's layout as the first.
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (DoubleClickUtil.isFastDoubleClick()) return;

                ARouter.getInstance().build("/app/web").withString("web_url", "https://web.example/protocol/sh_privacy").navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_04CBCD));  //设置文字颜色
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);//设置下划线
            }
            @Override
            public CharacterStyle getUnderlying() {
                // Delegates unchanged, so this override does not alter the span's behavior.
                return super.getUnderlying();
            }
        }, 35, 41, 18);
        tv_protocol.setText(style);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans, and
        // neither link would respond.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;


                // Closing here skips the listener, so the login step does not continue.
                dismiss();
            }
        });
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;

                // onNextStep runs before dismiss, so the listener still sees the dialog as showing.
                listener.onNextStep();
                dismiss();

            }
        });


    }


}
