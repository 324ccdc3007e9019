package app.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import app.secure.StringLookup;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.sc.next.android.MainActivity;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * The page's QR scanner (QrCodePlugin over CameraHandler, 2134) on MainActivity's secure web view: a scan asks
 * for the camera, opens the scanner view under the page and answers the page with the code the scanner
 * reads; refused, the scan fails. The camera is a device: the scanner view's reading is handed to its
 * BarcodeCallback as the view hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodePluginTest {
    private PageBridge page;
    private MainActivity activity;
    private ShadowActivity shadow;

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
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void scanAsksForTheCameraOpensTheScannerAndAnswersTheReadCode() throws Exception {
        assertNull(page.call(2134, "scan", "[]", 100));
        answer(PackageManager.PERMISSION_GRANTED);

        // the scanner view sits under the page in the web view's container, decoding for the page
        BarcodeView scanner = scanner();
        assertNotNull(scanner);
        assertNull(page.lastAnswer(100));

        BarcodeCallback reader = ReflectionHelpers.getField(scanner, "callback");
        reader.barcodeResult(new BarcodeResult(new Result("https://pay.test/qr/42", null, null, BarcodeFormat.QR_CODE), null));
        JsonObject got = page.lastAnswer(1000);
        assertEquals("OK", got.get("status").getAsString());
        assertEquals("https://pay.test/qr/42", got.get("responseData").getAsString());
    }

    @Test
    public void scanWithTheCameraRefusedFails() throws Exception {
        page.call(2134, "scan", "[]", 100);
        answer(PackageManager.PERMISSION_DENIED);

        JsonObject got = page.lastAnswer(1000);
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(1, got.get("responseData").getAsInt());
        assertNull(scanner());
    }

    @Test
    public void scanOnADeviceWithoutACameraFails() {
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);

        JsonObject got = page.call(2134, "scan", "[]", 1000);
        assertNotNull(got);
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(3, got.get("responseData").getAsInt());
        assertNull(scanner());
    }

    /** The scanner view in the web view's container, or null. */
    private BarcodeView scanner() {
        ViewGroup container = (ViewGroup) page.webView.getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BarcodeView) {
                return (BarcodeView) container.getChildAt(i);
            }
        }
        return null;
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
