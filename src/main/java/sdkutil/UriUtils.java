/*
 * Static helpers for parsing URIs, building query strings, checking time-stamped tokens and
 * looking up installed packages.
 */
package sdkutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class UriUtils {
    /**
     * Token lifetime of 5 minutes, which is 300000 ms.
     */
    public static final long validityMillis = 5 * 60 * 1000;
    public static final String schemeSeparator = "://";
    public static final String queryStart = "?";
    public static final String paramSeparator = "&";
    public static final String dot = ".";

    /**
     * Returns null for empty input or any parse exception. For a repeated query key,
     * getQueryParameter keeps only the first value.
     */
    public static ParsedUri parseUri(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }

        try {
            Uri uri = Uri.parse(scheme);

            ParsedUri result = new ParsedUri();
            result.scheme = uri.getScheme();
            result.host = uri.getHost();
            result.query = uri.getQuery();
            for (String key : uri.getQueryParameterNames()) {
                result.queryParams.put(key, uri.getQueryParameter(key));
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Values are not URL-encoded, null becomes empty, and order follows map iteration. For
     * example, {a=1, b=null} gives "a=1&b=" once the trailing separator is cut.
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder(100);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            query.append(entry.getKey()).append("=").append(value).append(paramSeparator);
        }
        if (query.length() != 0) {
            query.setLength(query.length() - 1);
        }
        return query.toString();
    }

    /**
     * Expects "timestamp.sha1hex" with the lowercase SHA-1 of the timestamp text. A malformed or
     * mismatched token returns -2. A token 2 minutes old gives 120000 < 300000 and returns 0; an
     * older one returns -5. A future timestamp gives a negative age and also returns 0.
     */
    public static int validateToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return -2;
        }
        // Segments after the second are ignored.
        String[] temp = token.split("\\.");
        if (temp.length < 2) {
            return -2;
        }
        String realToken = temp[1];
        String timestamp = temp[0];
        long remoteTimestamp;
        try {
            remoteTimestamp = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return -2;
        }
        if (!TextUtils.equals(realToken, CryptoUtils.digest("SHA-1", timestamp.getBytes(), false))) {
            return -2;
        }
        long mills = System.currentTimeMillis() - remoteTimestamp;
        if (mills < validityMillis) {
            return 0;
        }
        return -5;
    }

    /**
     * A missing package makes getPackageInfo throw; the exception is printed and the method
     * returns false.
     */
    public static boolean isPackageInstalled(Context context, String appPkgName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(appPkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
