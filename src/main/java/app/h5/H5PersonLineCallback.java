package app.h5;

/**
 * Start and end of the page's person line (the in-page live line).
 */
public interface H5PersonLineCallback {

    void onPersonLineStart();

    void onPersonLineEnd();
}
