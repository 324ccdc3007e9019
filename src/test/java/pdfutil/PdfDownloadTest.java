package pdfutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.secure.StringLookup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The page's file download (DownloadFileBridgeHandler -> PdfUtils.downloadPdf): the file is handed
 * to the system download manager under its plain name, and the caller is told once, when that
 * download completes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Uri> told = new ArrayList<>();

    private void download(String url, String fileName) {
        PdfUtils.downloadPdf(app, url, fileName, false, uri -> {
            told.add(uri);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void enqueuedUnderItsNameAndToldOnceOnCompletion() {
        shadowOf(app).grantPermissions("android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS");
        download("http://127.0.0.1:8080/statements/march.pdf", null);

        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        long id = 0;
        while (downloads.getRequest(id) == null) id++;
        assertEquals("march.pdf", shadowOf(downloads.getRequest(id)).getTitle().toString());
        assertEquals(0, told.size());

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(StringLookup.get(1985), id);
        app.sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.size());
    }

    @Test
    public void nameWithoutAFileIsRefusedAtOnce() {
        download("http://127.0.0.1:8080/statements/", "statements/");
        assertEquals(1, told.size());
        assertNull(told.get(0));
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
