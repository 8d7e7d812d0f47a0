/*
 * Runs HTTP file downloads with OkHttp, resuming each from the byte count already saved and
 * tracking every task in memory and through a DAO. The start methods build a DownloadInfo and
 * register it in tasks under its uuid, paired with a DownloadThread in a DownloadRecord, before
 * starting the thread. The thread asks for the remaining bytes with a Range header. The OkHttp
 * callback then writes the body into the target file at that offset, updating info in place,
 * saving status and reporting to the listener. The static forceRestart flag is shared by all
 * tasks: a start method sets it, and the next thread to build a request reads and clears it.
 */
package download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfoDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import dao.DownloadInfo;

public class FileDownloader {

    public static final String TAG = "FileDownloader";
    /**
     * Default save directory: the app's external Downloads directory, set once in the constructor
     * and used whenever a caller passes no directory.
     */
    public File downloadDir;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public volatile static FileDownloader instance = null;
    /**
     * Static so the static status helpers and cancel methods can reach the DAO; the constructor
     * overwrites it.
     */
    public static Context context = null;

    /**
     * When true, the next DownloadThread neither inserts a DAO row nor sends a Range header, and
     * then resets this flag to false, so it covers one request.
     */
    public static boolean forceRestart = false;

    /**
     * Maps uuid to a record holding the info and its thread; a concurrent map lets the cancel
     * methods remove entries while iterating as other threads add tasks.
     */
    public Map<String, DownloadRecord> tasks = new ConcurrentHashMap<>();

    /**
     * One client shared by every task, with 30-second connect and read timeouts.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Uuid of the demo download started by toggleTestDownload; non-null means the next toggle
     * cancels it.
     */
    public String testTaskId = null;
    public String defaultUrl="http://cdn.example/mask/sample.json";

    /**
     * Int codes written to info.status and saved through the DAO by setStatus.
     */
    public static final class DownloadStatus {
        public static final int STATUS_WAITING = 0;
        public static final int STATUS_PROGRESS = 1;
        public static final int STATUS_COMPLETED = 2;
        public static final int STATUS_ERROR = 3;
        public static final int STATUS_PAUSED = 4;
    }

    /**
     * Callbacks for a task, called with its uuid and the live info object; from onResponse and
     * onFailure they arrive on an OkHttp callback thread, not the caller's.
     */
    public interface DownloadListener2 {
        void onProgress(String uuid, DownloadInfo info, int percent);

        void onStopped(String uuid, DownloadInfo info);

        void onError(String uuid, DownloadInfo info, String error);

        void onCompleted(String uuid, DownloadInfo info);
    }

    /**
     * One download attempt for one info: run builds the request and enqueues it, and the callback
     * does the transfer, so run returns before any bytes arrive.
     */
    public static final class DownloadThread extends Thread {
        @NonNull
        public DownloadInfo info;
        public DownloadListener2 listener;


        /**
         * Byte position in the target file where the next buffer is written; it also serves as the
         * running count of bytes on disk.
         */
        public long offset = 0;
        public RandomAccessFile outputFile = null;

        /**
         * Volatile because pause and cancel set it from other threads, while the read loop in the
         * OkHttp callback reads it on each buffer.
         */
        public volatile boolean stopped;

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        public DownloadThread(@NonNull DownloadInfo info, DownloadListener2 listener) {
            super("app_fileDownld");
            this.info = info;
            this.listener = listener;
            this.stopped = false;
        }

        public final void doDownload() {
            try {
                // Creates the DAO row only for a normal start and only once, so a resume of a
                // stored task reuses its row.
                if (!FileDownloader.isForceRestart() && !DownloadManager.getInstance(FileDownloader.getContext()).getFileDownloadInfoDao().hasKey(info)) {
                    DownloadManager.getInstance(FileDownloader.getContext()).getFileDownloadInfoDao().insert(info);
                }
                this.offset = info.completeSize;
                // An offset that cannot be a valid resume point, or one with no file on disk,
                // starts over at 0. For example,
                // completeSize 5000 with totalSize 4000 gives offset 0. New tasks have both values
                // at 0, so they start at 0 too.
                if (this.offset < 0 || this.offset > info.totalSize || !new File(info.filePath).exists()) {
                    this.offset = 0;
                }
                Logger.infoTag(FileDownloader.TAG, " APKDOWNLOAD THREAD mDownloadInfo=" + info.toString());
                Request request;
                // A forced restart sends no Range header, so the server returns the whole body
                // with 200 and the callback resets offset to 0.
                if (FileDownloader.isForceRestart()) {
                    request = (new Request.Builder()).url(info.url)
                            .build();
                    setForceRestart(false);
                } else {
                    // Asks only for the missing tail; with offset 4000 the header is bytes=4000-,
                    // and a server that honours it answers 206 with the bytes from 4000 on.
                    request = (new Request.Builder()).url(info.url)
                            .header("RANGE", "bytes=" + this.offset + "-")
                            .build();
                }
                FileDownloader.getHttpClient().cookieJar();
                // enqueue returns at once and the callback runs on OkHttp's own thread, so
                // interrupting this thread does not reach the transfer; the stopped flag is what
                // halts it.
                FileDownloader.getHttpClient()
                        .newCall(request)
                        .enqueue(new Callback() {
                            // Both start at 0, so the first buffer always fires a progress
                            // callback and a saved status.
                            private long lastProgressTime = 0;
                            private long lastStatusTime = 0;

                            @Override
                            public void onFailure(Call call, IOException e) {
                                e.printStackTrace();

                                FileDownloader.setStatus(info, DownloadStatus.STATUS_ERROR);
                                if (listener != null) {
                                    listener.onError(info.uuid, info, e.getMessage());
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                byte[] buffer = new byte[1024 * 4];
                                InputStream input = null;
                                try {
                                    // 206 carries the requested tail and 200 the full body; any
                                    // other code falls through to the error path.
                                    if (response.code() == 200 || response.code() == 206) {
                                        input = response.body().byteStream();
                                        if (response.code() == 200) {
                                            // The server ignored the range and sends the file from
                                            // its start, so writing must begin at byte 0 and
                                            // overwrite what is there.
                                            offset = 0;
                                        }
                                        long total = response.body().contentLength();
                                        // Total is body length plus bytes already held: a 206 with
                                        // 6000 bytes after offset 4000 gives 10000; an unknown
                                        // length (-1) gives 0, which turns off the percent and the
                                        // completeSize cap.
                                        info.totalSize = total < 0 ? 0 : total + offset;
                                        long totalSize = info.totalSize;
                                        long read;
                                        File file = new File(info.filePath);
                                        if (!file.exists()) {
                                            boolean ret = file.createNewFile();
                                            if (!ret) {
                                                FileDownloader.setStatus(info, DownloadStatus.STATUS_ERROR);
                                                if (listener != null) {
                                                    listener.onError(info.uuid, info, "CreateFileFailed");
                                                }
                                                return;
                                            }
                                            offset = 0;
                                        }
                                        // Writes start at offset, so resumed bytes land right
                                        // after the existing ones.
                                        outputFile = new RandomAccessFile(file, "rw");
                                        outputFile.seek(offset);
                                        while ((read = input.read(buffer)) != -1) {
                                            // Checked after a read but before the write, so the
                                            // buffer just read is dropped and completeSize counts
                                            // only bytes on disk, which keeps the next resume
                                            // offset correct.
                                            if (stopped) {
                                                FileDownloader.setStatus(info, DownloadStatus.STATUS_PAUSED);
                                                if (listener != null) {
                                                    listener.onStopped(info.uuid, info);
                                                }
                                                return;
                                            }

                                            outputFile.write(buffer, 0, (int) read);
                                            offset += read;

                                            // When the size is known, completeSize is capped at
                                            // totalSize, so it never reports more bytes than expected.
                                            info.completeSize = totalSize <= 0 || offset < totalSize ? offset : totalSize;
                                            // Integer percent of the known total: 2500 of 10000
                                            // bytes gives 25; with no known total it stays 0.
                                            int percent = totalSize > 0 ? (int) (offset * 1.0f / totalSize * 100) : 0;

                                            long now = System.currentTimeMillis();
                                            // Progress is reported at most once a second, but only
                                            // info.status changes here and nothing is saved.
                                            if (now - lastProgressTime >= 1000) {
                                                lastProgressTime = now;
                                                info.status = DownloadStatus.STATUS_PROGRESS;
                                                if (listener != null)
                                                    listener.onProgress(info.uuid, info, percent);
                                            }
                                            // Saves info through the DAO at most every three
                                            // seconds, which bounds how stale the stored
                                            // completeSize can be after a crash.
                                            if (now - lastStatusTime >= 3000) {
                                                lastStatusTime = now;
                                                FileDownloader.setStatus(info, DownloadStatus.STATUS_PROGRESS);
                                            }
                                        }
                                        // The stream reached its end with no stop, so the task is
                                        // marked complete whatever the byte count.
                                        FileDownloader.setStatus(info, DownloadStatus.STATUS_COMPLETED);
                                        if (listener != null)
                                            listener.onCompleted(info.uuid, info);
                                        return;
                                    }
                                    // Any other status, for example 404 or 416, closes the
                                    // response and reports the code as text such as code:404.
                                    response.close();
                                    FileDownloader.setStatus(info, DownloadStatus.STATUS_ERROR);
                                    if (listener != null) {
                                        listener.onError(info.uuid, info, "code:" + response.code());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FileDownloader.setStatus(info, DownloadStatus.STATUS_ERROR);
                                    if (listener != null) {
                                        listener.onError(info.uuid, info, e.getMessage());
                                    }
                                } finally {
                                    // Runs on every path, including the early returns for a failed
                                    // file creation or a stop, so both streams are closed each
                                    // time.
                                    if (input != null)
                                        input.close();
                                    if (outputFile != null)
                                        outputFile.close();
                                }
                            }

                        });
            } catch (Exception e) {
                e.printStackTrace();
                FileDownloader.setStatus(info, DownloadStatus.STATUS_ERROR);
                if (listener != null) {
                    listener.onError(info.uuid, info, e.getMessage());
                }
            }
        }

        @Override
        public void run() {
            doDownload();
        }
    }

    /**
     * Keeps the context statically for the DAO helpers and fills tasks from stored rows, so
     * earlier downloads are visible before any new start.
     */
    public FileDownloader(Context context) {
        FileDownloader.context = context;
        downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        loadTasksFromDb();

    }

    public static boolean isForceRestart() {
        return FileDownloader.forceRestart;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setForceRestart(boolean force) {
        return FileDownloader.forceRestart = force;
    }

    public static Context getContext() {
        return context;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Sets the status on the in-memory info and saves info through the DAO; a DAO failure is
     * printed and swallowed, so the in-memory status can differ from the stored one.
     */
    public static void saveStatus(DownloadInfo info, int status) {
        try {
            info.status = status;
            DownloadManager.getInstance(context).getFileDownloadInfoDao().update(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatus(DownloadInfo info, int status) {
        saveStatus(info, status);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static FileDownloader getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing unless uuid is a key of tasks; otherwise the old task is stopped and its row
     * and file are deleted.
     */
    public final void removeExistingTask(String uuid) {
        if (tasks.containsKey(uuid)) {
            cancelTasksByUuid(uuid);
        }
    }

    public final void removeExistingUrlTask(String url) {
        deleteTasksByUrl(url);
    }

    /**
     * Passes the default directory's absolute path, so the file ends up there under the name taken
     * from the url.
     */
    public String startDownloadInDefaultDir(@Nullable String uuid, @NonNull String url,
                                            DownloadListener2 listener) {
        return this.startDownloadInDir(uuid, url, downloadDir.getAbsolutePath(), listener);

    }

    public String startDownloadInDir(@Nullable String uuid, @NonNull String url, String saveDir,
                                     DownloadListener2 listener) {
        Logger.warnTag(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + url);
        // A missing uuid gets the current time in milliseconds as text; a given one first removes
        // any task under it, deleting its partial file, so the new download starts fresh.
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            this.removeExistingTask(uuid);
        }
        DownloadRecord task = new DownloadRecord();
        DownloadInfo info = new DownloadInfo();
        info.uuid = uuid;
        info.url = url;
        if (TextUtils.isEmpty(saveDir)) {
            saveDir = downloadDir.getAbsolutePath();
        }
        // Target path is the directory, exactly one separator, then the url's last segment: a
        // directory of /d and a url ending /app.apk give /d/app.apk.
        info.filePath = (saveDir.endsWith(File.separator) ? saveDir : (saveDir + File.separator)) + getApkFileName(url);
        info.fileName = getApkFileName(url);
        // Zero sizes make the thread send bytes=0- and download the whole file.
        info.completeSize = 0L;
        info.totalSize = 0L;
        info.operateTime = System.currentTimeMillis();
        task.setSession(info);

        DownloadThread t = new DownloadThread(info, listener);
        task.setConfig(t);
        // Registered before the thread starts, so cancel and pause can find the task at once.
        tasks.put(uuid, task);
        t.start();
        return uuid;
    }

    public String startDownloadToDefaultDir(@Nullable String uuid, @NonNull String url,
                                            DownloadListener2 listener) {
        String path = downloadDir.getAbsolutePath();
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            // With a caller uuid, tasks are cleared by url rather than by uuid: the first task
            // with the same url is stopped and its row and file are deleted.
            this.removeExistingUrlTask(url);
        }
        DownloadRecord task = new DownloadRecord();
        DownloadInfo info = new DownloadInfo();
        info.uuid = uuid;
        info.url = url;
        if (TextUtils.isEmpty(path)) {
            path = downloadDir.getAbsolutePath();
        }
        info.filePath = (path.endsWith(File.separator) ? path : (path + File.separator)) + getApkFileName(url);
        info.fileName = getApkFileName(url);
        info.completeSize = 0L;
        info.totalSize = 0L;
        info.operateTime = System.currentTimeMillis();
        task.setSession(info);

        DownloadThread t = new DownloadThread(info, listener);
        task.setConfig(t);
        tasks.put(uuid, task);
        t.start();
        return uuid;
    }

    /**
     * Each call flips the demo download: the first call starts defaultUrl under uuid 9999 as a
     * forced restart, and the next call cancels it, deleting its file and row.
     */
    public void toggleTestDownload(String saveDir) {
        if (!TextUtils.isEmpty(testTaskId)) {
            cancelTasksByUuid(testTaskId);
            testTaskId = null;
        } else {
            // The json name of defaultUrl matches the name startDownloadFromUrl derives for a url
            // without .apk, so this is the same path the thread writes to, and the callback opens
            // an existing file.
            String saveFile = new File(saveDir, getJsonFileName(defaultUrl)).getPath();
            File file = new File(saveFile);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            testTaskId = this.startDownloadFromUrl(true, Long.toString(9999), defaultUrl, saveDir, new DownloadListener2() {
                @Override
                public void onProgress(String uuid, DownloadInfo info, int percent) {
                    Log.d("[Demo]", "FileDownloader.onDownloadProgress: " + info);
                }

                @Override
                public void onStopped(String uuid, DownloadInfo info) {
                    Log.d("[Demo]", "FileDownloader.onDownloadStoped: " + info);
                }

                @Override
                public void onError(String uuid, DownloadInfo info, String error) {
                    Log.d("[Demo]", "FileDownloader.onDownloadError: " + info);

                }

                @Override
                public void onCompleted(String uuid, DownloadInfo info) {
                    Log.d("[Demo]", "FileDownloader.onDownloadCompleted: " + info);
                }
            });

        }
    }
    /**
     * Same as startDownloadInDir, except that useOnly sets the shared forceRestart flag, which the
     * started thread consumes by skipping the DAO insert and the Range header.
     */
    public String startDownloadFromUrl(boolean useOnly, @Nullable String uuid, @NonNull String url, String saveDir,
                                       DownloadListener2 listener) {
        Logger.warnTag(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + url);
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            this.removeExistingTask(uuid);
        }
        // The flag is static, so it is taken by whichever DownloadThread builds its request next.
        forceRestart = useOnly;
        DownloadRecord task = new DownloadRecord();
        DownloadInfo info = new DownloadInfo();
        info.uuid = uuid;
        info.url = url;
        if (TextUtils.isEmpty(saveDir)) {
            saveDir = downloadDir.getAbsolutePath();
        }
        info.filePath = (saveDir.endsWith(File.separator) ? saveDir : (saveDir + File.separator)) + getApkFileName(url);
        info.fileName = getApkFileName(url);
        info.completeSize = 0L;
        info.totalSize = 0L;
        info.operateTime = System.currentTimeMillis();
        task.setSession(info);

        DownloadThread t = new DownloadThread(info, listener);
        task.setConfig(t);
        tasks.put(uuid, task);
        t.start();
        return uuid;
    }

    /**
     * Like startDownloadFromUrl, but the caller names the file, so the url's last segment is not
     * used.
     */
    public String startDownloadWithName(boolean useOnly, @Nullable String uuid, String fileName, @NonNull String url, String saveDir,
                                        DownloadListener2 listener) {
        Logger.warnTag(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + url);
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            this.removeExistingTask(uuid);
        }
        forceRestart = useOnly;
        DownloadRecord task = new DownloadRecord();
        DownloadInfo info = new DownloadInfo();
        info.uuid = uuid;
        info.url = url;
        if (TextUtils.isEmpty(saveDir)) {
            saveDir = downloadDir.getAbsolutePath();
        }
        // fileName is appended unchanged, so a name with separators points into a subdirectory of
        // saveDir.
        info.filePath = (saveDir.endsWith(File.separator) ? saveDir : (saveDir + File.separator)) + fileName;
        info.fileName = fileName;
        info.completeSize = 0L;
        info.totalSize = 0L;
        info.operateTime = System.currentTimeMillis();
        task.setSession(info);

        DownloadThread t = new DownloadThread(info, listener);
        task.setConfig(t);
        tasks.put(uuid, task);
        t.start();
        return uuid;
    }

    /**
     * Returns false and does nothing when the uuid is already registered and useOnly is false;
     * otherwise it deletes any old task, row and file, and starts a new download of info.url in
     * the default directory.
     */
    public boolean restartDownload(@NonNull DownloadInfo info, DownloadListener2 listener, boolean useOnly) {
        String uuid = info.uuid;
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            if (tasks.containsKey(uuid) && !useOnly) {
                return false;
            }
        }
        this.removeExistingTask(uuid);
        // Only the url and uuid are carried over; the new task gets a fresh info with zero sizes,
        // so the file is fetched from the start.
        this.startDownloadInDefaultDir(uuid, info.url, listener);
        return true;
    }


    /**
     * Starts a new thread on the caller's info object, so its completeSize becomes the resume
     * offset, after the thread's check that the file still exists.
     */
    public String resumeDownload(@NonNull DownloadInfo info, DownloadListener2 listener) {
        Logger.warnTag(TAG, " APKDOWNLOAD click resumeDownload uuid:" + info.uuid + " URL:" + info.url);
        DownloadRecord task = tasks.get(info.uuid);
        // A task known only from the caller, not loaded or started here, is registered so that
        // pause and cancel can find it later.
        if (task == null) {
            task = new DownloadRecord();
            task.setSession(info);
            tasks.put(info.uuid, task);
        }
        // Replaces the record's thread reference; any earlier thread is not stopped here.
        DownloadThread t = new DownloadThread(info, listener);
        task.setConfig(t);
        t.start();
        return info.uuid;
    }

    // Stops, deletes and removes the first task with this uuid.
    public boolean cancelTasksByUuid(String uuid) {
        // An empty uuid matches nothing and returns false without touching the map.
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        boolean cancel = false;
        Iterator<Map.Entry<String, DownloadRecord>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadRecord> item = it.next();
            if (item == null) continue;
            DownloadRecord task = item.getValue();
            if (task == null) continue;
            DownloadInfo info = task.getSession();
            if (info == null) continue;
            // Matches on the uuid stored in the info, not on the map key, though the start methods
            // use the same value for both.
            if (TextUtils.equals(uuid, info.uuid)) {
                DownloadThread t = task.getConfig();
                cancel = true;
                if (t != null) {
                    try {
                        // Setting stopped makes the read loop end at its next buffer; a record
                        // loaded from the DAO has no thread, so only the row and file are removed.
                        t.setStopped(true);
                        t.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The row and file are deleted even if the thread is still writing; a DAO or
                    // file error is printed and does not stop the map removal below.
                    DownloadManager.getInstance(context).getFileDownloadInfoDao().delete(info);
                    File file = new File(info.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The map's own iterator removes the entry, which a concurrent map allows during
                // iteration.
                it.remove();
                break;
            }
        }
        return cancel;
    }

    // Stops, deletes and removes the first task with this url.
    public boolean cancelTasksByUrl(String url) {
        // Same steps as cancelTasksByUuid, but matched on url; with several tasks for one url only
        // the first one met is cancelled.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        boolean cancel = false;
        Iterator<Map.Entry<String, DownloadRecord>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadRecord> item = it.next();
            if (item == null) continue;
            DownloadRecord task = item.getValue();
            if (task == null) continue;
            DownloadInfo info = task.getSession();
            if (info == null) continue;
            if (TextUtils.equals(url, info.url)) {
                DownloadThread t = task.getConfig();
                cancel = true;
                if (t != null) {
                    try {
                        t.setStopped(true);
                        t.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    DownloadManager.getInstance(context).getFileDownloadInfoDao().delete(info);
                    File file = new File(info.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                it.remove();
                break;
            }
        }
        return cancel;
    }

    // Stops, deletes and removes the first task with this url.
    public boolean deleteTasksByUrl(String url) {
        // Same steps as cancelTasksByUrl; it is what removeExistingUrlTask calls before a
        // default-directory start.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        boolean cancel = false;
        Iterator<Map.Entry<String, DownloadRecord>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadRecord> item = it.next();
            if (item == null) continue;
            DownloadRecord task = item.getValue();
            if (task == null) continue;
            DownloadInfo info = task.getSession();
            if (info == null) continue;
            if (TextUtils.equals(url, info.url)) {
                DownloadThread t = task.getConfig();
                cancel = true;
                if (t != null) {
                    try {
                        t.setStopped(true);
                        t.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    DownloadManager.getInstance(context).getFileDownloadInfoDao().delete(info);
                    File file = new File(info.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                it.remove();
                break;
            }
        }
        return cancel;
    }

    @Nullable
    public DownloadInfo findInfoByUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }

        Iterator<Map.Entry<String, DownloadRecord>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadRecord> item = it.next();
            if (item == null) continue;
            DownloadRecord task = item.getValue();
            if (task == null) continue;
            DownloadInfo info = task.getSession();
            if (info == null) continue;
            if (TextUtils.equals(uuid, info.uuid)) {
                return info;
            }
        }
        return null;
    }

    @Nullable
    public DownloadInfo findInfoByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Iterator<Map.Entry<String, DownloadRecord>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadRecord> item = it.next();
            if (item == null) continue;
            DownloadRecord task = item.getValue();
            if (task == null) continue;
            DownloadInfo info = task.getSession();
            if (info == null) continue;
            if (TextUtils.equals(url, info.url)) {
                return info;
            }
        }
        return null;
    }

    @Deprecated
    public boolean cancelById(long id) {
        DownloadRecord task = tasks.get(id);
        if (task == null) {
            return false;
        }
        DownloadThread t = task.getConfig();
        if (t != null) {
            try {
                t.setStopped(true);
                t.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DownloadInfo info = task.getSession();
        if (info != null) {
            try {
                DownloadManager.getInstance(context).getFileDownloadInfoDao().delete(info);
                File file = new File(info.filePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tasks.remove(id);
        return true;
    }

    @Nullable
    public String getSavePathByUuid(String uuid) {
        DownloadRecord task = tasks.get(uuid);
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getSession();
        if (info == null) {
            return null;
        }
        return info.filePath;
    }

    @Deprecated
    @Nullable
    public DownloadInfo getCompletedInfoByUuid(String uuid) {
        DownloadRecord task = tasks.get(uuid);
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getSession();
        if (info == null) {
            return null;
        }
        // Returns the info only once its status is STATUS_COMPLETED; a task still waiting,
        // running, paused or failed gives null.
        if (info.status == DownloadStatus.STATUS_COMPLETED) {
            return info;
        } else {
            return null;
        }
    }

    @Deprecated
    @Nullable
    public DownloadInfo getCompletedInfoById(long id) {
        DownloadRecord task = tasks.get(id);
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getSession();
        if (info == null) {
            return null;
        }
        if (info.status == DownloadStatus.STATUS_COMPLETED) {
            return info;
        } else {
            return null;
        }
    }

    @Nullable
    public String getSavePathByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Iterator<Map.Entry<String, DownloadRecord>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadRecord> item = it.next();
            if (item == null) continue;
            DownloadRecord task = item.getValue();
            if (task == null) continue;
            DownloadInfo info = task.getSession();
            if (info == null) continue;
            if (TextUtils.equals(url, info.url)) {
                return info.filePath;
            }
        }
        return null;
    }


    /**
     * Returns false when the uuid is not registered; otherwise it signals the thread to stop and
     * saves STATUS_PAUSED on the given info, keeping the record so resumeDownload can continue
     * from completeSize.
     */
    public boolean pauseDownload(DownloadInfo info) {
        Logger.warnTag(TAG, " APKDOWNLOAD click pauseDownload uuid:" + info.uuid + " URL:" + info.url);
        DownloadRecord task = tasks.get(info.uuid);
        if (task == null) return false;
        DownloadThread t = task.getConfig();
        if (t != null) {
            try {
                t.setStopped(true);
                t.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            info.status = DownloadStatus.STATUS_PAUSED;
            DownloadManager.getInstance(context).getFileDownloadInfoDao().update(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public final void loadTasksFromDb() {
        try {
            // Rows come in ascending operateTime, so when two rows share a uuid the later one
            // overwrites the earlier in tasks.
            List<DownloadInfo> infos = DownloadManager.getInstance(context).getFileDownloadInfoDao()
                    .queryBuilder().orderAsc(FileDownloadInfoDao.Properties.operateTimeProperty)
                    .list();
            Iterator<DownloadInfo> it = infos.iterator();
            while (it.hasNext()) {
                DownloadInfo info = it.next();
                // Loaded records have no thread, so pause and cancel on them only change the DAO
                // and files.
                DownloadRecord task = new DownloadRecord();
                task.setSession(info);
                tasks.put(info.uuid, task);
            }
            Logger.errorTag(TAG, "init FileDownload List : Count = " + infos.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    @Nullable
    public String getSavePathById(long id) {
        DownloadRecord task = tasks.get(id);
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getSession();
        if (info == null) {
            return null;
        }
        return info.filePath;
    }


    /**
     * Takes the text after the last slash, or an empty string if there is none; if that text
     * contains .apk in any case, everything from its last dot is replaced by .apk, so a url ending
     * app.APK?x=1 gives app.apk.
     */
    public final String getApkFileName(@NonNull String strUrl) {
        String fileName = "";
        if (strUrl.contains("/")) {
            fileName = strUrl.substring(strUrl.lastIndexOf("/") + 1);
        }
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().contains(".apk")) {
            return fileName.substring(0, fileName.lastIndexOf(".")) + ".apk";
        }
        return fileName;
    }

    /**
     * Same rule for .json: a url ending data.JSON gives data.json, and a segment without .json is
     * returned unchanged.
     */
    public final String getJsonFileName(@NonNull String strUrl) {
        String fileName = "";
        if (strUrl.contains("/")) {
            fileName = strUrl.substring(strUrl.lastIndexOf("/") + 1);
        }
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().contains(".json")) {
            return fileName.substring(0, fileName.lastIndexOf(".")) + ".json";
        }
        return fileName;
    }

}
