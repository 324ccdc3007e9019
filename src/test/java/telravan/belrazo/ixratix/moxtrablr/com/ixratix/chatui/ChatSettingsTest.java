package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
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
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;

/** A chat's settings: its members listed, and renaming the chat (audited). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSettingsTest {
    AppSession session;
    ActivityController<EmptyContainerActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "members-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Rae", "Dunn");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    boolean audited(String action, String text) {
        for (JsonObject entry : session.gateway.audits) {
            if (action.equals(entry.get("actionid").getAsString()) && entry.get("body").getAsString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsListTheMembersAndRenameTheChat() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Plans " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        Chat chat = (Chat) created.values.get(0);

        // As the chat screen's settings button does.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToBinderSettings(host, chat, null);
        controller = Robolectric.buildActivity(EmptyContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        EmptyContainerActivity screen = controller.get();
        BinderMembersFragment settings = (BinderMembersFragment) screen.getSupportFragmentManager().getFragments().get(0);
        AppSession.await(() -> settings.peopleAdapter != null && settings.peopleAdapter.getCount() > 0);
        List<String> members = new ArrayList<>();
        for (int i = 0; i < settings.peopleAdapter.getCount(); i++) {
            members.add(((BinderPeople) settings.peopleAdapter.getItem(i)).getUniqueID());
        }
        assertEquals(List.of(ChatClient.getMyProfile().getUniqueId()), members);

        String renamed = "Renamed " + UUID.randomUUID();
        ((EditText) settings.getView().findViewById(R.id.conversationEditText)).setText(renamed);
        settings.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(() -> screen.isFinishing() && audited("CHAT_NAME_CHANGED_NEW", renamed));
        assertTrue(screen.isFinishing());
        assertTrue(audited("CHAT_NAME_CHANGED_NEW", renamed));
        assertEquals(renamed, ChatClient.getClientDelegate().createChatRepo().getChatById(chat.getId()).getTopic());
    }
}
