package app.download;

/**
 * 小精灵回调
 */
public interface ElfCallback<T> {
    /**
     * 成功
     */
    void onSuccess(T result);

    /**
     * 错误
     */
    void onError(T status, String msg);

    /**
     * 进度
     */
    void onProgress(float progress);
}
