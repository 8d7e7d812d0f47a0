/*
 * Counts acquires and releases and calls onReleased whenever a release leaves the count at zero or
 * below.
 */
package resource;

public abstract class RefCounter {

    public int refCount;
    public RefCounter() {
        refCount = 0;
    }
    public void acquire() {
        ++refCount;
    }
    public void release() {
        --refCount;
        // Two acquires then two releases give 1 then 0, so onReleased runs once; a release without
        // an acquire gives -1 and still runs it.
        notifyIfZero();
    }
    public final void notifyIfZero() {
        if (refCount <= 0)
            onReleased();
    }
    public abstract void onReleased();
}
