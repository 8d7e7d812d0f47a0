package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/**
 * Stand-in for the liveness license holder: no license is ever granted, so checkCachedLicense is 0.
 */
public class LivenessLicenseManager implements ILicenseManager {

    public final Context context;

    public LivenessLicenseManager(Context context) {
        this.context = context;
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
