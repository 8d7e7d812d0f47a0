/*
 * Mutable holder pairing a text string with public start and end values.
 */
package app.text;

public class TextRange {
    public int start;
    public int end;
    public String text;

    public TextRange(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
