package player.statistics;

import android.content.Context;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

import app.event2.EventDispatcher;
import app.event2.EventDispatcherImpl;
import app.options.SendOptions;
import callback.Callback2;

/**
 * Front of the statistics SDK: the app hands it events by id with their parameters, and it passes
 * them to the {@link EventDispatcher}. It also holds the device and user state that the event beans
 * read (pad or phone, membership, playback counters).
 */
public class PlayerStatisticReporter {

    /** Tells whether the current user is a member. */
    public interface Listener {
        boolean isVip();
    }

    private static volatile PlayerStatisticReporter instance;

    public final EventDispatcher dispatcher = new EventDispatcherImpl();
    /** Parameters added to every event; set through {@link #report}. */
    public final Map<String, String> commonParams = new HashMap<>();
    /** True on a tablet-sized screen; events then use the pad bids. */
    public boolean isPad;
    /** Playback counters appended to play events; null when there are none. */
    public int[] counters;
    public Listener listener;
    public VipInfo vipInfo;
    /** Whether the next event is kept on the device while there is no network. */
    public boolean saveLocal;
    public Context context;

    public static PlayerStatisticReporter getInstance() {
        if (instance == null) {
            synchronized (PlayerStatisticReporter.class) {
                if (instance == null) {
                    instance = new PlayerStatisticReporter();
                }
            }
        }
        return instance;
    }

    /** Binds the reporter to the application and reads the screen class. */
    public void init2(Context context) {
        this.context = context.getApplicationContext();
        dispatcher.init(this.context);
        isPad = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Sets the user and app values that go with every later event. Empty values are left out.
     */
    public void report(String uid, String uuid, String channel, boolean saveLocal, String did, String oaid,
                       String version, Map<String, String> extraParams, Map<String, String> userParams) {
        putIfPresent("uid", uid);
        putIfPresent("uuid", uuid);
        putIfPresent("ch", channel);
        putIfPresent("did", did);
        putIfPresent("oaid", oaid);
        putIfPresent("ver", version);
        if (extraParams != null) {
            commonParams.putAll(extraParams);
        }
        if (userParams != null) {
            commonParams.putAll(userParams);
        }
        this.saveLocal = saveLocal;
    }

    private void putIfPresent(String key, String value) {
        if (value != null && !value.isEmpty()) {
            commonParams.put(key, value);
        }
    }

    /** Sets whether the next event is kept on the device while offline. */
    public PlayerStatisticReporter setEnabled(boolean saveLocal) {
        this.saveLocal = saveLocal;
        return this;
    }

    /**
     * Sends one event. The event's own parameters win over the common ones.
     */
    public void sendEventWithParams(String eventId, Map<String, String> params, Callback2 callback) {
        Map<String, String> all = new HashMap<>(commonParams);
        if (params != null) {
            all.putAll(params);
        }
        dispatcher.onEvent(eventId, null, all, new SendOptions(saveLocal, true), callback);
    }

    public Listener getListener() {
        return listener;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }
}
