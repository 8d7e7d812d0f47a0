/*
 * Success handler does nothing, so loadConfig callers override only the events they need.
 */
package app.config5;

import com.elvitia.basecore.config.MobileConfig;
import com.elvitia.basecore.net.ImgoHttpCallBack;

public class MobileConfigCallback extends ImgoHttpCallBack<MobileConfig> {
    @Override
    public void onSuccess(MobileConfig resultData) {

    }
}
