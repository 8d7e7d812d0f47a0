/*
 * Resolves and creates a set of app storage subdirectories under one base directory, held in a
 * singleton that is created on first use. getBaseDir picks the base once and caches it in baseDir,
 * so every resolve method returns a child of that same directory. initDirs resolves each child,
 * creates any that are missing and stores them in the public fields. The plain getters only return
 * those stored fields, so they return null until initDirs has run.
 */
package com.belnono.base.lib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

import app.core2.AppContextHolder;

/**
 * 目录管理
 */
public class AppDirectories {
    public static AppDirectories instance;
    public String rootPath;
    public File fileDir;
    public File hiddenImageDir;
    public File baseDir = null;
    public File voiceDir = null;
    public File imageDir = null;
    public File cacheDir = null;
    public File videoDir = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppDirectories getInstance() {
        if (instance == null) {
            instance = new AppDirectories();
        }
        return instance;
    }


    /**
     * Computes the base only while baseDir is null. Below Android Q the candidate is on shared
     * external storage; from Q on it is under the files directory of the AppContextHolder context.
     * The candidate is used only if it already exists and is writable; otherwise
     * context.getFilesDir() is used. This method never creates the candidate. The result is
     * cached, so later calls ignore their context and do not pick up a folder created afterwards.
     */
    public final File getBaseDir(@NonNull Context context) {
        if (baseDir == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                rootPath = Environment.getExternalStorageDirectory().getPath() + "/" + "Kltb";
            } else {
                rootPath = AppContextHolder.getContext().getFilesDir().getPath() + "/" + "Kltb";
            }
            File sd = new File(rootPath);
            if (sd.exists() && sd.canWrite()) {
                baseDir = sd;
            } else {
                baseDir = context.getFilesDir();
            }
        }
        return baseDir;
    }

    /**
     * Each subdirectory is created with mkdirs only when it is missing. The boolean from mkdirs is
     * not checked, so a failed creation still leaves the field pointing at that path.
     */
    public void initDirs(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            rootPath = Environment.getExternalStorageDirectory().getPath() + "/" + "Kltb";
        } else {
            rootPath = AppContextHolder.getContext().getFilesDir().getPath() + "/" + "Kltb";
        }
        voiceDir = resolveVoiceDir(context);
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        imageDir = resolveImageDir(context);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        cacheDir = resolveCacheDir(context);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        videoDir = resolveVideoDir(context);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        fileDir = resolveFileDir(context);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        hiddenImageDir = resolveHiddenImageDir(context);
        if (!hiddenImageDir.exists()) {
            hiddenImageDir.mkdirs();
        }
    }

    public final File resolveVoiceDir(@NonNull Context context) {
        // File(parent, child) joins the name onto the base, and the surrounding slashes add no
        // extra path level, so the result is base/voice.
        return new File(getBaseDir(context), "/voice/");
    }

    public final File resolveImageDir(@NonNull Context context) {
        return new File(getBaseDir(context), "/image/");
    }

    public File getFileDir() {
        return fileDir;
    }

    public final File resolveCacheDir(@NonNull Context context) {
        return new File(getBaseDir(context), "/cache/");
    }

    public File getHiddenImageDir() {
        return hiddenImageDir;
    }

    public final File resolveVideoDir(@NonNull Context context) {
        return new File(getBaseDir(context), "/video/");
    }

    public final File resolveFileDir(@NonNull Context context) {
        return new File(getBaseDir(context), "/file/");
    }

    public File getImageDir() {
        return imageDir;
    }

    public final File resolveHiddenImageDir(@NonNull Context context) {
        // The leading dot makes this a hidden folder by Unix naming, separate from the plain image
        // folder.
        return new File(getBaseDir(context), "/.image/");
    }
}
