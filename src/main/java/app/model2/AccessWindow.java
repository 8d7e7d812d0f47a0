package app.model2;

/**
 * The access window that a lock reports: the three bytes it answers (each 0..255) and a fourth
 * value that the reader sets itself. As text it is the four values joined by commas, the way the
 * lock's other answers are reported.
 */
public class AccessWindow {
    public final int start;
    public final int end;
    public final int days;
    public final int reserved;

    public AccessWindow(int start, int end, int days, int reserved) {
        this.start = start;
        this.end = end;
        this.days = days;
        this.reserved = reserved;
    }

    @Override
    public String toString() {
        return start + "," + end + "," + days + "," + reserved;
    }
}
