package com.belnono.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.belnono.MangLiManager;
import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.report.crashdata.service.CrashUploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import bg.CrashCache;

/**
 * Once the wallet has started (MangLiManager), an uncaught exception is written as a crash record
 * into the folder that the upload service reads, and the service is started with the upload URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashRecordTest {

    @Test
    public void uncaughtExceptionIsWrittenAndHandedToTheUploadService() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            MangLiManager.getInstance().init(app, ProcessUtils.getCurrentProcessName(app));
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("wallet broke"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        File[] records = CrashCache.getInstance(app).listFiles();
        assertNotNull(records);
        assertEquals(1, records.length);
        String text = new String(Files.readAllBytes(records[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("java.lang.IllegalStateException") && text.contains("wallet broke"));

        Intent upload = shadowOf(app).getNextStartedService();
        assertNotNull(upload);
        assertEquals(CrashUploadService.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getStringExtra("crash_url").endsWith("/report/crash"));
    }
}
