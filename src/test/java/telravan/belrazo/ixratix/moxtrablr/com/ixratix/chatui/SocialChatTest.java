package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrazo.sdk.ChatClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

/** A social chat (a WhatsApp-like channel) with a customer: the gateway opens it, the chat screen follows with its banner, which invites the customer again, and the organisation's splash message as its header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialChatTest {
    AppSession session;
    ActivityController<EmptyContainerActivity> controller;
    ActivityController<MEPChatActivity> opened;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        session.gateway.socialChannelTypes.add("WHATSAPP");
        String user = "social-" + UUID.randomUUID() + "@example.org";
        // may invite a social chat's customer again
        session.gateway.addUser(user, "secret1", "Sol", "Ba", "ACL-FUN-377");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    @Test
    public void socialChannelWithACustomerOpensItsChat() throws Exception {
        session.gateway.socialBinderSplashMessage = "<p>Replies reach the customer on their channel</p>";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the new-chat menu's "social" item does.
        EmptyContainerActivity.launch(host, null, AddSocialBinderFragment.class.getName());
        controller = Robolectric.buildActivity(EmptyContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        EmptyContainerActivity screen = controller.get();
        AddSocialBinderFragment social = (AddSocialBinderFragment) screen.getSupportFragmentManager().getFragments().get(0);
        AppSession.await(() -> social.contactsAdapter.channels != null);

        // The customer comes back from the contact picker.
        BinderPeople customer = new BinderPeople();
        customer.setUniqueID("cust-9");
        customer.setTitle("Zoe Park");
        social.showSelectedPerson(customer);
        social.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(1, session.gateway.socialChannels.size());
        String binderId = session.gateway.socialChannels.keySet().iterator().next();
        JsonObject channel = session.gateway.socialChannels.get(binderId);
        assertEquals("WHATSAPP", channel.get("type").getAsString());
        assertEquals("cust-9", channel.get("external_unique_id").getAsString());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(binderId, chat.getStringExtra("binderid"));

        // The chat opens with the social banner: the customer is invited, not joined yet; they may be invited again.
        AppSession.await(() -> ChatClient.getClientDelegate().createChatRepo().getChatById(binderId) != null);
        opened = Robolectric.buildActivity(MEPChatActivity.class, chat).setup();
        AppSession.await(() -> opened.get().binderConfig != null);
        assertEquals(View.VISIBLE, opened.get().extraBinderActionLayout.getVisibility());
        assertEquals(View.VISIBLE, opened.get().extraBinderActionButton.getVisibility());
        assertEquals(opened.get().getString(R.string.resent_invite), opened.get().extraBinderActionButton.getText().toString());
        // The organisation's splash message shows as the chat's header, over the chat.
        ViewGroup over = (ViewGroup) opened.get().chatFrame.getParent();
        AppSession.await(() -> over.getChildCount() > 1);
        Snackbar.SnackbarLayout header = (Snackbar.SnackbarLayout) over.getChildAt(1);
        WebView message = (WebView) header.getChildAt(header.getChildCount() - 1);
        assertEquals("<p>Replies reach the customer on their channel</p>", shadowOf(message).getLastLoadData().data);

        // Invite again: the gateway's answer is shown.
        opened.get().extraBinderActionButton.performClick();
        AppSession.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invited again: cust-9 on WHATSAPP", ShadowToast.getTextOfLatestToast());
    }
}
