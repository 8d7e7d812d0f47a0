package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/**
 * Stand-in for the ID card license holder: no license is ever granted, so checkCachedLicense is 0.
 */
public class IDCardQualityLicenseManager implements ILicenseManager {

    public final Context context;

    public IDCardQualityLicenseManager(Context context) {
        this.context = context;
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
