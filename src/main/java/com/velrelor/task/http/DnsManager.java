/*
 * Supplies OkHttp with hostname lookups that first ask a resolver chosen by setMode and otherwise
 * use the system DNS. One shared instance from getInstance holds the mode and the resolver.
 * setMode replaces the resolver, and each later lookup reads whichever resolver is current at that
 * moment.
 */
package com.velrelor.task.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.device.DefaultProvider;
import app.device.DnsResolver;
import app.device.EmptyProvider;
import app.device.NullProvider;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class DnsManager implements Dns {

    /**
     * Only the three non-system mode values make setMode replace the resolver.
     */
    public final static int MODE_SYSTEM = 0;

    public final static int MODE_DEFAULT = 1;

    public final static int MODE_HTTP_DNS = 2;

    public final static int MODE_CUSTOM = 3;

    /**
     * getInstance creates this on its first call; later calls return it and ignore their context
     * argument.
     */
    public static DnsManager instance;

    public DnsResolver resolver;
    public int mode;

    public DnsManager(Context context) {
        mode = MODE_SYSTEM;
    }

    public static DnsManager getInstance(Context context) {
        if (instance == null) {
            instance = new DnsManager(context);
        }
        return instance;
    }

    // Falls back to the system resolver when the configured resolver has no address
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ipAddress;
        Log.e("dnslog", "lookup:" + hostname);
        // resolver is null until setMode is called with MODE_DEFAULT, MODE_HTTP_DNS or
        // MODE_CUSTOM; until then the system resolver is used.
        ipAddress = resolver != null ? resolver.get(hostname) : null;
        Log.e("dnslog", "lookup result:" + ipAddress);
        if (ipAddress != null) {
            // The resolver's string goes through getAllByName, so it may be a literal IP or
            // another name. If it cannot be resolved, UnknownHostException is thrown here instead
            // of falling back.
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(ipAddress));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        }
        return Dns.SYSTEM.lookup(hostname);
    }


    // Other modes keep the previously set resolver
    public void setMode(Application application, int mode) {
        // mode is recorded even for unmatched values: setMode(app, 0) sets MODE_SYSTEM, yet lookup
        // still uses any earlier resolver.
        this.mode = mode;
        switch (mode) {
            case MODE_CUSTOM:
                resolver = new NullProvider(application);
                break;
            case MODE_HTTP_DNS:
                resolver = new DefaultProvider(application);
                break;
            case MODE_DEFAULT:
                resolver = new EmptyProvider(application);
                break;
        }
    }

}
