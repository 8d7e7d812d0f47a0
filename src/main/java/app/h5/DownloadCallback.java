package app.h5;

/**
 * Told when the web page starts a file download.
 */
public interface DownloadCallback {

    void onDownload(String url, String mimeType);
}
