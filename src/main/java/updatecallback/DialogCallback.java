package updatecallback;

import app.update.proxy.UpdateProxy;
import updater.UpdateDialog;

/**
 * The update dialog's link back to the update in progress; it holds the update proxy until the
 * dialog closes.
 */
public class DialogCallback implements UpdateDialog {
    private UpdateProxy updateProxy;

    public DialogCallback(UpdateProxy updateProxy) {
        this.updateProxy = updateProxy;
    }

    /** The update in progress, or null once the dialog closed. */
    public UpdateProxy getUpdateProxy() {
        return updateProxy;
    }

    @Override
    public void recycle() {
        updateProxy = null;
    }
}
