/*
 * Starts the resend countdown once the captcha is verified. It sets the activity's gain-code
 * button to a fixed 120s label in the grey login colour, then schedules the first countdown
 * message one second later on the activity's handler, which runs every later tick.
 */
package com.cyvenor.mangopass.auth;

import com.cyvenor.mangopass.R;

public class CountdownStarter implements Runnable{
    public final GainCodeCaptchaListener captchaListener;

    public CountdownStarter(GainCodeCaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    @Override
    public void run() {
        MgtvLoginPhoneActivity.getGainCodeButton(captchaListener.gainCodeCallback.activity).setText("120s");
        MgtvLoginPhoneActivity.getGainCodeButton(captchaListener.gainCodeCallback.activity).
                setTextColor(captchaListener.gainCodeCallback.activity
                        .getResources().getColor(R.color.mango_pass_login_tx));
        MgtvLoginPhoneActivity.getHandler(captchaListener.gainCodeCallback.activity).sendEmptyMessageDelayed
                (captchaListener.gainCodeCallback.activity.countdownMessage,1000l);
    }
}
