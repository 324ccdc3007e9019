package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.TransactionData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

/** A transaction whose documents must be read first: listed, read one after the other, then submitted with the review times. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForceReadTest {
    AppSession session;
    ActivityController<MEPChatActivity> chat;
    ActivityController<HalfFlowDetailActivity> documents;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "read-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Rae", "Do");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (documents != null) {
            documents.pause().stop().destroy();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    static String upload(String chatId, String name) throws Exception {
        BinderObject board = new BinderObject();
        board.setObjectId(chatId);
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        SdkUser.Result<BinderFile> uploaded = new SdkUser.Result<>();
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), name, false, uploaded);
        AppSession.await(() -> !uploaded.values.isEmpty());
        return uploaded.values.get(0).getId();
    }

    static JsonObject document(int id, String name, String fileId, String mandatory) {
        JsonObject doc = new JsonObject();
        doc.addProperty("document_id", String.valueOf(id));
        doc.addProperty("order_no", String.valueOf(id));
        doc.addProperty("document_name", name);
        doc.addProperty("document_file_id", fileId);
        doc.addProperty("is_review_mandatory", mandatory);
        return doc;
    }

    @Test
    public void documentsAreReadInTurnAndTheirReviewGoesWithTheAcceptance() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Loan " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        String chatId = ((Chat) created.values.get(0)).getId();
        String terms = upload(chatId, "terms.pdf");
        String fees = upload(chatId, "fees.pdf");
        String payload = "{\"txn_id\":\"txn-read\",\"button_id\":\"button_accept\",\"instruction_type\":\"PAYMENT\",\"labels\":{},"
                + "\"configs\":{\"is_force_read\":true,\"is_status_update_applicable\":true},"
                + "\"status_update\":{\"status\":\"ACCEPTED\",\"failed_status\":\"FAILED\"}}";
        // The transaction's step on the chat server: its second action carries the accept button's payload.
        JsonRequest step = new JsonRequest("CREATE_TRANSACTION_STEP");
        step.setRequestId(UUID.randomUUID().toString());
        step.setObjectId(chatId);
        step.addDataItem("actions", "[{\"id\":\"button_decline\"},{\"id\":\"button_accept\",\"payload\":" + JsonParser.parseString(payload) + "}]");
        String stepId = SdkFactory.getBinderSdk().sendRequest(step, null).getDatas().stringValueWithKey("id");
        JsonObject transaction = new JsonObject();
        JsonArray docs = new JsonArray();
        docs.add(document(1, "Terms", terms, "y"));
        docs.add(document(2, "Fees", fees, "n"));
        transaction.add("documents", docs);
        session.gateway.transactions.put("txn-read", transaction);

        TransactionDocFragment reading = openDocuments(chatId, 7L, stepId, payload);
        List<String> rows = new ArrayList<>();
        for (Object row : reading.adapter.documents) {
            rows.add(((TransactionDocDetailResponse.DataBean) row).getDocumentName());
        }
        assertEquals(List.of(reading.getString(R.string.mandatory_documents), "Terms",
                reading.getString(R.string.other_documents), "Fees"), rows);
        assertFalse(reading.submitButton.isEnabled());
        // The other documents wait until the mandatory one is read.
        assertFalse(((TransactionDocDetailResponse.DataBean) reading.adapter.documents.get(3)).isReadable());

        // Each document opens in the page viewer, whose acknowledgement comes back as read.
        ShadowActivity shadow = shadowOf(documents.get());
        for (int row : new int[]{1, 3}) {
            assertTrue(((TransactionDocDetailResponse.DataBean) reading.adapter.documents.get(row)).isReadable());
            // The row as the list binds it (the half-screen host lays nothing out here).
            DocumentViewHolder holder = (DocumentViewHolder) reading.adapter.createViewHolder(reading.recyclerView, 0);
            reading.adapter.bindViewHolder(holder, row);
            assertEquals(View.VISIBLE, holder.actionButton.getVisibility());
            holder.actionButton.performClick();
            Intent viewer = shadow.getNextStartedActivityForResult().intent;
            TransactionData read = new TransactionData(chatId, 7L, stepId, "button_accept", null, false);
            read.setForceReadCheckedDone(true);
            Intent result = new Intent().putExtra("read_time", 1000L + row)
                    .putExtra("read_file_id", row == 1 ? terms : fees).putExtra("read_result", read);
            shadow.receiveResult(viewer, Activity.RESULT_OK, result);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reading.submitButton.isEnabled());

        // Submitting (past the chat's two-second guard against double taps) accepts the transaction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        reading.submitButton.performClick();
        AppSession.await(() -> transaction.has("status"));
        assertEquals("ACCEPTED", transaction.get("status").getAsString());
        List<String> reviewed = new ArrayList<>();
        for (JsonElement review : transaction.getAsJsonArray("document_review_details")) {
            reviewed.add(review.getAsJsonObject().get("document_file_id").getAsString());
        }
        assertEquals(List.of(terms, fees), reviewed);
    }

    @Test
    public void aLongListOfDocumentsSharingOneOrderNumberIsListedMandatoryFirst() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Loan " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        String chatId = ((Chat) created.values.get(0)).getId();
        String payload = "{\"txn_id\":\"txn-many\",\"button_id\":\"button_accept\",\"instruction_type\":\"PAYMENT\",\"labels\":{},"
                + "\"configs\":{\"is_force_read\":true}}";
        // Thirty documents, all with order number 1; every third one must be read.
        JsonObject transaction = new JsonObject();
        JsonArray docs = new JsonArray();
        for (int i = 1; i <= 30; i++) {
            JsonObject doc = document(i, "Doc " + i, "file-" + i, i % 3 == 1 ? "y" : "n");
            doc.addProperty("order_no", "1");
            docs.add(doc);
        }
        transaction.add("documents", docs);
        session.gateway.transactions.put("txn-many", transaction);

        TransactionDocFragment reading = openDocuments(chatId, 8L, "step-many", payload);
        // The mandatory title and its 10 documents, then the other title and its 20.
        List<String> rows = new ArrayList<>();
        for (Object row : reading.adapter.documents) {
            TransactionDocDetailResponse.DataBean doc = (TransactionDocDetailResponse.DataBean) row;
            rows.add(doc.getType() == 1 ? doc.getDocumentName() : doc.getIsReviewMandatory() ? "y" : "n");
        }
        assertEquals(32, rows.size());
        assertEquals(reading.getString(R.string.mandatory_documents), rows.get(0));
        assertEquals(Collections.nCopies(10, "y"), rows.subList(1, 11));
        assertEquals(reading.getString(R.string.other_documents), rows.get(11));
        assertEquals(Collections.nCopies(20, "n"), rows.subList(12, 32));
    }

    /**
     * Opens the chat and taps the transaction's accept button: the documents to read come from the gateway and
     * are listed. (The chat drops a tap within two seconds of the last one, counted from 0: Robolectric's clock
     * starts there.)
     */
    private TransactionDocFragment openDocuments(String chatId, long sequence, String stepId, String payload) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, chatId);
        chat = Robolectric.buildActivity(MEPChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MEPChatActivity screen = chat.get();
        AppSession.await(() -> screen.chatController != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((ChatControllerImpl) screen.chatController).getOnTransactionButtonClickedListener()
                .onAction(null, new TransactionData(chatId, sequence, stepId, "button_accept", payload, false));
        Intent[] list = new Intent[1];
        AppSession.await(() -> (list[0] = shadowOf(screen).getNextStartedActivity()) != null);
        documents = Robolectric.buildActivity(HalfFlowDetailActivity.class, list[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TransactionDocFragment reading = null;
        for (Fragment shown : documents.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof TransactionDocFragment) {
                reading = (TransactionDocFragment) shown;
            }
        }
        return reading;
    }
}
