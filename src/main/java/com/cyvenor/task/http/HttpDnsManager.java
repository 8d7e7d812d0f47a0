/*
 * An OkHttp DNS hook that sends each hostname lookup through a swappable DnsResolver chosen by an
 * integer mode, falling back to the system resolver. getInstance lazily creates one shared object,
 * setMode installs the provider, and lookup turns the provider's string answer into addresses.
 */
package com.cyvenor.task.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import app.device.DnsResolver;
import app.device.EmptyProvider;
import app.device.NullProvider;
import app.device.DefaultProvider;
import okhttp3.Dns;

public class HttpDnsManager implements Dns {

    public static HttpDnsManager instance;

    public DnsResolver resolver;

    public int mode = 0;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    public static final int MODE_NONE = 0;

    /**
     * Only the first call's context reaches the constructor; later calls return the existing
     * instance unchanged.
     */
    public static HttpDnsManager getInstance(Context context) {
        if(instance == null) {
            instance = new HttpDnsManager(context);
        }
        return instance;
    }

    // Any other mode keeps the current resolver.
    public void setMode(Application application, int mode) {
        // Stored before the switch, so setMode(app, 0) records mode 0 yet leaves any earlier
        // resolver active.
        this.mode = mode;
        switch (mode) {
            case MODE_ONE:
                resolver = new EmptyProvider(application);
                break;
            case MODE_TWO:
                resolver = new DefaultProvider(application);
                break;
            case MODE_THREE:
                resolver = new NullProvider(application);
        }
    }

    public HttpDnsManager(Context context) {
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Log.e("DnsDebug", "lookup:" + hostname);

        // The resolver stays null until setMode has been called with MODE_ONE, MODE_TWO or
        // MODE_THREE; until then the system resolver is used.
        String result = resolver != null ? resolver.get(hostname) : null;

        Log.e("DnsDebug", "lookup result:" + result);

        if(result != null) {
            // getAllByName resolves the provider's string; if it throws UnknownHostException, that
            // propagates to OkHttp instead of reaching the system fallback below.
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(result));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        }

        // No resolved address: fall back to the system resolver.
        return Dns.SYSTEM.lookup(hostname);
    }

}
