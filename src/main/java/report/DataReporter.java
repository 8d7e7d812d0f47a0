package report;

import android.os.Bundle;
import android.text.TextUtils;

import com.belnono.report.model.ClickEventModel;

/**
 * Sends the data reports of the wallet's web pages. A page reports u (url), a (action), c (the
 * control), p (page) and d (data); they go out as a click event: p as the page, c as the module,
 * a as the position and "u=..&d=.." as the extra (lob).
 */
public final class DataReporter {
    private static final DataReporter INSTANCE = new DataReporter();

    private DataReporter() {
    }

    public static DataReporter getInstance() {
        return INSTANCE;
    }

    public void report(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ClickEventModel model = new ClickEventModel();
        model.setCntp(valueOf(bundle, "p"));
        model.setMod(valueOf(bundle, "c"));
        model.setPos(valueOf(bundle, "a"));
        model.setLob("u=" + valueOf(bundle, "u") + "&d=" + valueOf(bundle, "d"));
        EventTracker.getInstance().reportClick(model);
    }

    private static String valueOf(Bundle bundle, String key) {
        String value = bundle.getString(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
