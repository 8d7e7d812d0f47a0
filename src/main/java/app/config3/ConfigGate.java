package app.config3;

import android.content.Context;

import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.IConfigApi;
import com.belnono.money.config.api.bean.ConfigBean;

import app.network.RetrofitFactory;

/**
 * Starts the wallet's remote config: init marks the wallet set up, start fetches the config from
 * the config host and hands it to AppConfigManager. The config-driven features (hosts, the fee
 * text) are on once a config has arrived.
 */
public final class ConfigGate {
    private static volatile boolean initialized;

    private ConfigGate() {
    }

    /** Marks the wallet set up for this process. */
    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Whether a remote config is there to use. */
    public static boolean isEnabled() {
        return AppConfigManager.getInstance().getConfigBean() != null;
    }

    /** Whether the withdrawal fee text of the config is shown: as soon as a config is there. */
    public static boolean isRateEnabled() {
        return isEnabled();
    }

    /** Fetches the config; a failure leaves the previous config (or none) in place. */
    public static void start() {
        try {
            IConfigApi api = RetrofitFactory.getInstance().getRetrofit().create(IConfigApi.class);
            api.getConfigCache().enqueue(new ConfigCallBack<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean data) {
                    if (data != null) {
                        AppConfigManager.getInstance().setConfigBean(data);
                    }
                }

                @Override
                public void onError(String msg, String errorCode) {
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
