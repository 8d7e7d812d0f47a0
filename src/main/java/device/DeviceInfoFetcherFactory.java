/*
 * Factory that returns a new DeviceInfoFetcher; the vendor name is accepted but does not affect
 * the result.
 */
package device;

public class DeviceInfoFetcherFactory {
    public static DeviceInfoFetcher create(String vendorName) {
        DeviceInfoFetcher deviceInfoFetcher = createInstance(vendorName);

        return deviceInfoFetcher;
    }

    public static DeviceInfoFetcher createInstance(String vendorName) {
        return new DeviceInfoFetcher();
    }
}
