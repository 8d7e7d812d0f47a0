package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache: one file a key in a folder of the app's cache directory, holding a text
 * or a serialized object. One store a folder name.
 */
public final class CacheStore {
    private static final Map<String, CacheStore> STORES = new HashMap<>();

    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheStore get(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        String key = dir.getAbsolutePath();
        CacheStore store = STORES.get(key);
        if (store == null) {
            store = new CacheStore(dir);
            STORES.put(key, store);
        }
        return store;
    }

    /** The key's file: named by the MD5 of the key, so any key gives a valid, distinct name. */
    private File fileOf(String key) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void putString(String key, String value) {
        write(key, value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    /** The text kept under key, or null. */
    public synchronized String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public synchronized void putObject(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return;
        }
        write(key, bytes.toByteArray());
    }

    /** The object kept under key, or null when there is none or it cannot be read back. */
    public synchronized Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new java.io.ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized boolean contains(String key) {
        return fileOf(key).isFile();
    }

    /** Removes everything kept in this store. */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void write(String key, byte[] data) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        } catch (IOException e) {
            // an unwritable cache only loses this entry
        }
    }

    private byte[] read(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
