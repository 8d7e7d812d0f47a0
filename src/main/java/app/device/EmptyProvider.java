/*
 * DnsResolver that answers an empty string for every key, never null.
 */
package app.device;

import android.content.Context;

public class EmptyProvider implements DnsResolver {
    public EmptyProvider(Context ctx) {

    }

    @Override
    public String get(String key) {
        return "";
    }
}
