/*
 * Callback interface with two no-argument events, one for confirmation and one for dismissal.
 */
package app.ixtavia;

public interface DismissListener {
    void onConfirm();

    void onDismiss();
}
