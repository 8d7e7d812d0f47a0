package channel;

import android.text.TextUtils;

import com.elvitia.basecore.report.ReportParams;

/**
 * The channel that brought the user into the app this time (rch): the "from" mark of the link
 * that opened it, empty when the app was started on its own.
 */
public final class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public String getRch() {
        String from = ReportParams.from;
        return TextUtils.isEmpty(from) ? "" : from;
    }
}
