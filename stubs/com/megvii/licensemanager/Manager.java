package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face SDK's license client. The vendor's license server can't be reached and no
 * license is made here, so taking a license always fails and the registered managers stay
 * unlicensed.
 */
public class Manager {

    public final Context context;
    public final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
        this.context = context;
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    /**
     * Always refused; returns false.
     */
    public boolean takeLicenseFromNetwork(String uuid) {
        return false;
    }
}
