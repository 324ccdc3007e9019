package com.belrazo.binder.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Sending the logs as the app layer's log menu does (L.sendLogs): the log files zipped and offered by mail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendLogsTest {
    @Test
    public void logsAreZippedAndOfferedByMail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        write(new File(app.getFilesDir(), "a.log"), "first log");
        write(new File(app.getFilesDir(), "b.log"), "second log");
        write(new File(app.getFilesDir(), "notes.txt"), "not a log");

        L.sendLogs(app, "Belrazo Logs", "Send Belrazo logs file");
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(app).getNextStartedActivity();
            if (chooser == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(chooser);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Belrazo Logs", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The zip is handed on through the app's file provider, readable by the mail app that is chosen.
        Uri zip = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, zip.getScheme());
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Map<String, String> entries = unzip(app.getContentResolver().openInputStream(zip));
        assertEquals(2, entries.size());
        assertEquals("first log", entries.get("a.log"));
        assertEquals("second log", entries.get("b.log"));
    }

    @Test
    public void noLogFilesWriteNoZip() {
        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        assertFalse(L.zipLogs(folder, new File[0]).exists());
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> unzip(InputStream zip) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }
}
