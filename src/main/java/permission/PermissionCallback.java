package permission;

/**
 * Result of a runtime permission request, one call per requested permission.
 */
public interface PermissionCallback {
    /**
     * @param permission the granted permission
     * @param isLast     true for the last permission of the request
     */
    void onGranted(String permission, boolean isLast);

    /**
     * @param permission   the denied permission
     * @param neverAskAgain true when the system dialog can no longer be shown, so the user has to be
     *                     sent to the settings page
     * @param isLast       true for the last permission of the request
     */
    void onDenied(String permission, boolean neverAskAgain, boolean isLast);
}
