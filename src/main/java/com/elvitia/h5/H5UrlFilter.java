/*
 * Decides for each URL whether a page is trusted and, if it is not, strips or transforms data
 * before it reaches the page. All instances share one static whitelist, seeded with three domains
 * and replaceable through updateConfig. The constructor checks the URL against it once and stores
 * the answer in trusted. stripSensitiveParams and applyFilter pass data through untouched when the
 * filter is off or the URL was trusted.
 */
package com.elvitia.h5;

import androidx.collection.ArraySet;

import com.elvitia.h5.jsbridge.JsSdkConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public class H5UrlFilter<T> {
    /**
     * Fixed at construction, so later whitelist changes do not update it.
     */
    public boolean trusted = false;
    public static ArraySet<String> domainWhitelist = new ArraySet<>();
    public static boolean filterEnabled = true;

    static {
        initDomains();
    }

    public static void initDomains() {
        domainWhitelist.add("alpha.example");
        domainWhitelist.add("beta.example");
        domainWhitelist.add("gamma.example");
    }

    /**
     * An unparseable URL, a disabled filter or an empty whitelist all leave trusted false.
     */
    public H5UrlFilter(String urlStr) {
        if (!filterEnabled) return;
        if (domainWhitelist.isEmpty()) {
            return;
        }
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url == null) return;
        for (String host : domainWhitelist) {
            if (matchesEntry(url, host)) {
                trusted = true;
                break;
            }
        }
    }

    private static boolean matchesEntry(URL url, String entry) {
        if (entry == null || url.getHost() == null) return false;
        int slash = entry.indexOf('/');
        String entryHost = (slash >= 0 ? entry.substring(0, slash) : entry).toLowerCase(Locale.ROOT);
        String entryPath = slash >= 0 ? entry.substring(slash) : "";
        while (entryHost.startsWith(".")) {
            entryHost = entryHost.substring(1);
        }
        if (entryHost.isEmpty()) return false;
        String host = url.getHost().toLowerCase(Locale.ROOT);
        boolean hostMatches = host.equals(entryHost) || host.endsWith("." + entryHost);
        return hostMatches && url.getPath().startsWith(entryPath);
    }

    /**
     * Null data changes nothing. A jsswitch of 1 replaces the whitelist with data.url, and any
     * other value turns filtering off and empties the whitelist.
     */
    public static void updateConfig(JsSdkConfig data) {
        if (data != null) {
            filterEnabled = data.jsswitch == 1;
            if (filterEnabled) {
                domainWhitelist.clear();
                if (data.url != null) {
                    domainWhitelist.addAll(Arrays.asList(data.url));
                }
            } else {
                domainWhitelist.clear();
            }
        }

    }

    public Map<String, String> stripSensitiveParams(Map<String, String> params) {
        if (!filterEnabled) return params;
        if (trusted) {
            return params;
        }
        params.remove("uuid");
        params.remove("ticket");
        return params;
    }

    public T applyFilter(Transformer<T> transformer, T input) {
        if (input == null) return null;
        if (!filterEnabled) return input;
        if (trusted) {
            return input;
        }
        return transformer.transform(input);
    }



    public interface Transformer<T> {
        T transform(T original);
    }
}
