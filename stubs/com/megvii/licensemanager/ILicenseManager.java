package com.megvii.licensemanager;

/**
 * Stand-in for the face SDK's license holder that a Manager fills.
 */
public interface ILicenseManager {
    /**
     * Seconds the cached license is still valid; 0 or less: none.
     */
    long checkCachedLicense();
}
