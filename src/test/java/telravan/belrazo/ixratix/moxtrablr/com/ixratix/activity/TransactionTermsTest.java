package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.TransactionData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionTCJsInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.RejectReasonFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

/**
 * A transaction's terms page: accepting the terms runs the host's 2FA step, and the outcome is posted
 * to the gateway as the transaction's status; declining them sends the reject reason picked. A transaction
 * whose expiry applies is checked with the gateway first: an expired one goes no further.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionTermsTest {
    AppSession session;
    ActivityController<TransactionTCActivity> controller;
    ActivityController<MEPChatActivity> chat;
    final List<MEPChatInteractor.Transaction2FAData> asked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "txn-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Ty", "Ng");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        hook(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    /** The host's 2FA step, registered as the shell's bridge does. */
    void hook(Boolean outcome) {
        ((MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(session.app)).setOnTransaction2FACallback(
                outcome == null ? null : new MEPChatInteractorImpl.Callback<MEPChatInteractor.Transaction2FAData>() {
                    @Override
                    public void onCompleted(MEPChatInteractor.Transaction2FAData data) {
                        asked.add(data);
                        data.getCallback().onCompleted(outcome);
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    TransactionTCActivity openTerms(String txnId) {
        return openTerms(txnId, "button_accept", "\"is_2fa_applicable\":true,\"is_2fa_server_check_required\":true", "ACCEPTED");
    }

    TransactionTCActivity openTerms(String txnId, String button, String configs, String status) {
        String payload = "{\"txn_id\":\"" + txnId + "\",\"button_id\":\"" + button + "\",\"instruction_type\":\"PAYMENT\","
                + "\"callback_info\":{\"txn_id\":\"" + txnId + "\"},\"labels\":{},"
                + "\"configs\":{" + configs + ","
                + "\"is_status_update_applicable\":true,\"is_tc_applicable\":true},"
                + "\"status_update\":{\"status\":\"" + status + "\",\"failed_status\":\"FAILED\"}}";
        TransactionData data = new TransactionData("chat-1", 1L, "step-1", button, payload, true);
        Intent intent = new Intent(session.app, TransactionTCActivity.class);
        intent.putExtra("destination_url", session.gateway.baseUrl() + "pages/loadTerms?txn_id=" + txnId);
        intent.putExtra("TransactionData", data);
        controller = Robolectric.buildActivity(TransactionTCActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void acceptedTermsPassTheHosts2FAAndUpdateTheTransaction() throws Exception {
        hook(true);
        TransactionTCActivity terms = openTerms("txn-ok");
        // The terms page answers through its JavaScript bridge: 0 accepted.
        new TransactionTCJsInterface(terms).onTCPageResult(0, "");
        AppSession.await(() -> terms.isFinishing() && session.gateway.transactions.containsKey("txn-ok")
                && session.gateway.transactions.get("txn-ok").has("status"));

        assertEquals("PAYMENT", asked.get(0).getTransactionType());
        JsonObject record = session.gateway.transactions.get("txn-ok");
        assertEquals("IN_PROGRESS", record.get("2fa_status").getAsString());
        assertEquals("ACCEPTED", record.get("status").getAsString());
        assertTrue(terms.isFinishing());
    }

    /** A new chat, opened. */
    MEPChatActivity openChat() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Payments " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, ((Chat) created.values.get(0)).getId());
        chat = Robolectric.buildActivity(MEPChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MEPChatActivity screen = chat.get();
        AppSession.await(() -> screen.chatController != null);
        return screen;
    }

    /** The accept button, in a chat, of a transaction whose configs say the one given applies (a tap past the chat's two-second guard). */
    void accept(MEPChatActivity screen, String txnId, String applies) {
        String payload = "{\"txn_id\":\"" + txnId + "\",\"button_id\":\"button_accept\",\"labels\":{},"
                + "\"configs\":{\"" + applies + "\":true,\"is_status_update_applicable\":true},"
                + "\"status_update\":{\"status\":\"ACCEPTED\",\"failed_status\":\"FAILED\"}}";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((ChatControllerImpl) screen.chatController).getOnTransactionButtonClickedListener()
                .onAction(null, new TransactionData(screen.chat.getId(), 1L, "step-1", "button_accept", payload, false));
    }

    @Test
    public void expiredTransactionIsRefusedWithTheGatewaysMessageAndACurrentOneAccepted() throws Exception {
        JsonObject late = new JsonObject();
        late.addProperty("expiry_time", System.currentTimeMillis() - 60_000);
        session.gateway.transactions.put("txn-late", late);
        JsonObject due = new JsonObject();
        due.addProperty("expiry_time", System.currentTimeMillis() + 3_600_000);
        session.gateway.transactions.put("txn-due", due);
        MEPChatActivity screen = openChat();

        // Expired: the gateway's message is shown and the transaction goes no further.
        accept(screen, "txn-late", "is_expiry_applicable");
        AppSession.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String shown = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(shown, shown.startsWith("Transaction txn-late expired at "));
        // Still current: it goes on to be accepted.
        accept(screen, "txn-due", "is_expiry_applicable");
        AppSession.await(() -> due.has("status"));
        assertEquals("ACCEPTED", due.get("status").getAsString());
        assertFalse(late.has("status"));
    }

    @Test
    public void acceptWhoseTermsApplyOpensTheGatewaysTermsPage() throws Exception {
        MEPChatActivity screen = openChat();
        accept(screen, "txn-tc", "is_tc_applicable");
        Intent[] started = new Intent[1];
        AppSession.await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(TransactionTCActivity.class.getName(), started[0].getComponent().getClassName());
        assertNotNull(session.app.getPackageManager().resolveActivity(started[0], 0));
        controller = Robolectric.buildActivity(TransactionTCActivity.class, started[0]).setup();

        // The terms page beside the organisation's instructions page, for this transaction and user; the gateway
        // serves it, its Agree answering through the screen's bridge.
        String url = shadowOf(controller.get().webView).getLastLoadedUrl();
        assertEquals(session.gateway.baseUrl() + "pages/loadTerms?txn_id=txn-tc&platform=android&accessToken="
                + PreferenceManager.getToken(session.app), url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("text/html; charset=utf-8", page.getContentType());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Transaction txn-tc") && html.contains("MEPSdk.onTCPageResult(0"));
        assertTrue(shadowOf(controller.get().webView).getJavascriptInterface("MEPSdk") instanceof TransactionTCJsInterface);
    }

    @Test
    public void failed2FAPostsTheFailedStatus() throws Exception {
        hook(false);
        TransactionTCActivity terms = openTerms("txn-no");
        new TransactionTCJsInterface(terms).onTCPageResult(0, "");
        AppSession.await(() -> terms.isFinishing() && session.gateway.transactions.containsKey("txn-no")
                && session.gateway.transactions.get("txn-no").has("status"));
        assertEquals("FAILED", session.gateway.transactions.get("txn-no").get("status").getAsString());
    }

    @Test
    public void declinedTermsSendThePickedRejectReason() throws Exception {
        TransactionTCActivity terms = openTerms("txn-decline", "button_decline", "\"is_reject_reason_applicable\":true", "DECLINED");
        // Declining asks first; Yes opens the reject reason screen for a result.
        new TransactionTCJsInterface(terms).onTCPageResult(0, "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(terms).getNextStartedActivityForResult();
        ActivityController<HalfFlowDetailActivity> reasons = Robolectric.buildActivity(HalfFlowDetailActivity.class, asked.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RejectReasonFragment reject = (RejectReasonFragment) reasons.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);

        // The gateway's master data reasons, after "Select"; none picked yet: it can't be sent.
        assertEquals(4, reject.reasonSpinner.getCount());
        assertEquals("Not requested by me", reject.reasonSpinner.getItemAtPosition(2));
        assertFalse(reject.submitButton.isEnabled());
        reject.reasonSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        reject.remarksEditText.setText("Never asked for it");
        reject.submitButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reasons.get()).getResultCode());
        shadowOf(terms).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(reasons.get()).getResultIntent());
        reasons.destroy();
        AppSession.await(() -> session.gateway.transactions.containsKey("txn-decline")
                && session.gateway.transactions.get("txn-decline").has("status"));

        JsonObject record = session.gateway.transactions.get("txn-decline");
        assertEquals("DECLINED", record.get("status").getAsString());
        assertEquals("TRM-2", record.get("reject_reason_id").getAsString());
        assertEquals("Never asked for it", record.get("reject_remarks").getAsString());
    }
}
