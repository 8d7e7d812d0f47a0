/*
 * Pairs a stored DownloadInfo row with the FileDownloader.DownloadThread that works on it, using
 * plain getters and setters with no checks.
 */
package download;

import dao.DownloadInfo;

public class DownloadRecord {

    public DownloadInfo session;
    public FileDownloader.DownloadThread config;

    public DownloadInfo getSession() {
        return session;
    }

    public FileDownloader.DownloadThread getConfig() {
        return config;
    }

    public void setSession(DownloadInfo session) {
        this.session = session;
    }

    public void setConfig(FileDownloader.DownloadThread config) {
        this.config = config;
    }

}
