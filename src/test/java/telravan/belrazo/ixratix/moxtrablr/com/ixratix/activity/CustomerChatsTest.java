package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrazo.binder.ui.conversation.BinderFragment;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.model.Chat;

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
import java.util.Map;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.NewGroupChatFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.TimelineFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** Customers' chats, known by their tags: counted apart on the home, opened with their instructions and services tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerChatsTest {
    AppSession session;
    GatewayStandIn.User customer;
    List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        customer = session.gateway.addUser("cus-" + UUID.randomUUID() + "@example.org", "pw", "Cora", "Vance");
        customer.role = "Customer";
        String me = "rm-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(me, "secret1", "Rob", "Mar", "ACL-FUN-123", "ACL-FUN-61", "ACL-FUN-79", "ACL-FUN-94", "ACL-FUN-129");
        assertNull(session.signIn(me, "secret1").error);
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void aChatWithACustomerMemberCountsAsACustomersChatOnTheHome() throws Exception {
        AppSession.Result<Chat> internal = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Desk " + UUID.randomUUID(), internal);
        AppSession.await(internal::done);
        // The new group chat form, with the customer picked on the picker's customers' tab.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyContainerActivity.launch(host, null, NewGroupChatFragment.class.getName());
        EmptyContainerActivity form = open(EmptyContainerActivity.class, shadowOf(host).getNextStartedActivity());
        NewGroupChatFragment chatForm = (NewGroupChatFragment) form.getSupportFragmentManager().getFragments().get(0);
        chatForm.getView().findViewById(R.id.inviteRelativeLayout).performClick();
        screens.add(AppSession.pickContact(form, customer.uniqueId, true));
        AppSession.await(() -> chatForm.contactAdapter.getCount() > 0);
        String topic = "Cora " + UUID.randomUUID();
        ((EditText) form.findViewById(R.id.conversationEditText)).setText(topic);
        chatForm.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(form::isFinishing);

        new MEPTimelineInteractorImpl().showTimeline(host);
        MEPMainActivity home = open(MEPMainActivity.class, shadowOf(host).getNextStartedActivity());
        TimelineFragment timeline = (TimelineFragment) home.currentFragment;
        AppSession.await(() -> timeline.chatAdapter.getItemCount() == 2);
        // All, Customers: the customers' filter lists the customer's chat alone.
        timeline.filterList.performItemClick(null, 1, 0);
        AppSession.await(() -> timeline.chatAdapter.getItemCount() == 1);
        assertEquals(1, timeline.chatAdapter.getItemCount());
        assertEquals(topic, ((Session) timeline.chatAdapter.sessions.get(0)).chat.getTopic());
        assertEquals(home.getString(R.string.filter_customers) + "(1)", timeline.filterText.getText().toString());
    }

    @Test
    public void aCustomerChatTaggedForInstructionsAndServicesOpensWithThoseTabs() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Cora " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        Chat chat = (Chat) created.values.get(0);
        AppSession.Result<Void> tagged = new AppSession.Result<>();
        chat.getChatDetail().setTags(Map.of("CustomerBinder", "yes", "is_instructions_appl", "y", "is_services_appl", "y"), tagged);
        AppSession.await(tagged::done);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, chat.getId());
        MEPChatActivity screen = open(MEPChatActivity.class, shadowOf(host).getNextStartedActivity());
        AppSession.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.chat_frame) != null);
        RadioGroup tabs = ((BinderFragment) screen.getSupportFragmentManager().findFragmentById(R.id.chat_frame)).tabGroup;
        // After the chat's own tabs: Instructions and Services, each a web page of the organisation's, for this chat.
        List<String> extra = new ArrayList<>();
        for (int i = tabs.getChildCount() - 2; i < tabs.getChildCount(); i++) {
            ChatController.ChatTab tab = (ChatController.ChatTab) tabs.getChildAt(i).getTag(com.belrazo.binder.R.id.tag_key_1);
            extra.add(((RadioButton) tabs.getChildAt(i)).getText() + " " + tab.getFragment().getArguments().getString("destination_url"));
        }
        String query = "?binderId=" + chat.getId();
        assertEquals(List.of(screen.getString(R.string.tabtitle_transaction) + " " + session.gateway.baseUrl() + "pages/loadTransactions" + query,
                screen.getString(R.string.tabtitle_service) + " " + session.gateway.baseUrl() + "pages/services" + query), extra);
    }

    @Test
    public void pingInACustomersChatReachesItsCustomer() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Cora " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        Chat chat = (Chat) created.values.get(0);
        AppSession.Result<Void> tagged = new AppSession.Result<>();
        chat.getChatDetail().setTags(Map.of("CustomerBinder", "yes"), tagged);
        AppSession.Result<Void> invited = new AppSession.Result<>();
        chat.getChatDetail().inviteMembers(null, List.of(customer.uniqueId), invited);
        AppSession.await(() -> tagged.done() && invited.done());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, chat.getId());
        MEPChatActivity screen = open(MEPChatActivity.class, shadowOf(host).getNextStartedActivity());
        AppSession.await(() -> screen.btnPing.getVisibility() == View.VISIBLE);
        // The ping button pings the chat's member who is a customer.
        screen.btnPing.performClick();
        AppSession.await(() -> !customer.notifications.isEmpty());
        assertEquals(1, customer.notifications.size());
        assertEquals("ping", customer.notifications.get(0).get("type").getAsString());
        assertEquals(ChatClient.getMyProfile().getUniqueId(), customer.notifications.get(0).get("from").getAsString());
    }
}
