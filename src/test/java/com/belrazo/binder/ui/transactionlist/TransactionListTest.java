package com.belrazo.binder.ui.transactionlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.FeedItemViewHolder;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.TransactionAttachmentsFragment;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.flow.transaction.TransactionDetailsFragment;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;

import app.secure.StringLookup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The transaction list: transactions come only from the server (no client request makes one); those
 * with a step waiting on the user are counted on the chat and listed on its transactions screen, where a
 * tap opens one; a
 * transaction opened from its row in the chat lists its references' files as its attachments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransactionListTest {
    private ActivityController<BinderActivity> chat;
    private ActivityController<MXStackActivity> list;
    private ActivityController<MXStackActivity> details;
    private MxBinderSdkCoreWrapper server;
    private SdkUser ann;
    private SdkUser.Result<UserBinder> started;

    @After
    public void signOut() {
        if (details != null) {
            details.destroy();
        }
        if (list != null) {
            list.destroy();
        }
        if (chat != null) {
            chat.destroy();
        }
        if (server != null) {
            server.cleanup();
        }
        SdkUser.signOut();
    }

    /** Ann, signed in, in a new chat with Bob, whose workflow service (server, signed in as Bob) posts into it: the chat's id. */
    private String chatWithBobsService() throws Exception {
        SdkUser bob = new SdkUser("Bob", "Ray");
        ann = new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.id));
        started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        server = new MxBinderSdkCoreWrapper();
        server.init(null, "test", null, "https://chat.test", null, false, null, null, false, false, null, false, null, null);
        server.sendRequest(new JSONObject().put("type", "LOGIN").put("data", new JSONObject()
                .put("type", "email").put("email", bob.email).put("password", "secret1")).toString(), "login", false);
        return started.values.get(0).getBinderId();
    }

    /** Ann's chat on its screen, as the chat list opens it. */
    private BinderConversationFragment openChat() {
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(started.values.get(0));
        chat = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chat.get().binderFragment.chatFragment;
    }

    private String send(String type, String board, String item, JSONObject data) throws Exception {
        JSONObject req = new JSONObject().put("type", type).put("object_id", board).put("data", data);
        if (item != null) {
            req.put("item_id", item);
        }
        String answer = server.sendRequest(req.toString(), type, false).getResponse();
        return new JSONObject(answer).getJSONObject("data").optString("id");
    }

    @Test
    public void transactionWaitingOnTheUserIsListedOpensFromTheListAndLeavesOnceClosed() throws Exception {
        String board = chatWithBobsService();

        // Bob's workflow service on the server opens a transaction in the chat whose first step is Ann's.
        String transaction = send("CREATE_TRANSACTION", board, null,
                new JSONObject().put("title", "Loan approval").put("is_active", true));
        send("CREATE_TRANSACTION_STEP", board, transaction,
                new JSONObject().put("assignee", ann.id).put("order_number", 1));

        BinderConversationFragment conversation = openChat();
        assertEquals(View.VISIBLE, conversation.transactionHolder.getVisibility());

        conversation.transactionHolder.performClick();
        list = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TransactionListFragment shown = null;
        for (Fragment f : list.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionListFragment) {
                shown = (TransactionListFragment) f;
            }
        }
        assertEquals(1, shown.adapter.getCount());
        assertEquals("Loan approval", ((BinderTransaction) shown.adapter.getItem(0)).getTitle());

        // a tap on it opens its details (the transaction's flow)
        shown.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        details = Robolectric.buildActivity(MXStackActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Loan approval", ((BinderTransaction) ((TransactionDetailsFragment) details.get().getTopFragment()).baseObject).getTitle());

        // Once the server closes it, nothing waits on Ann: it leaves the list.
        send("UPDATE_TRANSACTION", board, transaction, new JSONObject().put("is_active", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown.adapter.getCount());
    }

    @Test
    public void transactionThatExpiresLeavesTheList() throws Exception {
        String board = chatWithBobsService();
        String transaction = send("CREATE_TRANSACTION", board, null,
                new JSONObject().put("title", "Loan approval").put("is_active", true));
        send("CREATE_TRANSACTION_STEP", board, transaction,
                new JSONObject().put("assignee", ann.id).put("order_number", 1));
        openChat().transactionHolder.performClick();
        list = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TransactionListFragment shown = SdkUser.find(list.get().getSupportFragmentManager().getFragments(), TransactionListFragment.class);
        assertEquals(1, shown.adapter.getCount());

        // Expired on the server while its step still waits on Ann: it leaves the list.
        send("UPDATE_TRANSACTION", board, transaction, new JSONObject().put("is_expired", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown.adapter.getCount());
    }

    @Test
    public void transactionOpenedFromItsRowListsItsReferencesFiles() throws Exception {
        // the first commit's R ids (the files' type icons) from the packaged resources, as the app's attach gives them
        StringLookup.attach(RuntimeEnvironment.getApplication());
        String board = chatWithBobsService();

        // Bob's workflow service opens a transaction in the chat with two references, a file each.
        String transaction = send("CREATE_TRANSACTION", board, null, new JSONObject().put("title", "Loan approval").put("is_active", true));
        for (String name : new String[] {"Terms", "Schedule"}) {
            String file = send("CREATE_FILE", board, null, new JSONObject().put("name", name).put("type", "whiteboard"));
            send("CREATE_TRANSACTION_REFERENCE", board, transaction, new JSONObject().put("files", new JSONArray().put(file)));
        }

        BinderConversationFragment conversation = openChat();
        ListView rows = conversation.listView;
        int row = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof DecoratedFeed && ((DecoratedFeed) rows.getItemAtPosition(i)).type == 29) {
                row = i;
            }
        }
        // a tap on the transaction's row opens its details
        View view = rows.getAdapter().getView(row, null, rows);
        ((FeedItemViewHolder) view.getTag()).richTextView.performClick();
        list = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((TransactionDetailsFragment) list.get().getTopFragment()).onAttachmentItemClick();
        shadowOf(Looper.getMainLooper()).idle();
        TransactionAttachmentsFragment attachments = (TransactionAttachmentsFragment) list.get().getTopFragment();
        assertEquals(2, attachments.adapter.getItemCount());
    }
}
