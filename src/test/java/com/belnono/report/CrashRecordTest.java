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
import com.belnono.WalletScreens;
import com.belnono.report.crashdata.service.CrashUploadService;
import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import bg.CrashCache;

/**
 * Once the wallet has started (MangLiManager), an uncaught exception is written as a crash record
 * into the folder that the upload service reads, the service is started with the upload URL, and
 * the service hands the record to the server (the backend stand-in), which then has it.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (its own instrumented package): the wallet starts, and installs its crash
// handler, once per class loader, and this test needs that start to be its own.
@Config(application = Application.class, instrumentedPackages = "com.belnono.report")
public class CrashRecordTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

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

        Robolectric.buildService(CrashUploadService.class, upload).create().startCommand(0, 1);
        String received = "";
        for (int i = 0; i < 20 && !received.contains("wallet broke"); i++) {
            AppScreens.settle(500);
            received = WalletScreens.backendRows("crashReports");
        }
        assertTrue(received, received.contains("java.lang.IllegalStateException: wallet broke"));
        assertEquals(0, CrashCache.getInstance(app).listFiles().length);
    }
}
