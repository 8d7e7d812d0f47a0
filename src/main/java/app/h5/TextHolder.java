/*
 * Read and write access to a single text value.
 */
package app.h5;

public interface TextHolder {

    String getText();

    void setText(String text);

}
