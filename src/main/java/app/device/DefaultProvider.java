/*
 * DnsResolver that answers null for every property name and does not keep the application passed
 * in.
 */
package app.device;

import android.app.Application;

public class DefaultProvider implements DnsResolver {
    public Thread worker;

    public DefaultProvider(Application application) {
    }

    @Override
    public String get(String propertyName) {
        return null;
    }
}
