package app.account;

/**
 * Told when the login flow may go on to its next step (for example once the protocol is agreed).
 */
public interface LoginStepListener {

    void onNextStep();
}
