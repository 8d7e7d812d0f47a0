package listener;

/**
 * Input of the password keyboard; each call passes the whole text typed so far.
 */
public interface PasswordInputListener {
    /** A key was typed, or the shown auto-filled code was tapped. */
    void onPasswordInput(String password);

    /** The last character was deleted. */
    void onPasswordDelete(String password);
}
