package com.sc.next.android.jshandler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sc.next.android.pdf.download.DownloadService;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.secure.StringLookup;
import app.tnc.ui.TncWebDialogFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Terms given as a PDF, asked for by MainActivity's first page through the terms bridge (hidden name
 * 2132): fetched from the bank's server (here the page's server on 127.0.0.1), shown page by page, and
 * accepted once read to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsPdfTest {
    /** One page, wide and short, so its end is in view as soon as it shows. */
    private static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 600 100] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";

    private PageBridge page;

    @BeforeClass
    public static void startServer() throws Exception {
        HttpHandler terms = exchange -> {
            byte[] body = PDF.getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
        PageBridge.startServer(new String[] {"/terms.pdf"}, new HttpHandler[] {terms});
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        // the download's hidden names as the shield gives them: the service and the viewer's
        // receiver use one name for each extra (the viewer's own action and URL key are plain)
        System.setProperty("shield.lookup.1954", "DOWN_LOAD_ACTION");
        System.setProperty("shield.lookup.1958", "DOWNLOAD-URL-KEY");
        for (String[] pair : new String[][] {{"1955", "1663"}, {"1957", "1664"}, {"1956", "1665"}}) {
            System.setProperty("shield.lookup." + pair[0], "extra" + pair[0]);
            System.setProperty("shield.lookup." + pair[1], "extra" + pair[0]);
        }
        page = new PageBridge();
    }

    @After
    public void closePage() {
        page.close();
        for (String id : new String[] {"1954", "1958", "1955", "1663", "1957", "1664", "1956", "1665"}) {
            System.clearProperty("shield.lookup." + id);
        }
    }

    @Test
    public void thePdfTermsAreFetchedShownAndCanBeAcceptedOnceReadToTheEnd() throws InterruptedException {
        String url = PageBridge.prefix + "terms.pdf";
        page.call(2132, StringLookup.get(615), "[{\"" + StringLookup.get(604) + "\":\"" + url + "\",\"" + StringLookup.get(606)
                + "\":\"pdf\",\"" + StringLookup.get(608) + "\":\"Accept the terms\"}]", 200);
        TncWebDialogFragment dialog = (TncWebDialogFragment) TnCBridgeHandlerTest.dialogs(page).findFragmentByTag(StringLookup.get(616));
        assertFalse(dialog.binding.firstButton.isEnabled());

        // the viewer asked for the document's download: the service runs as the system would
        Intent download;
        do {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(download.getComponent().getClassName()));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !dialog.binding.firstButton.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // the dialog's frame is drawn (the host draws no window), which lays the viewer's pages out
            View window = dialog.binding.composeView.getRootView();
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }

        assertTrue(new File(page.controller.get().getCacheDir(), "terms.pdf").isFile());
        assertTrue(dialog.binding.firstButton.isEnabled());
    }
}
