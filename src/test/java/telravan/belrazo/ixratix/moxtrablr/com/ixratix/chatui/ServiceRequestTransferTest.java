package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactPickerFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** A service request's chat settings: Transfer hands it to a colleague of its pool, who accepts it; End conversation completes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceRequestTransferTest {
    AppSession session;
    GatewayStandIn.User colleague;
    GatewayStandIn.Relationship request;
    ActivityController<MEPChatActivity> chat;
    ActivityController<EmptyContainerActivity> settingsScreen;
    ActivityController<HalfFlowDetailActivity> transferScreen;
    ActivityController<MEPMainActivity> home;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "sr-" + UUID.randomUUID() + "@example.org";
        // may open a chat's settings
        GatewayStandIn.User me = session.gateway.addUser(user, "secret1", "Sam", "Ra", "ACL-FUN-42");
        colleague = session.gateway.addUser("col-" + UUID.randomUUID() + "@example.org", "secret1", "Ravi", "Mehta");
        session.gateway.pools.put("POOL-1", List.of(me, colleague));
        assertNull(session.signIn(user, "secret1").error);
        // The customer's request, assigned to the user: its chat is the user's.
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Request " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        GatewayStandIn.User customer = session.gateway.addUser("cus-" + UUID.randomUUID() + "@example.org", "pw", "Zoe", "Park");
        request = session.gateway.addRelationship(customer, me, ((Chat) created.values.get(0)).getId());
        request.serviceRequestId = "SR-" + UUID.randomUUID();
        request.poolId = "POOL-1";
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : new ActivityController<?>[] {home, transferScreen, settingsScreen, chat}) {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
        }
        session.signOut();
        session.close();
    }

    /** Opens the request's chat and its settings from the chat's title, as the user does. */
    BinderMembersFragment openSettings() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, request.binderId);
        chat = Robolectric.buildActivity(MEPChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        AppSession.await(() -> chat.get().binderConfig != null);
        chat.get().titleLayout.performClick();
        settingsScreen = Robolectric.buildActivity(EmptyContainerActivity.class,
                shadowOf(chat.get()).getNextStartedActivityForResult().intent).setup();
        BinderMembersFragment settings = (BinderMembersFragment) settingsScreen.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, settings.serviceActions.getVisibility());
        return settings;
    }

    @Test
    public void requestGoesToAColleaguePickedFromItsPoolWhoAcceptsIt() throws Exception {
        // Transfer lists the pool's colleagues; the one picked gets the request.
        openSettings().transferButton.performClick();
        // Robolectric lists every start, the chat's own too: the transfer screen is the one asked for its result (4353).
        AppSession.await(() -> shadowOf(settingsScreen.get()).peekNextStartedActivityForResult() != null
                && shadowOf(settingsScreen.get()).peekNextStartedActivityForResult().requestCode == 4353);
        Intent transferAsked = shadowOf(settingsScreen.get()).getNextStartedActivityForResult().intent;
        // a device starts it only as a declared screen
        assertNotNull(settingsScreen.get().getPackageManager().resolveActivity(transferAsked, 0));
        transferScreen = Robolectric.buildActivity(HalfFlowDetailActivity.class, transferAsked).setup();
        AppSession.await(() -> transferScreen.get().getSupportFragmentManager().findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT) != null);
        TransferSrFragment transfer = (TransferSrFragment) transferScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        transfer.getView().findViewById(R.id.inviteRelativeLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactPickerFragment picker = null;
        for (Object shown : transferScreen.get().getSupportFragmentManager().getFragments()) {
            picker = shown instanceof ContactPickerFragment ? (ContactPickerFragment) shown : picker;
        }
        ContactPickerFragment pool = picker;
        AppSession.await(() -> AppSession.row(pool, colleague.uniqueId) != null);
        AppSession.row(pool, colleague.uniqueId).slideContent.performClick();
        pool.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        transfer.getView().findViewById(R.id.btn_transfer).performClick();
        AppSession.await(() -> transferScreen.get().isFinishing());
        assertEquals(colleague.uniqueId, session.gateway.transfers.get(request.serviceRequestId).get("rm_unique_id").getAsString());

        // The colleague's timeline offers the chat to accept; accepting it makes the request theirs.
        session.signOut();
        assertNull(session.signIn(colleague.username, "secret1").error);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MEPTimelineInteractorImpl().showTimeline(host);
        home = Robolectric.buildActivity(MEPMainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TimelineFragment timeline = (TimelineFragment) home.get().currentFragment;
        AppSession.await(() -> row(timeline) != null);
        SessionViewHolder row = row(timeline);
        assertEquals(View.VISIBLE, row.acceptButton.getVisibility());
        row.acceptButton.performClick();
        AppSession.await(() -> session.gateway.transfers.get(request.serviceRequestId).has("status")
                && ChatClient.getClientDelegate().createChatRepo().getChatById(request.binderId).isAccepted());
        assertEquals("accepted", session.gateway.transfers.get(request.serviceRequestId).get("status").getAsString());
        assertTrue(ChatClient.getClientDelegate().createChatRepo().getChatById(request.binderId).isAccepted());
    }

    /** The timeline's row of the request's chat, laid out, or null while not listed. */
    SessionViewHolder row(TimelineFragment timeline) {
        for (int i = 0; i < timeline.chatAdapter.sessions.size(); i++) {
            Session session = (Session) timeline.chatAdapter.sessions.get(i);
            if (!session.isMeet && request.binderId.equals(session.chat.getId())) {
                timeline.chatList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                timeline.chatList.layout(0, 0, 1080, 1920);
                return (SessionViewHolder) timeline.chatList.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    @Test
    public void endConversationCompletesTheRequest() throws Exception {
        openSettings().endConvButton.performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppSession.await(() -> request.completed);
        assertTrue(request.completed);
    }
}
