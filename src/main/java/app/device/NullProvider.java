/*
 * DnsResolver that returns null for any property name and ignores its application argument.
 */
package app.device;

import android.app.Application;

public class NullProvider implements DnsResolver {

    public NullProvider(Application application) {
    }

    @Override
    public String get(String propertyName) {
        return null;
    }
}
