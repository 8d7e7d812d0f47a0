/*
 * A plain record with public fields and bean-style accessors. The boxed constructor and setters
 * unbox with 0 for null, while the getters box the primitive fields back. The time, size and
 * status getters therefore never return null.
 */
package dao;

/**
 * One file download, as stored in the FILE_DOWNLOAD_INFO table (FileDownloadInfoDao) and worked
 * on by FileDownloader: uuid is the FILE_ID column and url the FILE_URL column. Sizes are in
 * bytes, operateTime in milliseconds; a column read as NULL becomes 0.
 */
public class DownloadInfo {

    /**
     * Kept as a boxed Long, so unlike the numeric fields below it can hold null.
     */
    public Long id;
    public String uuid;
    public String fileName;
    public String filePath;
    public String url;
    public long operateTime;
    public long completeSize;
    public long totalSize;
    public int status;
    public String fileMD5;

    public DownloadInfo() {
    }

    /**
     * Null Long or Integer arguments become 0. For example, a null totalSize with completeSize 500
     * reads back as totalSize 0, so a stored NULL cannot be told apart from a real zero
     * afterwards.
     */
    public DownloadInfo(Long id, String uuid, String fileName, String filePath, String url, Long operateTime,
                        Long completeSize, Long totalSize, Integer status, String fileMD5) {
        this.id = id;
        this.uuid = uuid;
        this.fileName = fileName;
        this.filePath = filePath;
        this.url = url;
        this.operateTime = operateTime == null ? 0 : operateTime;
        this.completeSize = completeSize == null ? 0 : completeSize;
        this.totalSize = totalSize == null ? 0 : totalSize;
        this.status = status == null ? 0 : status;
        this.fileMD5 = fileMD5;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * getFileId/setFileId and getFileUrl/setFileUrl read and write the uuid and url fields. The
     * public fields and these accessors share the same storage.
     */
    public String getFileId() {
        return uuid;
    }

    public void setFileId(String fileId) {
        this.uuid = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return url;
    }

    public void setFileUrl(String fileUrl) {
        this.url = fileUrl;
    }

    /**
     * Boxes the primitive field. The result is 0 when the value was never set or was set to null.
     */
    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime == null ? 0 : operateTime;
    }

    public Long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(Long completeSize) {
        this.completeSize = completeSize == null ? 0 : completeSize;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize == null ? 0 : totalSize;
    }

    /**
     * Boxes status the same way, so it is never null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status == null ? 0 : status;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    /**
     * Leaves out operateTime and fileMD5.
     */
    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", uuid='" + uuid + "', fileName='" + fileName + "', filePath='" + filePath
                + "', url='" + url + "', completeSize=" + completeSize + ", totalSize=" + totalSize + ", status=" + status + '}';
    }
}
