package com.belrazo.binder.internal.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.ContactFileDetailsFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.DefaultSubclass;
import com.belrazo.binder.internal.DescriptionDialogFragment;
import com.belrazo.binder.internal.FeedItemViewHolder;
import com.belrazo.binder.internal.ForwardBinderFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.TextMessageDetailsFragment;
import com.belrazo.binder.internal.TextMessageEditFragment;
import com.belrazo.binder.internal.TodoDetailsFragmentImpl;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.notification.MXNotificationHandler;
import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.binder.ui.notification.MXPushBaseIntentService;
import com.belrazo.binder.ui.notification.MXRemoteNotificationActivity;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;
import com.belrazo.sdk.chat.impl.ChatImpl;

import org.json.JSONArray;
import org.json.JSONException;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The chat screen: a message typed with a mention is sent, listed and forwarded to another chat; what
 * is posted besides text shows as its own row (a contact card's Save and Details, an email's files, each opening the
 * file and sharing its link); a message's Reply opens its details, where Edit changes it
 * and a reply written joins its thread. A push's sequence scrolls the chat to its message; a to-do reminder's push opens
 * the chat and then the to-do. A sender's name opens their profile, or long pressed mentions them;
 * Cancel beside an upload's progress stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatScreenTest {
    private ChatControllerImpl controller;
    private ActivityController<BinderActivity> chatScreen;
    private ActivityController<MXStackActivity> pickerScreen;
    private ActivityController<MXStackActivity> detailScreen;

    @After
    public void signOut() {
        if (detailScreen != null) {
            detailScreen.destroy();
        }
        if (pickerScreen != null) {
            pickerScreen.destroy();
        }
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        if (controller != null) {
            controller.cleanup();
        }
        SdkUser.signOut();
    }

    private static List<String> texts(UserBinder chat) {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<Collection<BinderFeed>> listed = new SdkUser.Result<>();
        feeds.subscribeAllFeeds(listed);
        List<String> texts = new ArrayList<>();
        for (BinderFeed f : listed.values.get(0)) {
            if (f.getBinderComment() != null) {
                texts.add(f.getBinderComment().getText());
            }
        }
        feeds.cleanup();
        return texts;
    }

    @Test
    public void messageWithAMentionIsSentListedAndForwarded() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        UserBinder chat = started.values.get(0);
        UserBinder other = SdkUser.newChat("Archive");

        // As the app does before it shows a chat: the SDK's controller for it.
        controller = new ChatControllerImpl(new ChatImpl(chat));
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        BinderActivity screen = chatScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        BinderConversationFragment conversation = screen.binderFragment.chatFragment;
        conversation.inputEdit.setText("hello @Bob Ray");
        conversation.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = conversation.listView;
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof DecoratedFeed && ((DecoratedFeed) item).feed.getBinderComment() != null
                    && "hello @Bob Ray".equals(((DecoratedFeed) item).feed.getBinderComment().getText())) {
                position = i;
            }
        }
        assertTrue("sent message listed", position >= 0);
        BinderFeed sent = ((DecoratedFeed) list.getItemAtPosition(position)).feed;
        assertEquals(List.of(bob.id), SdkFactory.getBinderSdk().getPropertyStringArrayValue(
                sent.getObjectId(), sent.getBinderComment().getId(), "mentioned_user_ids"));

        // Forward: the message's menu opens the chat picker; picking "Archive" posts the text there.
        final AdapterView.AdapterContextMenuInfo at = new AdapterView.AdapterContextMenuInfo(null, position, 0);
        RoboMenuItem forward = new RoboMenuItem(103) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return at;
            }
        };
        forward.setGroupId(1);
        conversation.onContextItemSelected(forward);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForwardBinderFragment.class.getName(), pick.getStringExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ));
        pickerScreen = Robolectric.buildActivity(MXStackActivity.class, pick).setup();
        MXStackActivity picker = pickerScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ForwardBinderFragment chats = (ForwardBinderFragment) picker.getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        for (int i = 0; i < chats.getListAdapter().getCount(); i++) {
            if ("Archive".equals(((UserBinder) chats.getListAdapter().getItem(i)).getName())) {
                chats.onListItemClick(chats.getListView(), null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // (chat screens other tests left open hear the pick as well)
        assertTrue(texts(other).contains("hello @Bob Ray"));
    }

    /** The chat's screen, opened as the app opens it: its conversation. */
    private BinderConversationFragment openChat(UserBinder chat) {
        controller = new ChatControllerImpl(new ChatImpl(chat));
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chatScreen.get().binderFragment.chatFragment;
    }

    /** The position of the conversation's first row of this type (DecoratedFeed.type), or -1. */
    private static int row(ListView list, int type) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof DecoratedFeed && ((DecoratedFeed) list.getItemAtPosition(i)).type == type) {
                return i;
            }
        }
        return -1;
    }

    /** Lets a file read in the background (a contact card's) hand its result to the main thread. */
    private static void settle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BinderFile upload(UserBinder chat, String name, String content) throws IOException {
        File file = File.createTempFile("upload", name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        SdkUser.Result<BinderFile> uploaded = new SdkUser.Result<>();
        importer.uploadResourceFile(null, file.getPath(), name, false, uploaded);
        return uploaded.values.get(0);
    }

    @Test
    public void aFileATodoAndAMeetShowTheirRowsAndATappedFileRowOpensTheFile() throws IOException {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        upload(chat, "notes.txt", "minutes");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.createTodo("Pay the invoice", null, null, new SdkUser.Result<>());
        feeds.cleanup();
        long start = System.currentTimeMillis() + 86_400_000L;
        new UserMeetsInteractorImpl().scheduleMeet("Budget review", start, start + 1_800_000L, chat.getBinderId(), null, false, new SdkUser.Result<>());

        BinderConversationFragment conversation = openChat(chat);
        ListView list = conversation.listView;
        // a file's row (8), a to-do's (11), a meet's (9)
        int file = row(list, 8);
        assertTrue("file row", file >= 0);
        assertTrue("to-do row", row(list, 11) >= 0);
        assertTrue("meet row", row(list, 9) >= 0);

        // a tap on the file's row opens the file in the page viewer
        View view = list.getAdapter().getView(file, null, list);
        ((FeedItemViewHolder) view.getTag()).richTextView.performClick();
        Intent opened = shadowOf(chatScreen.get()).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aVCardShowsAsAContactCardWhoseSaveOpensItForTheContactsAndDetailsItsDetails() throws IOException {
        // the SDK keeps its files in this device's app folder, as the app sets it up, not where an earlier test put them
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        SdkFactory.getBinderSdk().init(config);
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        upload(chat, "bob.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob Ray\r\nTEL;TYPE=cell:+1 555 0100\r\nEND:VCARD\r\n");

        BinderConversationFragment conversation = openChat(chat);
        ListView list = conversation.listView;
        int card = row(list, 28);
        assertTrue("contact card row", card >= 0);
        // the row shows the card's name once its file is fetched and read
        View view = list.getAdapter().getView(card, null, list);
        for (int i = 0; i < 100 && ((DecoratedFeed) list.getItemAtPosition(card)).vcard == null; i++) {
            settle();
        }
        assertEquals("Bob Ray", ((FeedItemViewHolder) view.getTag()).richTextView.getText().toString());

        // Save: the card, as a vCard file, handed to the contacts app
        view.findViewById(R.id.btn_chat_row_save_contact).performClick();
        Intent saved = shadowOf(chatScreen.get()).getNextStartedActivity();
        assertEquals("text/x-vcard", saved.getType());
        try (java.io.InputStream in = chatScreen.get().getContentResolver().openInputStream(saved.getData())) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("FN:Bob Ray"));
        }

        view.findViewById(R.id.btn_chat_row_contact_details).performClick();
        detailScreen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chatScreen.get()).getNextStartedActivity()).setup();
        ContactFileDetailsFragment details = (ContactFileDetailsFragment) detailScreen.get().getTopFragment();
        for (int i = 0; i < 100 && details.contact == null; i++) {
            settle();
        }
        assertEquals("Bob Ray", details.nameView.getText().toString());
    }

    @Test
    public void aVCardWhosePhotoIsALinkShowsAsAContactCardAndItsDetails() throws IOException {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        SdkFactory.getBinderSdk().init(config);
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        upload(chat, "bob.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob Ray\r\nPHOTO;VALUE=uri:https://example.com/bob.jpg\r\nEND:VCARD\r\n");

        BinderConversationFragment conversation = openChat(chat);
        ListView list = conversation.listView;
        int card = row(list, 28);
        assertTrue("contact card row", card >= 0);
        View view = list.getAdapter().getView(card, null, list);
        for (int i = 0; i < 100 && ((DecoratedFeed) list.getItemAtPosition(card)).vcard == null; i++) {
            settle();
        }
        assertEquals("Bob Ray", ((FeedItemViewHolder) view.getTag()).richTextView.getText().toString());
        view.findViewById(R.id.btn_chat_row_contact_details).performClick();
        detailScreen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chatScreen.get()).getNextStartedActivity()).setup();
        ContactFileDetailsFragment details = (ContactFileDetailsFragment) detailScreen.get().getTopFragment();
        for (int i = 0; i < 100 && details.contact == null; i++) {
            settle();
        }
        assertEquals("Bob Ray", details.nameView.getText().toString());
    }

    @Test
    public void aSendersNameOpensTheirProfileAndLongPressedMentionsThem() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        SdkUser ann = new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        bob.signIn();
        BinderObject board = new BinderObject();
        board.setObjectId(started.values.get(0).getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.sendTextMessage("hi Ann", null, null, null, new SdkUser.Result<>());
        feeds.cleanup();
        ann.signIn();
        BinderConversationFragment conversation = openChat(started.values.get(0));
        ListView list = conversation.listView;
        TextView name = ((FeedItemViewHolder) list.getAdapter().getView(row(list, 1), null, list).getTag()).headerText;
        assertEquals("Bob Ray", name.getText().toString());

        name.performClick();
        detailScreen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chatScreen.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob Ray", ((DefaultSubclass) detailScreen.get().getTopFragment()).nameView.getText().toString());

        name.performLongClick();
        assertEquals("@Bob Ray ", conversation.inputEdit.getText().toString());
    }

    /** The position of the conversation's row of a feed still uploading (a local one), or -1. */
    private static int uploading(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof DecoratedFeed && !((DecoratedFeed) list.getItemAtPosition(i)).feed.isServerFeed()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void cancelBesideAnUploadsProgressStopsItOnConfirmAndItsRowGoes() throws IOException {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderConversationFragment conversation = openChat(chat);
        // a file of three chunks: a third of it taken, it uploads on while the clock runs
        File film = File.createTempFile("upload", "film.mp4");
        Files.write(film.toPath(), new byte[3 << 20]);
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.uploadResourceFile(null, film.getPath(), "film.mp4", false, new SdkUser.Result<>());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = conversation.listView;
        View row = list.getAdapter().getView(uploading(list), null, list);
        assertEquals(33, ((FeedItemViewHolder) row.getTag()).progressA.getProgress());

        row.findViewById(com.belrazo.binder.R.id.btn_chat_row_cancel_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(chatScreen.get().getString(com.belrazo.binder.R.string.Msg_confirm_cancel_upload),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-1, uploading(list));
        assertEquals("no file made", -1, row(list, 8));
    }

    @Test
    public void anEmailToTheChatShowsItsFilesEachOpeningTheFileAndSharingItsLink() throws IOException {
        SdkUser ann = new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        File notes = File.createTempFile("notes", ".txt");
        Files.write(notes.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        MxBinderSdkCoreWrapper.mailTo(chat.getInnerBinder().getEmailAddress(), ann.email, "Minutes", Map.of("notes.txt", notes.getPath()));
        shadowOf(Looper.getMainLooper()).idle();

        // the email's row: a line for its file, which opens the file in the page viewer
        BinderConversationFragment conversation = openChat(chat);
        ListView list = conversation.listView;
        View view = list.getAdapter().getView(row(list, 8), null, list);
        ViewGroup lines = view.findViewById(R.id.layout_chat_row_email_attachments);
        assertEquals(1, lines.getChildCount());
        View line = lines.getChildAt(0);
        assertEquals("notes.txt", ((TextView) line.findViewById(R.id.tv_chat_row_attachment_name)).getText().toString());
        line.performClick();
        Intent opened = shadowOf(chatScreen.get()).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), opened.getComponent().getClassName());
        BinderFileVO file = Parcels.unwrap(opened.getParcelableExtra("entity"));
        assertEquals("notes.txt", file.toBinderFile().getName());

        // its Share: the share options' Public Link, copied, is the file's public link
        line.findViewById(R.id.btn_chat_row_attachment_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) { // Public Link, then Copy
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            options.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ClipboardManager clipboard = (ClipboardManager) chatScreen.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/view/" + chat.getBinderId() + "/"));
    }

    @Test
    public void aChatsBeginningEditsItsDescriptionAndShowsItsEmailAddress() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderConversationFragment conversation = openChat(chat);
        ListView list = conversation.listView;
        View beginning = list.getAdapter().getView(row(list, 14), null, list);

        // Edit: the description dialog; its Done saves the text as the chat's description
        beginning.findViewById(R.id.btn_beginning_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog editor = (AlertDialog) ((DescriptionDialogFragment) conversation.getParentFragmentManager()
                .findFragmentByTag("descriptionEditor")).getDialog();
        ((EditText) editor.findViewById(R.id.editText)).setText("Quarterly plans");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        assertEquals("Quarterly plans", board.getDescription());

        // Email: the chat's address shown
        beginning.findViewById(R.id.btn_beginning_email).performClick();
        Intent shown = shadowOf(chatScreen.get()).getNextStartedActivity();
        assertEquals(MXAlertDialog.class.getName(), shown.getComponent().getClassName());
        assertTrue(board.getEmailAddress().contains("@"));
        assertEquals(board.getEmailAddress(), shown.getStringExtra("@alert_dialog_param_message@"));
    }

    /** Reply, which the message's menu offers on the conversation's first message: its details. */
    private TextMessageDetailsFragment reply(BinderConversationFragment conversation) {
        ListView list = conversation.listView;
        final AdapterView.AdapterContextMenuInfo at = new AdapterView.AdapterContextMenuInfo(null, row(list, 1), 0);
        ContextMenuBuilder menu = new ContextMenuBuilder(chatScreen.get());
        conversation.contextMenuListener.onCreateContextMenu(menu, list, at);
        assertTrue("Reply offered", menu.findItem(102) != null);
        RoboMenuItem reply = new RoboMenuItem(102) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return at;
            }
        };
        reply.setGroupId(1);
        conversation.onContextItemSelected(reply);
        detailScreen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chatScreen.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (TextMessageDetailsFragment) detailScreen.get().getTopFragment();
    }

    @Test
    public void replyOnAMessageOpensItsDetailsWhereEditChangesIt() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderConversationFragment conversation = openChat(chat);
        conversation.inputEdit.setText("hello");
        conversation.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BinderFeed sent = ((DecoratedFeed) conversation.listView.getItemAtPosition(row(conversation.listView, 1))).feed;
        TextMessageDetailsFragment details = reply(conversation);

        // Edit there: the edit screen's Done saves the new text as the message's
        RoboMenuItem edit = new RoboMenuItem(1001);
        edit.setGroupId(20);
        details.onContextItemSelected(edit);
        shadowOf(Looper.getMainLooper()).idle();
        TextMessageEditFragment editor = (TextMessageEditFragment) detailScreen.get().getTopFragment();
        editor.editText.setText("hello again");
        View done = new View(detailScreen.get());
        done.setId(com.belrazo.binder.R.id.btn_right_text);
        editor.onClick(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello again", sent.getBinderComment().getText());
        assertEquals(List.of("hello again"), texts(chat));
    }

    @Test
    public void copyToInAMessagesDetailsOpensTheChatPickerWithItsText() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderConversationFragment conversation = openChat(chat);
        conversation.inputEdit.setText("hello");
        conversation.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextMessageDetailsFragment details = reply(conversation);

        RoboMenuItem copyTo = new RoboMenuItem(1004);
        copyTo.setGroupId(20);
        details.onContextItemSelected(copyTo);
        Intent pick = shadowOf(detailScreen.get()).getNextStartedActivity();
        assertEquals(ForwardBinderFragment.class.getName(), pick.getStringExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ));
        assertEquals("hello", pick.getBundleExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS).getString("data"));
    }

    @Test
    public void aReplyWrittenInAMessagesDetailsIsListedInItsThreadAndShowsAsAReply() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderConversationFragment conversation = openChat(chat);
        conversation.inputEdit.setText("hello");
        conversation.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextMessageDetailsFragment details = reply(conversation);

        details.inputBox.inputText.setText("hi there");
        details.inputBox.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a comment in the message's thread, and in the chat a reply's row (24), not a new message's (1)
        assertEquals(1, details.adapter.items.size());
        assertEquals("hi there", BinderFeedUtil.getComment(details.adapter.items.get(0).feed).getText());
        int answer = row(conversation.listView, 24);
        assertTrue("reply row", answer >= 0);
        assertEquals("hi there", ((DecoratedFeed) conversation.listView.getItemAtPosition(answer)).feed.getBinderComment().getText());
    }

    @Test
    public void aPushedSequenceScrollsTheChatToItsMessage() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<BinderFeed> sent = new SdkUser.Result<>();
        for (String text : new String[] {"first", "second", "third"}) {
            feeds.sendTextMessage(text, null, null, null, sent);
        }
        // messages deleted before the pushed one is sent: sequences aren't given again
        for (BinderFeed earlier : new ArrayList<>(sent.values)) {
            feeds.deleteFeed(earlier, false, new SdkUser.Result<>());
        }
        feeds.sendTextMessage("fourth", null, null, null, sent);
        feeds.cleanup();
        BinderConversationFragment conversation = openChat(chat);

        // the push's feed_sequence, as the chat's controller hands it on (scrollToFeed)
        chatScreen.get().binderFragment.openFeed(String.valueOf(sent.values.get(3).getSequence()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("fourth", ((BinderFeed) conversation.chatAdapter.anchorEntity).getBinderComment().getText());
    }

    @Test
    public void pullingForOlderMessagesPastAHiddenMeetFeedListsEachMessageOnce() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 35; i++) {
            feeds.sendTextMessage("m" + i, null, null, null, new SdkUser.Result<>());
            expected.add("m" + i);
            if (i == 30) {
                long start = System.currentTimeMillis() + 86_400_000L;
                new UserMeetsInteractorImpl().scheduleMeet("Budget review", start, start + 1_800_000L, chat.getBinderId(), null, false, new SdkUser.Result<>());
            }
        }
        feeds.cleanup();
        // meet feeds other than a pending invitation are turned off: the meet's feed is hidden
        Flaggr.getInstance().disable(R.bool.enable_other_meet_feeds);
        try {
            BinderConversationFragment conversation = openChat(chat);
            // the pull for older messages
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(conversation.refreshLayout, "mListener")).onRefresh();
            shadowOf(Looper.getMainLooper()).idle();

            List<String> listed = new ArrayList<>();
            ListView list = conversation.listView;
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i) instanceof DecoratedFeed
                        && ((DecoratedFeed) list.getItemAtPosition(i)).feed.getBinderComment() != null) {
                    listed.add(((DecoratedFeed) list.getItemAtPosition(i)).feed.getBinderComment().getText());
                }
            }
            assertEquals(expected, listed);
        } finally {
            Flaggr.getInstance().enable(R.bool.enable_other_meet_feeds);
        }
    }

    @Test
    public void aTodoRemindersPushOpensTheTodoInItsChat() throws JSONException {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<BinderTodo> created = new SdkUser.Result<>();
        feeds.createTodo("Pay the invoice", null, null, created);
        feeds.cleanup();
        BinderTodo todo = created.values.get(0);
        JSONObject reminded = new JSONObject().put("object", new JSONObject().put("board", new JSONObject()
                .put("todos", new JSONArray().put(new JSONObject().put("sequence", todo.getSequence())))));
        Intent push = new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE)
                .putExtra(MXNotificationHandler.ACTION_LOC_KEY, "TRMA")
                .putExtra(MXNotificationHandler.BOARD_ID, chat.getBinderId())
                .putExtra("request", reminded.toString());

        // tapped: the chat opens, and once it is up to date, the to-do's details over it
        Intent delivered = shadowOf(MXNotificationHelper.getMXNotifiationIntent(RuntimeEnvironment.getApplication(), push, 7)).getSavedIntent();
        ActivityController<MXRemoteNotificationActivity> tapped = Robolectric.buildActivity(MXRemoteNotificationActivity.class, delivered).setup();
        shadowOf(Looper.getMainLooper()).idle();
        chatScreen = Robolectric.buildActivity(BinderActivity.class, shadowOf(tapped.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        tapped.destroy();
        Intent opened = shadowOf(chatScreen.get()).getNextStartedActivity();
        assertEquals(TodoDetailsFragmentImpl.class.getName(), opened.getStringExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ));
        BinderTodoVO shown = Parcels.unwrap(opened.getBundleExtra("primary_fragment_args").getParcelable("BinderTodoVO"));
        assertEquals(todo.getId(), shown.toBinderTodo().getId());
    }
}
