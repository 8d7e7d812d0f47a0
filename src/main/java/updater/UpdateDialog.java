package updater;

/**
 * What the update dialog calls back into while it is shown.
 */
public interface UpdateDialog {
    /** The dialog is closed; release what it held. */
    void recycle();
}
