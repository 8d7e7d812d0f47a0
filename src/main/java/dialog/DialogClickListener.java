package dialog;

/**
 * Told which button of a wallet dialog was tapped; the dialog closes after either.
 */
public interface DialogClickListener {
    void leftClick();

    void rightClick();
}
