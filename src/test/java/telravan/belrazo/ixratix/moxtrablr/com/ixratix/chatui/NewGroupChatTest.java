package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** The new group chat screen: a colleague picked in the contact picker, the chat named and created (with a cover picked), then opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewGroupChatTest {
    AppSession session;
    GatewayStandIn.User colleague;
    ActivityController<EmptyContainerActivity> controller;
    ActivityController<MEPEmptyFragmentActivity> picker;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        colleague = session.gateway.addUser("grp-" + UUID.randomUUID() + "@example.org", "pw", "Gil", "Ortiz");
        String me = "owner-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(me, "secret1", "Oli", "Par");
        assertNull(session.signIn(me, "secret1").error);
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
    }

    @After
    public void tearDown() throws Exception {
        if (picker != null) {
            picker.pause().stop().destroy();
        }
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

    /** Opens the new group chat screen as the timeline's "new conversation" menu does; returns its form. */
    NewGroupChatFragment open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyContainerActivity.launch(host, null, NewGroupChatFragment.class.getName());
        controller = Robolectric.buildActivity(EmptyContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return (NewGroupChatFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** The colleague picked, the chat named and created: the chat opened once the screen closes. */
    Chat create(NewGroupChatFragment form, String topic) throws Exception {
        EmptyContainerActivity screen = controller.get();
        // The invite row opens the contact picker (colleagues only: no customer rights); the colleague's
        // row is ticked and the picker hands the pick back.
        form.getView().findViewById(R.id.inviteRelativeLayout).performClick();
        picker = AppSession.pickContact(screen, colleague.uniqueId);
        AppSession.await(() -> form.contactAdapter.getCount() > 0);
        assertEquals("Gil Ortiz", ((BinderPeople) form.contactAdapter.getItem(0)).getTitle());

        ((EditText) screen.findViewById(R.id.conversationEditText)).setText(topic);
        form.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(() -> screen.isFinishing() && audited("CHAT_CREATED_NEW", topic));

        assertTrue(screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), opened.getComponent().getClassName());
        return ChatClient.getClientDelegate().createChatRepo().getChatById(opened.getStringExtra("binderid"));
    }

    @Test
    public void groupChatWithAPickedColleagueIsCreatedAndOpened() throws Exception {
        String topic = "Team " + UUID.randomUUID();
        Chat chat = create(open(), topic);
        assertNotNull(chat);
        assertEquals(topic, chat.getTopic());
        assertTrue(audited("CHAT_CREATED_NEW", colleague.uniqueId));
    }

    @Test
    public void aCoverPickedForANewGroupChatIsItsCover() throws Exception {
        NewGroupChatFragment form = open();
        // The cover's row opens the gallery; the photo picked and cropped shows as the cover.
        form.getView().findViewById(R.id.layout_cover_upload_LinearLayout).performClick();
        AppSession.pickPhoto(controller.get());
        assertNotNull(form.coverBitmap);

        Chat chat = create(form, "Covered " + UUID.randomUUID());
        assertArrayEquals(Files.readAllBytes(new File(session.app.getCacheDir(), "chat_cover.png").toPath()), AppSession.cover(chat));
    }

    @Test
    public void aCoverThatFailsToUploadIsToldAndTheNewChatStillOpens() throws Exception {
        NewGroupChatFragment form = open();
        EmptyContainerActivity screen = controller.get();
        form.getView().findViewById(R.id.layout_cover_upload_LinearLayout).performClick();
        AppSession.pickPhoto(screen);
        // Nothing answers at the chat service's API domain, so the cover's upload fails.
        PreferenceManager.setBelrazoApiDomain(session.app, "http://127.0.0.1:1");

        form.getView().findViewById(R.id.inviteRelativeLayout).performClick();
        picker = AppSession.pickContact(screen, colleague.uniqueId);
        AppSession.await(() -> form.contactAdapter.getCount() > 0);
        String topic = "Uncovered " + UUID.randomUUID();
        ((EditText) screen.findViewById(R.id.conversationEditText)).setText(topic);
        form.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(() -> !form.progressDialog.isShowing());
        assertFalse(form.progressDialog.isShowing());
        assertTrue(audited("CHAT_CREATED_NEW", topic));

        // The warning's button opens the chat made.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(topic, ChatClient.getClientDelegate().createChatRepo().getChatById(opened.getStringExtra("binderid")).getTopic());
    }
}
