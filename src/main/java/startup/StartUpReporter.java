package startup;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.AppStartAndSwitchBean;

import java.util.Map;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends the app start-up event.
 */
public class StartUpReporter {
    public static final String EVENT_ID = "event_newst";

    /**
     * @param code the start-up code; null when there is none
     */
    public void report(Context context, String code) {
        AppStartAndSwitchBean bean = new AppStartAndSwitchBean(context, code);
        Map<String, String> params = bean.getAppStartAndSwitchParams();
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, params, null);
    }
}
