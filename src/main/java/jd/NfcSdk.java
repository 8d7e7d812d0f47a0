package jd;

import android.content.Context;

import app.session.SessionManager;

/**
 * Entry of the NFC screen sessions: NfcSdk.with(context).newSession() starts a new
 * SessionManager session in that context.
 */
public final class NfcSdk {

    public final Context context;

    private NfcSdk(Context context) {
        this.context = context;
    }

    public static NfcSdk with(Context context) {
        return new NfcSdk(context);
    }

    public SessionManager newSession() {
        return SessionManager.newSession(context);
    }
}
