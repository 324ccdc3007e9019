package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogFragment;
import app.secure.StringLookup;
import app.tnc.ui.TncComposableContent;
import app.webview.WebViewModalFragment;

import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Closing the page's full-screen modal web view (ModalBridgeHandler, 2128 on MainActivity's first page) from its
 * header: with confirmClose a bottom sheet asks first; its yes closes the modal and tells the page, its cancel keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModalCloseConfirmTest {
    private PageBridge page;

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
    }

    @After
    public void closePage() {
        page.close();
    }

    /** The page opens the modal; it answers only once the modal closes. */
    private WebViewModalFragment open(boolean confirm) {
        assertNull(page.call(2128, StringLookup.get(1713), "[{\"title\":\"Offers\",\"url\":\"https://bank.test/offers\",\"share\":false,"
                + "\"buttons\":[],\"type\":\"fullScreen\",\"confirmClose\":" + confirm + "}]", 100));
        shadowOf(Looper.getMainLooper()).idle();
        return (WebViewModalFragment) find(page.controller.get().getSupportFragmentManager(), StringLookup.get(1715));
    }

    /** The fragment shown under tag, in the activity's fragment managers and their children's. */
    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = find(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    /** The sheet's answer, as its buttons give it: the button's value to the sheet's onSelect. */
    private static void answer(BottomDialogFragment sheet, String value) {
        TncComposableContent content = ReflectionHelpers.getField(sheet.content, "_block");
        BottomDialogConfig config = content.content;
        config.onSelect.invoke(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertClosedAnswer() {
        JsonObject answer = page.lastAnswer(1000);
        assertEquals("OK", answer.get("status").getAsString());
        assertEquals("CLOSED", answer.get("responseData").getAsString());
    }

    @Test
    public void closeAsksFirstAndOnlyYesClosesTheModal() {
        WebViewModalFragment modal = open(true);

        modal.binding.itemLayoutBinding.secondImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomDialogFragment sheet = modal.closeConfirmDialog;
        assertSame(sheet, modal.getChildFragmentManager().findFragmentByTag("webViewModalCloseConfirm"));
        assertEquals("[CANCEL, YES]", String.valueOf(((TncComposableContent) ReflectionHelpers.getField(sheet.content, "_block")).content.options.values()));

        answer(sheet, "CANCEL");
        assertNull(modal.closeConfirmDialog);
        assertNull(page.lastAnswer(100));
        assertTrue(modal.isAdded());

        modal.binding.itemLayoutBinding.secondImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(modal.closeConfirmDialog, "YES");
        assertClosedAnswer();
        assertFalse(modal.isAdded());
    }

    @Test
    public void withoutConfirmCloseTheModalClosesAtOnce() {
        WebViewModalFragment modal = open(false);

        modal.binding.itemLayoutBinding.secondImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(modal.closeConfirmDialog);
        assertClosedAnswer();
        assertFalse(modal.isAdded());
    }
}
