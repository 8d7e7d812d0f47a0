/*
 * Checks and requests location permission, reads a last known position and starts or stops live
 * updates from a single provider. Both lookups prefer the network provider and fall back to GPS.
 * startLocationUpdates stores the listener it registers so that stopLocationUpdates can remove it
 * later. permission results come back through the Activity and are routed into onPermissionResult,
 * which matches them by REQUEST_CODE_LOCATION.
 */
package app.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class LocationHelper {
    /**
     * Request code sent with requestPermission; onPermissionResult ignores results carrying any
     * other code.
     */
    public static final int REQUEST_CODE_LOCATION = 101;
    /**
     * The application context, so the helper never keeps a reference to the Activity or View that
     * created it.
     */
    public final Context appContext;
    public final LocationManager locationManager;
    /**
     * The listener last passed to startLocationUpdates; stopLocationUpdates removes it and clears
     * this field.
     */
    public LocationListener locationListener;

    public interface LocationCallback {
        void onNoProvider();
        void onProviderStarted(String provider);
    }

    public LocationHelper(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
        this.locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Nullable
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        // Without fine or coarse permission, returns null rather than calling the manager.
        if (!hasLocationPermission()) return null;

        Location location = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // GPS is asked only when the network provider is disabled or has no cached fix; null means
        // neither provider had one.
        if (location == null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return location;
    }

    public boolean hasLocationPermission() {
        boolean fineLocation = ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocation = ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // Either grant is enough, matching onPermissionResult's rule.
        return fineLocation || coarseLocation;
    }

    public void requestPermission(Activity activity) {
        // The result arrives in the Activity's onRequestPermissionsResult, which should forward it
        // to onPermissionResult.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_CODE_LOCATION);
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates(LocationListener listener, LocationCallback callback) {
        // Precondition: permission must be granted, otherwise the call fails with
        // IllegalStateException rather than registering.
        if (!hasLocationPermission()) {
            throw new IllegalStateException("No location permission!");
        }

        // Only the latest listener is kept, so a second start overwrites it and stop removes just
        // that one.
        this.locationListener = listener;

        final boolean networkAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        final boolean gpsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (networkAvailable) {
            // Updates at most every 1000 ms and only after a move of at least 1 metre; this
            // overload delivers on the calling thread's Looper, so it must be called from a Looper
            // thread.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1000, 1, listener);
            callback.onProviderStarted(LocationManager.NETWORK_PROVIDER);
        } else if (gpsAvailable) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1000, 1, listener);
            callback.onProviderStarted(LocationManager.GPS_PROVIDER);
        } else {
            // callback must be non-null; it hears which provider started, or that none is enabled.
            callback.onNoProvider();
        }
    }

    @SuppressLint("MissingPermission")
    public void stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    public boolean onPermissionResult(int requestCode, @NonNull int[] grantResults) {
        // Returning false for a foreign request code lets the caller pass the result on elsewhere;
        // an empty grantResults array, as on a cancelled request, also yields false.
        if (requestCode != REQUEST_CODE_LOCATION) return false;
        // Fine or coarse location, in the order requested by requestPermission, is enough.
        return (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED);
    }
}
