package callback2;

// 字节传递(消费)
public interface ByteArrayConsumer {
    /**
     * Receives a block of bytes.
     *
     * @param bytes the data
     */
    void onData(byte[] bytes);
}
