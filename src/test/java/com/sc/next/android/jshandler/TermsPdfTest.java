package com.sc.next.android.jshandler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.R;
import com.sc.next.android.pdf.download.DownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
import org.robolectric.android.controller.ActivityController;

/** Terms given as a PDF: fetched from the bank's server (here on 127.0.0.1), shown page by page, and accepted once read to the end. */
@RunWith(RobolectricTestRunner.class)
// the program's application: its start sets up the services the download's HTTP client takes
public class TermsPdfTest {
    /** One page, wide and short, so its end is in view as soon as it shows. */
    private static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 600 100] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";

    private HttpServer server;

    /** The shield's initializer prefix (hidden string 640): empty, so the manifest's initializers (Koin modules) start, as in StartTest. */
    @BeforeClass
    public static void setPrefix() {
        System.setProperty("shield.lookup.640", "");
    }

    @AfterClass
    public static void clearPrefix() {
        System.clearProperty("shield.lookup.640");
    }

    @Before
    public void serveTheTerms() throws IOException {
        // the download's hidden names as the shield gives them: the service and the viewer's
        // receiver use one name for each extra (the viewer's own action and URL key are plain)
        System.setProperty("shield.lookup.1954", "DOWN_LOAD_ACTION");
        System.setProperty("shield.lookup.1958", "DOWNLOAD-URL-KEY");
        for (String[] pair : new String[][] {{"1955", "1663"}, {"1957", "1664"}, {"1956", "1665"}}) {
            System.setProperty("shield.lookup." + pair[0], "extra" + pair[0]);
            System.setProperty("shield.lookup." + pair[1], "extra" + pair[0]);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/terms.pdf", exchange -> {
            byte[] body = PDF.getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        for (String id : new String[] {"1954", "1958", "1955", "1663", "1957", "1664", "1956", "1665"}) {
            System.clearProperty("shield.lookup." + id);
        }
    }

    @Test
    public void thePdfTermsAreFetchedShownAndCanBeAcceptedOnceReadToTheEnd() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        Fragment page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        TnCBridgeHandler handler = new TnCBridgeHandler(TnCBridgeHandlerTest.host(activity, page));
        handler.initialize();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/terms.pdf";

        handler.handler(StringLookup.get(615), "[{\"" + StringLookup.get(604) + "\":\"" + url + "\",\"" + StringLookup.get(606)
                + "\":\"pdf\",\"" + StringLookup.get(608) + "\":\"Accept the terms\"}]", new SecurityBridgeHandlerTest.Answers());
        shadowOf(Looper.getMainLooper()).idle();
        TncWebDialogFragment dialog = (TncWebDialogFragment) handler.dialog;
        assertFalse(dialog.binding.firstButton.isEnabled());

        // the viewer asked for the document's download: the service runs as the system would
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !dialog.binding.firstButton.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // the dialog's frame is drawn (the host draws no window), which lays the viewer's pages out
            View window = dialog.binding.composeView.getRootView();
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }

        assertTrue(new File(activity.getCacheDir(), "terms.pdf").isFile());
        assertTrue(dialog.binding.firstButton.isEnabled());
    }
}
