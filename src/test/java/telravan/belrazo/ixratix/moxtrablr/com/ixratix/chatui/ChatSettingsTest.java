package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** A chat's settings: its members listed, renaming the chat and adding a colleague picked (both audited), its cover changed, removing a member; a broadcast channel's details, unsubscribing from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSettingsTest {
    AppSession session;
    ActivityController<EmptyContainerActivity> controller;
    ActivityController<MEPEmptyFragmentActivity> picker;
    ActivityController<MEPChatActivity> chat;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "members-" + UUID.randomUUID() + "@example.org";
        // may invite to group chats, change a group chat's cover and remove its members
        session.gateway.addUser(user, "secret1", "Rae", "Dunn", "ACL-FUN-5", "ACL-FUN-45", "ACL-FUN-6");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (picker != null) {
            picker.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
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

    /** Opens a new group chat's settings (the colleagues named invited to it) as the chat screen's settings button does. */
    BinderMembersFragment openSettings(Chat[] chat, String... invited) throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Plans " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        chat[0] = (Chat) created.values.get(0);
        if (invited.length > 0) {
            AppSession.Result<Void> added = new AppSession.Result<>();
            chat[0].getChatDetail().inviteMembers(null, List.of(invited), added);
            AppSession.await(added::done);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToBinderSettings(host, chat[0], null);
        // (started for a result: the settings hand changes back to the chat)
        controller = Robolectric.buildActivity(EmptyContainerActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        BinderMembersFragment settings = (BinderMembersFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        AppSession.await(() -> settings.peopleAdapter != null && settings.peopleAdapter.getCount() > 0);
        return settings;
    }

    List<String> members(BinderMembersFragment settings) {
        List<String> members = new ArrayList<>();
        for (int i = 0; i < settings.peopleAdapter.getCount(); i++) {
            members.add(((BinderPeople) settings.peopleAdapter.getItem(i)).getUniqueID());
        }
        return members;
    }

    @Test
    public void settingsListTheMembersAndRenameTheChat() throws Exception {
        Chat[] chat = new Chat[1];
        BinderMembersFragment settings = openSettings(chat);
        EmptyContainerActivity screen = controller.get();
        assertEquals(List.of(ChatClient.getMyProfile().getUniqueId()), members(settings));

        String renamed = "Renamed " + UUID.randomUUID();
        ((EditText) settings.getView().findViewById(R.id.conversationEditText)).setText(renamed);
        settings.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(() -> screen.isFinishing() && audited("CHAT_NAME_CHANGED_NEW", renamed));
        assertTrue(screen.isFinishing());
        assertTrue(audited("CHAT_NAME_CHANGED_NEW", renamed));
        assertEquals(renamed, ChatClient.getClientDelegate().createChatRepo().getChatById(chat[0].getId()).getTopic());
    }

    @Test
    public void aCoverPickedInTheSettingsIsTheChatsCover() throws Exception {
        Chat[] chat = new Chat[1];
        BinderMembersFragment settings = openSettings(chat);
        assertNull(AppSession.cover(chat[0]));

        // The cover's row opens the gallery; the photo picked is cropped, uploaded and audited.
        AppSession.await(settings.coverUploadLayout::hasOnClickListeners);
        settings.coverUploadLayout.performClick();
        AppSession.pickPhoto(controller.get());
        AppSession.await(() -> audited("CHAT_COVER_CHANGED_NEW", ""));
        assertTrue(audited("CHAT_COVER_CHANGED_NEW", ""));
        assertArrayEquals(Files.readAllBytes(settings.coverFile.toPath()), AppSession.cover(chat[0]));
    }

    @Test
    public void colleaguePickedInTheSettingsIsAddedToTheChat() throws Exception {
        GatewayStandIn.User colleague = session.gateway.addUser("mem-" + UUID.randomUUID() + "@example.org", "pw", "Hal", "Berg");
        // The colleagues' sync the sign-in starts, run as the system would.
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        Chat[] chat = new Chat[1];
        BinderMembersFragment settings = openSettings(chat);
        EmptyContainerActivity screen = controller.get();

        // The invite row opens the contact picker; the colleague picked is listed with the members.
        AppSession.await(settings.inviteLayout::hasOnClickListeners);
        settings.inviteLayout.performClick();
        picker = AppSession.pickContact(screen, colleague.uniqueId);
        AppSession.await(() -> members(settings).contains(colleague.uniqueId));
        assertEquals(List.of(ChatClient.getMyProfile().getUniqueId(), colleague.uniqueId), members(settings));

        // Done adds the colleague to the chat through the gateway, audits it and closes the settings.
        settings.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(() -> screen.isFinishing() && audited("MEMBER_ADDED_TO_CHAT_NEW", colleague.uniqueId));
        assertTrue(screen.isFinishing());
        assertTrue(audited("MEMBER_ADDED_TO_CHAT_NEW", colleague.uniqueId));
        // The picker returns the members it was handed with the colleague picked; the gateway is asked to add them all.
        assertEquals(Set.of(ChatClient.getMyProfile().getUniqueId(), colleague.uniqueId),
                new HashSet<>(session.gateway.addedMembers.get(chat[0].getId())));
        // and the chat server has the colleague among the chat's members
        assertEquals(List.of(ChatClient.getMyProfile().getUniqueId(), colleague.uniqueId), serverMembers(chat[0]));
    }

    /** The chat's members as the chat server has them (unique ids). */
    static List<String> serverMembers(Chat chat) throws InterruptedException {
        AppSession.Result<List<ChatMember>> read = new AppSession.Result<>();
        chat.getChatDetail().getMembers(read);
        AppSession.await(read::done);
        List<String> members = new ArrayList<>();
        for (Object member : (List<?>) read.values.get(0)) {
            members.add(((ChatMember) member).getUniqueId());
        }
        return members;
    }

    @Test
    public void memberRemovedInTheSettingsIsNoLongerInTheChat() throws Exception {
        GatewayStandIn.User colleague = session.gateway.addUser("rem-" + UUID.randomUUID() + "@example.org", "pw", "Ivo", "Lund");
        Chat[] chat = new Chat[1];
        BinderMembersFragment settings = openSettings(chat, colleague.uniqueId);
        AppSession.await(() -> members(settings).contains(colleague.uniqueId));

        // The colleague's row (rows sit between dividers), then Remove on its menu.
        settings.memberList.getChildAt(2 * members(settings).indexOf(colleague.uniqueId)).performClick();
        ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == 1102) {
                menu.performItemClick(null, i, 1102);
            }
        }
        AppSession.await(() -> !members(settings).contains(colleague.uniqueId));
        // and the chat server no longer has them among the chat's members
        assertEquals(List.of(ChatClient.getMyProfile().getUniqueId()), serverMembers(chat[0]));
        // nor is the chat in the colleague's own list of chats
        session.signOut();
        assertNull(session.signIn(colleague.username, "pw").error);
        assertNull(ChatClient.getClientDelegate().createChatRepo().getChatById(chat[0].getId()));
    }

    @Test
    public void aBroadcastChannelsSettingsShowItsDetailsAloneAndUnsubscribingLeavesIt() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("News " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        String chatId = ((Chat) created.values.get(0)).getId();
        JsonObject details = new JsonObject();
        details.addProperty("channel_name", "Market news");
        details.addProperty("channel_desc", "Daily notes");
        details.addProperty("channel_owner", "Desk");
        details.addProperty("created_at", 1700000000000L);
        details.addProperty("updated_at", 1700000000000L);
        session.gateway.channels.put(chatId, details);

        // The chat's title opens its settings (a channel's for anyone): the channel's details, no members.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, chatId);
        chat = Robolectric.buildActivity(MEPChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        AppSession.await(() -> chat.get().binderConfig != null);
        chat.get().titleLayout.performClick();
        controller = Robolectric.buildActivity(EmptyContainerActivity.class, shadowOf(chat.get()).getNextStartedActivityForResult().intent).setup();
        BinderMembersFragment settings = (BinderMembersFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, settings.channelInfoText.getVisibility());
        assertTrue(settings.channelInfoText.getText().toString().contains("Market news, Daily notes, Desk"));
        assertEquals(View.GONE, settings.memberList.getVisibility());

        // Unsubscribe, Yes: the user leaves the channel's chat; it is no longer theirs, the settings and its screen close.
        settings.actionLayout.performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppSession.await(() -> chat.get().isFinishing() && controller.get().isFinishing());
        assertNull(ChatClient.getClientDelegate().createChatRepo().getChatById(chatId));
        assertTrue(chat.get().isFinishing());
        assertTrue(controller.get().isFinishing());
    }
}
