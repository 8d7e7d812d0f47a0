package app.lazy;

public abstract class LazyValue<T> {

    public T value;

    public abstract T create();

    // Creates the value on first access and caches it
    public final T get() {
        // A null from create() is not cached, so create() runs again on the next call.
        synchronized (this) {
            if (this.value == null) {
                this.value = this.create();
            }
            return this.value;
        }
    }
}
