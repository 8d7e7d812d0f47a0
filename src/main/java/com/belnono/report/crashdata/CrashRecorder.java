package com.belnono.report.crashdata;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belnono.report.crashdata.bean.CrashReportBean;
import com.belnono.report.crashdata.service.CrashUploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Catches the wallet process's uncaught exceptions: each one is written as a crash record
 * (CrashReportBean, its class in "ec" and its stack in "ed") into the crash folder that CrashCache
 * reads, and CrashUploadService is started to upload the folder to crashUrl. The handler that was
 * there before still gets the exception.
 */
public final class CrashRecorder implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final String crashUrl;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashRecorder(Context context, String crashUrl, Thread.UncaughtExceptionHandler previous) {
        this.context = context.getApplicationContext();
        this.crashUrl = crashUrl;
        this.previous = previous;
    }

    public static void install(Context context, String crashUrl) {
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRecorder) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashRecorder(context, crashUrl, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            record(throwable);
            Intent intent = new Intent(context, CrashUploadService.class);
            intent.putExtra("crash_url", crashUrl);
            context.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /** Writes the crash record into the crash folder; returns its file. */
    File record(Throwable throwable) throws Exception {
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        CrashReportBean bean = new CrashReportBean();
        bean.setEc(throwable.getClass().getName());
        bean.setEd(stack.toString());
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("no crash folder " + dir);
        }
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(JSON.toJSONString(bean.changeObject2Map(context)).getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
