package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionTCJsInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

/**
 * A transaction's terms page: accepting the terms runs the host's 2FA step, and the outcome is posted
 * to the gateway as the transaction's status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionTermsTest {
    AppSession session;
    ActivityController<TransactionTCActivity> controller;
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
        String payload = "{\"txn_id\":\"" + txnId + "\",\"button_id\":\"button_accept\",\"instruction_type\":\"PAYMENT\","
                + "\"callback_info\":{\"txn_id\":\"" + txnId + "\"},\"labels\":{},"
                + "\"configs\":{\"is_2fa_applicable\":true,\"is_2fa_server_check_required\":true,"
                + "\"is_status_update_applicable\":true,\"is_tc_applicable\":true},"
                + "\"status_update\":{\"status\":\"ACCEPTED\",\"failed_status\":\"FAILED\"}}";
        TransactionData data = new TransactionData("chat-1", 1L, "step-1", "button_accept", payload, true);
        Intent intent = new Intent(session.app, TransactionTCActivity.class);
        intent.putExtra("destination_url", session.gateway.baseUrl() + "loadTerms?txn_id=" + txnId);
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

    @Test
    public void failed2FAPostsTheFailedStatus() throws Exception {
        hook(false);
        TransactionTCActivity terms = openTerms("txn-no");
        new TransactionTCJsInterface(terms).onTCPageResult(0, "");
        AppSession.await(() -> terms.isFinishing() && session.gateway.transactions.containsKey("txn-no")
                && session.gateway.transactions.get("txn-no").has("status"));
        assertEquals("FAILED", session.gateway.transactions.get("txn-no").get("status").getAsString());
    }
}
