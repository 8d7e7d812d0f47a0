/*
 * No-op H5PersonLineCallback whose line start and end hooks do nothing.
 */
package app.h5;

public class EmptyPersonLineCallback implements H5PersonLineCallback {

    @Override
    public void onPersonLineStart() {

    }

    @Override
    public void onPersonLineEnd() {

    }

}
