/*
 * Disk cache for web resources, keyed by the MD5 hex of the URL. Each entry is a pair of files in
 * cacheDir: NAME.data holds the body, and NAME.config holds the response headers in Properties
 * text, plus a url key and an absolute expiry deadline. put copies the stream to disk, writes the
 * config, and returns a fresh stream over the saved file. get reads the config, deletes both files
 * once the entry has expired, and otherwise opens the data file. The deadline comes from the
 * Cache-Control max-age or, failing that, from the CacheConfig extension rules and expire seconds.
 */
package com.elvitia.h5.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import appcontext.AppContext;
import app.util.Logger;
import app.util.StringChecks;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 以url的md5为文件名，在本地缓存网页资源（.data）及其响应头（.config）
 */
public class WebResourceCache implements ResourceCache<WebResourceCache.CacheKey, WebResourceCache.CacheEntry> {
    /**
     * Read only by applyExpiry; when null, only a Cache-Control value with '=' can set a deadline.
     */
    public CacheConfig config;

    public static class CacheKey {
        public String url;

        public CacheKey(String url) {
            this.url = url;
        }
    }

    /**
     * Value type for both get and put; the stream is handed to the caller, who must close it.
     */
    public static class CacheEntry {
        public HashMap<String, String> headers;
        public InputStream stream;

        public CacheEntry(HashMap<String, String> headers, InputStream stream) {
            this.headers = headers;
            this.stream = stream;
        }

        public String getContentType() {
            String ct = null;
            if (headers != null) {
                ct = headers.get(HEADER_CONTENT_TYPE);
            }
            if (ct == null) {
                return "*/*";
            }
            return ct;
        }
    }

    //过期时间，EXPIRE_SECOND Cache-Control: max-age
    public static final String KEY_EXPIRE_SECOND = "EXPIRE_SECOND";
    public static final String HEADER_CACHE_CONTROL = "Cache-Control";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";

    public static final String CONFIG_SUFFIX = ".config";
    public static final String DATA_SUFFIX = ".data";
    /**
     * Stays null when no files directory is available, and get and put then return null.
     */
    public String cacheDir;

    public WebResourceCache(CacheConfig config) {
        setConfig(config);
        // Prefers app-specific external storage and falls back to the internal files dir when
        // external storage returns null.
        File dir = AppContext.get().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppContext.get().getFilesDir().getAbsoluteFile();
        }
        if (dir != null) {
            cacheDir = dir.getAbsolutePath() + "/local_web_cache";
        }
        Logger.info("WebResProvider", "cacheDir=" + cacheDir);
    }

    //MD5加码生成32位md5码
    public static String md5(String content) {
        // Empty input gives "", which get treats as a miss.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(content.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking makes the byte unsigned, so toHexString gives at most two digits; byte -1
            // gives "ff", not "ffffffff". 0x0A gives "a", which is padded to "0a", keeping the
            // result at 32 characters.
            int i = (b & 0xFF);
            String hexString = Integer.toHexString(i);
            if (hexString.length() == 1) {
                //得到一位的进行补0操作
                hexString = '0' + hexString;
            }
            hex.append(hexString);
        }
        return hex.toString();
    }

    @Override
    public CacheEntry get(CacheKey key) {
        try {
            if (TextUtils.isEmpty(cacheDir)) {
                return null;
            }
            File file = new File(cacheDir);
            if (!file.exists()) {
                return null;
            }
            // A plain file sitting on the cache path is removed; put recreates the directory on
            // its next write.
            if (!file.isDirectory()) {
                file.delete();
                return null;
            }
            String webUrlMd5 = md5(key.url);
            if (TextUtils.isEmpty(webUrlMd5)) {
                return null;
            }

            File configFile = new File(file, webUrlMd5 + CONFIG_SUFFIX);
            File dataFile = new File(file, webUrlMd5 + DATA_SUFFIX);
            // Both files are required, so a data file without its config, for example after put
            // failed writing headers, counts as a miss.
            if (!dataFile.exists() || !configFile.exists()) {
                return null;
            }
            try {
                HashMap<String, String> headers = readHeaders(configFile);
                // readHeaders never returns null. An unreadable config yields an empty map, which
                // has no deadline, so it is treated as expired and both files are removed.
                if (isExpired(headers)) {
                    Logger.info("WebResProvider", "\u7f13\u5b58\u8fc7\u671f,\u5220\u9664,webURL=" + key.url);
                    dataFile.delete();
                    configFile.delete();
                    return null;
                } else {
                    // The caller owns this stream and must close it.
                    return new CacheEntry(headers, new FileInputStream(dataFile));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Throwable ignore) {
        }
        // Any failure, including runtime errors caught above, ends as a cache miss.
        return null;
    }

    /**
     * The stored value is an absolute deadline in epoch seconds, written by applyExpiry. With
     * deadline 1000, now 1000 is still fresh and now 1001 is expired. Null headers count as fresh.
     */
    public final boolean isExpired(HashMap<String, String> headers) {
        if (headers != null) {
            // Parsed as an int, so the deadline in epoch seconds has to fit in an int.
            int second = StringChecks.toInt(headers.get(KEY_EXPIRE_SECOND));
            // 未设置过期时间时视为过期
            if (second == 0) {
                return true;
            } else {
                long curSecond = System.currentTimeMillis() / 1000;
                return curSecond > second;
            }
        }
        return false;
    }

    @NonNull
    public final HashMap<String, String> readHeaders(@NonNull File configFile) {
        HashMap<String, String> headers = new HashMap<String, String>();
        try {
            //key-value的文本结构
            Properties properties = new Properties();
            FileReader reader = new FileReader(configFile);
            try {
                properties.load(reader);
            } finally {
                reader.close();
            }
            Enumeration propNames = properties.propertyNames();
            while (propNames.hasMoreElements()) {
                Object propName = propNames.nextElement();
                if (propName instanceof String) {
                    headers.put((String) propName, properties.getProperty((String) propName));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A config that cannot be read is deleted, and the empty map returned makes get treat
            // the entry as expired.
            configFile.delete();
        }
        return headers;
    }

    @Override
    public CacheEntry put(CacheKey key, CacheEntry value) {
        // Returns null when there is nowhere to write or nothing to read, so the caller sees the
        // write as failed.
        if (TextUtils.isEmpty(cacheDir) || key == null || TextUtils.isEmpty(key.url) || value == null || value.stream == null) {
            return null;
        }
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String url = key.url;
        String webUrlMd5 = md5(url);
        File configFile = new File(file, webUrlMd5 + CONFIG_SUFFIX);
        File dataFile = new File(file, webUrlMd5 + DATA_SUFFIX);
        FileOutputStream fileOutputStream = null;
        try {
            // The body is written before the config, so get only sees the entry once both files
            // exist.
            fileOutputStream = new FileOutputStream(dataFile);
            BufferedInputStream is = new BufferedInputStream(value.stream);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = is.read(buffer, 0, buffer.length)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            // Closed before the file is reopened for reading, so all bytes are flushed; nulling it
            // stops the finally block from closing it twice.
            fileOutputStream.close();
            fileOutputStream = null;
            // The source stream has been drained, so the returned entry reads the copy on disk
            // instead.
            value = new CacheEntry(value.headers, new FileInputStream(dataFile));

            Properties props = new Properties();
            props.setProperty("url", url);

            applyExpiry(value.headers, props, url); // write expiry to properties file

            for (Map.Entry<String, String> headerEntry : value.headers.entrySet()) {
                // Headers with a null key are skipped; HttpURLConnection reports the status line
                // under a null key.
                if (headerEntry.getKey() != null) {
                    props.setProperty(headerEntry.getKey(), headerEntry.getValue());
                }
            }

            FileWriter fileWriter = new FileWriter(configFile);
            try {
                // Properties.store escapes keys and values, so header text containing ':' or '='
                // reads back unchanged in readHeaders.
                props.store(fileWriter, null);
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The data file may already exist at this point, but get ignores it without a config.
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.info("WebResProvider", "saveWebCache() webURL=" + url);
        return value;
    }

    /**
     * Deadline = now in seconds + max-age. "max-age=600, public" splits on the first '=' to "600,
     * public", then on the first ',' to "600", giving now+600. Only the text after the first '='
     * counts, so "s-maxage=60, max-age=600" gives 60. A value that parses to 0 writes no deadline,
     * so the entry expires on its first read.
     */
    public final void applyExpiry(HashMap<String, String> headers, Properties props, String url) {
        String cacheControl = headers.get(HEADER_CACHE_CONTROL);
        if (cacheControl != null && cacheControl.contains("=")) {
            String[] pair = cacheControl.split("=", 2);
            cacheControl = pair[1];
            if (cacheControl != null) {
                int second = StringChecks.toInt(cacheControl.split(",", 2)[0].trim());
                if (second != 0) {
                    long deadline = System.currentTimeMillis() / 1000;
                    deadline += second;
                    props.setProperty(KEY_EXPIRE_SECOND, String.valueOf(deadline));
                }
            }
        } else {
            // With no '=' in Cache-Control (for example "no-cache" or none at all), a deadline is
            // written only if the extension is cacheable in the config and the configured lifetime
            // is positive.
            String extension = UrlUtils.getUrlExtension(url);
            if (!TextUtils.isEmpty(extension) && config != null && config.isCacheable(extension) && config.getExpireSeconds() > 0) {
                long deadline = System.currentTimeMillis() / 1000;
                deadline += config.getExpireSeconds();
                props.setProperty(KEY_EXPIRE_SECOND, String.valueOf(deadline));
            }
        }
    }

    public CacheConfig getConfig() {
        return config;
    }

    public void setConfig(CacheConfig config) {
        this.config = config;
    }
}
