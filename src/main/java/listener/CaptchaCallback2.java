package listener;

/**
 * The outcome of a captcha: the token of a solved puzzle, or why it failed.
 */
public interface CaptchaCallback2 {
    void onVerify(String token);

    void onError(String errorMsg);
}
