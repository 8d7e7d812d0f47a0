package app.report6;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.zallarix.data.aphone.core.bean.AphoneAppListBean;
import com.zallarix.data.aphone.core.constants.EventContants;

import java.util.List;

import app.util.DeviceInfo2;
import player.statistics.PlayerStatisticReporter;

/**
 * Sends the installed-apps statistics event ("appls"): the package names of the installed apps,
 * comma separated. The list goes through DeviceInfo2, so while the privacy intercept is on it is
 * empty and nothing is sent.
 */
public class AppListManager {
    private static AppListManager instance;

    public final Context context;

    private AppListManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppListManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppListManager(context);
        }
        return instance;
    }

    public void submitCollect() {
        List<PackageInfo> packages = DeviceInfo2.getInstalledPackages(0);
        if (packages == null || packages.isEmpty()) {
            return;
        }
        StringBuilder list = new StringBuilder();
        for (PackageInfo info : packages) {
            if (info == null || TextUtils.isEmpty(info.packageName)) {
                continue;
            }
            if (list.length() > 0) {
                list.append(',');
            }
            list.append(info.packageName);
        }
        AphoneAppListBean bean = new AphoneAppListBean(context, list.toString());
        PlayerStatisticReporter.getInstance().sendEventWithParams(
                EventContants.EventType.EVENT_APPLS.getEventId(), bean.getApplsParams(), null);
    }
}
