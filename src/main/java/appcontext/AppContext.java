package appcontext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the whole app. MainApplication sets it in attachBaseContext,
 * before anything else runs; every getter hands back the same application context.
 */
public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static TopActivityGetter sTopActivityGetter;

    private AppContext() {
    }

    /**
     * Keeps the application context of the one passed in (the Application itself while it is still
     * attaching), and fills the older context holders with it too, so that every holder answers the
     * same context.
     */
    public static void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        sContext = applicationContext != null ? applicationContext : context;
        // Set through the fields: during attachBaseContext getApplicationContext() is still null.
        if (context instanceof Application) {
            app.core2.AppContextHolder.application = (Application) context;
        }
        app.core2.AppContextHolder.appContext = sContext;
        app.context.AppContextHolder.appContext = sContext;
    }

    public static Context get() {
        return sContext;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static Context getInstance() {
        return sContext;
    }

    public static void setTopActivityGetter(TopActivityGetter getter) {
        sTopActivityGetter = getter;
    }

    /**
     * The page in front, or null when no activity is known (before the first activity starts).
     */
    public static TopPage getTopPage() {
        Activity activity = topActivity();
        return activity == null ? null : new TopPage(activity);
    }

    /**
     * Hands out the context in front: the top activity, else the application context.
     */
    public static ContextProvider getContextProvider() {
        return CONTEXT_PROVIDER;
    }

    private static Activity topActivity() {
        TopActivityGetter getter = sTopActivityGetter;
        return getter == null ? null : getter.getTopActivity();
    }

    private static final ContextProvider CONTEXT_PROVIDER = new ContextProvider() {
        @Override
        public Context getCurrentContext() {
            Activity activity = topActivity();
            return activity != null ? activity : sContext;
        }
    };

    public interface ContextProvider {
        Context getCurrentContext();
    }

    /**
     * The page in front; its owner is the activity that shows it.
     */
    public static final class TopPage {
        private final Activity owner;

        TopPage(Activity owner) {
            this.owner = owner;
        }

        public Activity getOwner() {
            return owner;
        }
    }
}
