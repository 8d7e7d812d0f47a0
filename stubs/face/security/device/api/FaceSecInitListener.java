package face.security.device.api;

/**
 * Stand-in for the init listener type of the vendor device security SDK. The SDK's device class
 * (face.security.device.api.FaceSecDevice) is not shipped, so SecurityDeviceHelper finds no device
 * and leaves the security checks off; this type is only named there.
 */
public interface FaceSecInitListener {
}
