package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.R;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogFragment;
import app.secure.StringLookup;
import app.tnc.ui.TncComposableContent;
import app.webview.WebViewModalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Closing the page's full-screen modal web view from its header: with confirmClose a bottom sheet asks first; its yes closes the modal and tells the page, its cancel keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = shield.ProtectedApplication.class)
public class ModalCloseConfirmTest {

    private static ModalBridgeHandler handlerOnAHostFragment() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        Fragment page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        return new ModalBridgeHandler(TnCBridgeHandlerTest.host(activity, page));
    }

    private static WebViewModalFragment open(ModalBridgeHandler handler, SecurityBridgeHandlerTest.Answers answers, boolean confirm) {
        handler.handler(StringLookup.get(1713), "[{\"title\":\"Offers\",\"url\":\"https://bank.test/offers\",\"share\":false,"
                + "\"buttons\":[],\"type\":\"fullScreen\",\"confirmClose\":" + confirm + "}]", answers);
        shadowOf(Looper.getMainLooper()).idle();
        return (WebViewModalFragment) handler.dialog;
    }

    /** The sheet's answer, as its buttons give it: the button's value to the sheet's onSelect. */
    private static void answer(BottomDialogFragment sheet, String value) {
        TncComposableContent content = ReflectionHelpers.getField(sheet.content, "_block");
        BottomDialogConfig config = content.content;
        config.onSelect.invoke(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closeAsksFirstAndOnlyYesClosesTheModal() {
        ModalBridgeHandler handler = handlerOnAHostFragment();
        SecurityBridgeHandlerTest.Answers answers = new SecurityBridgeHandlerTest.Answers();
        WebViewModalFragment modal = open(handler, answers, true);

        modal.binding.itemLayoutBinding.secondImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomDialogFragment sheet = modal.closeConfirmDialog;
        assertSame(sheet, modal.getChildFragmentManager().findFragmentByTag("webViewModalCloseConfirm"));
        assertEquals("[CANCEL, YES]", String.valueOf(((TncComposableContent) ReflectionHelpers.getField(sheet.content, "_block")).content.options.values()));

        answer(sheet, "CANCEL");
        assertNull(modal.closeConfirmDialog);
        assertNull(answers.value);
        assertTrue(modal.isAdded());

        modal.binding.itemLayoutBinding.secondImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(modal.closeConfirmDialog, "YES");
        assertEquals("CLOSED", answers.value);
        assertNull(handler.dialog);
        assertFalse(modal.isAdded());
    }

    @Test
    public void withoutConfirmCloseTheModalClosesAtOnce() {
        ModalBridgeHandler handler = handlerOnAHostFragment();
        SecurityBridgeHandlerTest.Answers answers = new SecurityBridgeHandlerTest.Answers();
        WebViewModalFragment modal = open(handler, answers, false);

        modal.binding.itemLayoutBinding.secondImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(modal.closeConfirmDialog);
        assertEquals("CLOSED", answers.value);
        assertFalse(modal.isAdded());
    }
}
