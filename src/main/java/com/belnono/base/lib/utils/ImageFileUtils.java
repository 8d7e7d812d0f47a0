package com.belnono.base.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core2.AppContextHolder;

public class ImageFileUtils {
    /** Writes the image bytes to the cache as name.jpg; the file's path, or null when it fails. */
    public static String saveImage(byte[] data, String name) {
        if (data == null) {
            return null;
        }
        Context context = AppContextHolder.getContext();
        File file = new File(context.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
