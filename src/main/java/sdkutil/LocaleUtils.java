/*
 * Switches a context's language by platform code. 10 selects English; every other value, 0
 * included, selects Simplified Chinese. wrapContext picks the approach by API level. On N and
 * later it returns a new configuration context. Earlier versions update the given context's
 * resources in place and return that same context.
 */
package sdkutil;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleUtils {

    @TargetApi(Build.VERSION_CODES.N)
    public static Context createLocaleContext(Context context, int socialPlatform) {
        Configuration configuration = context.getResources().getConfiguration();
        switch (socialPlatform) {
            case 0:
            default:
                configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                break;
            case 10:
                configuration.setLocale(Locale.ENGLISH);
                break;
        }
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, int socialPlatform) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        switch (socialPlatform) {
            case 0:
            default:
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
                break;
            case 10:
                config.setLocale(Locale.ENGLISH);
                break;
        }
        // The deprecated call, hence the suppression, changes the resources of the passed context
        // itself instead of making a new one.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Context wrapContext(Context context, int socialPlatform) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = createLocaleContext(context, socialPlatform);
        } else {
            setLocale(context, socialPlatform);
        }
        return context;
    }
}
