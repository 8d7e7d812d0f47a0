package listener;

/**
 * Told by the captcha flow that a puzzle was created and can be shown.
 */
public interface CaptchaCallback {
    void onSuccess();
}
