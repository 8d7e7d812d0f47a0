package app.update.core;

import com.xuexiang.xupdate.entity.UpdateError;

import app.update.impl.UpdateErrorHandler;

/**
 * Reports problems of the update install to the update error handler.
 */
public final class ApkParser {

    private ApkParser() {
    }

    /** Hands the error with this code and message to the update error handler. */
    public static void showMessage(int code, String message) {
        new UpdateErrorHandler().onError(new UpdateError(code, message));
    }
}
