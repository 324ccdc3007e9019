package app.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.secure.StringLookup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.sc.next.android.MainActivity;
import com.sc.securewebview.SecureWebView;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The page's QR scanner (QrCodePlugin over CameraHandler) on MainActivity's secure web view: a scan asks
 * for the camera, opens the scanner view under the page and answers the page with the code the scanner
 * reads; refused, the scan fails. The camera is a device: the scanner view's reading is handed to the
 * plugin as the view hands it (its BarcodeCallback).
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodePluginTest {
    private PageBridge page;
    private MainActivity activity;
    private ShadowActivity shadow;
    private QrCodePlugin plugin;

    /** The page's answers, kept as they come (the plugin answers from its thread pool and the main thread). */
    static final class Answers implements CallBackFunction {
        volatile Object value;
        volatile boolean failed;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void failed(Object error) {
            value = error;
            failed = true;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        PageBridge.startServer(new String[0], new HttpHandler[0]);
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        page = new PageBridge();
        activity = page.controller.get();
        shadow = Shadows.shadowOf(activity);
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        plugin = new QrCodePlugin(((SecureWebView) page.webView).bridgeInterface);
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void scanAsksForTheCameraOpensTheScannerAndAnswersTheReadCode() throws Exception {
        Answers answers = new Answers();
        plugin.handler("scan", "[]", answers);
        answer(PackageManager.PERMISSION_GRANTED);

        // the scanner view sits under the page in the web view's container
        assertNotNull(plugin.barcodeView);
        assertSame(page.webView.getParent(), plugin.barcodeView.getParent());
        assertTrue(plugin.scanning);
        assertNull(answers.value);

        plugin.barcodeResult(new BarcodeResult(new Result("https://pay.test/qr/42", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals("https://pay.test/qr/42", answers.value);
        assertFalse(answers.failed);
        assertFalse(plugin.scanning);
    }

    @Test
    public void scanWithTheCameraRefusedFails() throws Exception {
        Answers answers = new Answers();
        plugin.handler("scan", "[]", answers);
        answer(PackageManager.PERMISSION_DENIED);

        assertTrue(answers.failed);
        assertEquals(1, answers.value);
        assertNull(plugin.barcodeView);
    }

    /** The bridge's permission request, asked from the plugin's thread pool, answered by the user. */
    private void answer(int result) throws InterruptedException {
        Intent dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            dialog = started == null ? null : started.intent;
            Thread.sleep(10);
        }
        assertNotNull(dialog);
        String[] names = {Manifest.permission.CAMERA};
        assertArrayEquals(names, dialog.getStringArrayExtra(StringLookup.lookup(2054)));
        if (result == PackageManager.PERMISSION_GRANTED) {
            Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        shadow.receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(StringLookup.lookup(2057), names).putExtra(StringLookup.lookup(2058), new int[] {result}));
        ShadowLooper.idleMainLooper();
    }
}
