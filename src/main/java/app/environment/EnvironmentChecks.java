package app.environment;

import app.device5.DeviceService;
import permission.PermissionChecker2;

/**
 * The permission service that ServiceFactory hands out for ENVIRONMENT_CHECKS: runtime permission
 * checks and requests, as PermissionChecker2 implements them.
 */
public final class EnvironmentChecks implements PermissionChecker2, DeviceService {

    private static final EnvironmentChecks INSTANCE = new EnvironmentChecks();

    private EnvironmentChecks() {
    }

    public static EnvironmentChecks getInstance() {
        return INSTANCE;
    }
}
