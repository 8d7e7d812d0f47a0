/*
 * Stores one response per request as a file in the app cache directory under http_cache, with the
 * file name derived from a key built from the url and its cacheable params. Requests carrying a
 * channel are copied byte for byte between the file and the channel, and other responses go
 * through JSON. Volatile params (a fixed set plus keys added through addIgnoredKeys) are left out
 * of the key, so requests differing only in those share one file. contains checks only that the
 * file exists, with no freshness test.
 */
package com.velrelor.task.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.common.task.CacheStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class HttpCache implements CacheStore<HttpRequestObject, HttpResponseObject> {
    public static final String CACHE_DIR = "http_cache";

    public Context context;

    public final Collection<String> ignoredKeys = new HashSet<>();

    /**
     * Stores the application context, from which getCacheDir is read on each lookup.
     */
    public HttpCache(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 增加自定义的无关key，这些参数的差异不会影响请求的缓存结果
     */
    public void addIgnoredKeys(@Nullable Collection<String> keys) {
        // Keys only accumulate, since nothing here removes them. The set collapses duplicates, and
        // null or empty input is ignored.
        if (keys != null && !keys.isEmpty()) {
            ignoredKeys.addAll(keys);
        }
    }

    public final File getCacheFile(HttpRequestObject request) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        // The return value is not checked; a directory that cannot be created shows up later as a
        // failed read or write.
        ensureDirectory(dir);
        return new File(dir, FileUtils.toFileName(buildKey(request)));
    }

    /**
     * Each param type appends "||" even when it has no kept entries, and entries follow one
     * another with no separator. Params a=1 and b=2 under one type give "||a=1b=2". Entry order
     * follows the order the map returns them, so the key depends on it.
     */
    public String buildKey(HttpRequestObject request) {
        StringBuilder builder = new StringBuilder(request.url);
        Map<String, String> paramMap;
        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                builder.append("||");
                paramMap = request.params.getParams(type);
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    if (isCacheableParam(entry.getKey())) {
                        builder.append(entry.getKey()).append("=").append(entry.getValue());
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * 过滤无关因素
     */
    public boolean isCacheableParam(String key) {
        // Four keys are always excluded. Any other key is cacheable unless it was added through
        // addIgnoredKeys.
        switch (key) {
            case "seqId":
            case "appVersion":
            case "app_version":
            case "network_type":
                return false;
            default:
                return !ignoredKeys.contains(key);
        }
    }

    @WorkerThread
    @Override
    public HttpResponseObject get(HttpRequestObject request) {
        File file = getCacheFile(request);
        // With a channel, the file is streamed into a new buffer from createOutputStream, which
        // replaces any earlier buffer in that channel.
        if (request.channel != null) {
            HttpResponseObject responseObject = new HttpResponseObject();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(file);
                outputStream = request.channel.createOutputStream();
                byte[] buffer = new byte[16 * 1024];
                int size = 0;
                while ((size = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
                // Reached only after the whole file was copied. When the file is missing or the
                // read fails, the returned object has no channel set.
                responseObject.channel = request.channel;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed whether the copy finished or failed.
                FileUtils.closeQuietly(inputStream);
                FileUtils.closeQuietly(outputStream);
            }
            return responseObject;
        } else {
            String content = FileUtils.readFile(file);
            return json.JsonUtil.fromJson(content, HttpResponseObject.class);
        }
    }

    @WorkerThread
    @Override
    public void put(HttpRequestObject request, HttpResponseObject result) {
        File file = getCacheFile(request);
        // A response with a channel is written as raw bytes. A response without one is written as
        // JSON.
        if (result.channel != null) {
            byte[] buffer = new byte[16 * 1024];
            int size = 0;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = result.channel.toInputStream();
                outputStream = new FileOutputStream(file);
                while ((size = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // The stream is closed before the delete, so a half-written file is removed and
                // contains() won't report it.
                FileUtils.closeQuietly(outputStream);
                file.delete();
            } finally {
                FileUtils.closeQuietly(inputStream);
                FileUtils.closeQuietly(outputStream);
            }
        } else {
            // 注意：整个响应对象原样序列化写入缓存，未过滤敏感信息
            String content = json.JsonUtil.toJson(result, HttpResponseObject.class);
            FileUtils.writeFile(content, file);
        }
    }

    @WorkerThread
    @Override
    public boolean contains(HttpRequestObject request) {
        return getCacheFile(request).exists();
    }

    /**
     * mkdirs returns false for a directory that already exists, so isDirectory covers that case; a
     * null dir gives false.
     */
    public final boolean ensureDirectory(File dir) {
        return dir !=null ? dir.mkdirs() || dir.isDirectory() : false;
    }
}
