package callback2;

/**
 * Same single method as ByteArrayConsumer; one lambda shape fits both.
 */
public interface ByteArrayListener {
    /**
     * Receives a block of bytes.
     *
     * @param bytes the data
     */
    void onData(byte[] bytes);
}
