package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.model.Chat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;

/** The content library: a file picked from the organisation's library is added to the chat it was opened from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentLibraryTest {
    AppSession session;
    ActivityController<MEPChatActivity> chat;
    ActivityController<MEPEmptyFragmentActivity> library;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "lib-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Lia", "Bo", "ACL-FUN-386");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (library != null) {
            library.pause().stop().destroy();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    static String newChat(String topic) throws InterruptedException {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat(topic, created);
        AppSession.await(created::done);
        return ((Chat) created.values.get(0)).getId();
    }

    static List<String> fileNames(String boardId) {
        BinderObject board = new BinderObject();
        board.setObjectId(boardId);
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        SdkUser.Result<List<BinderFile>> listed = new SdkUser.Result<>();
        files.subscribeSubFiles(null, listed);
        List<String> names = new ArrayList<>();
        for (BinderFile f : listed.values.isEmpty() ? List.<BinderFile>of() : listed.values.get(0)) {
            names.add(f.getName());
        }
        files.cleanup();
        return names;
    }

    @Test
    public void fileFromTheLibraryIsAddedToTheChat() throws Exception {
        // The organisation's library: a board on the chat server holding a file.
        String libraryId = newChat("Library " + UUID.randomUUID());
        BinderObject libraryBoard = new BinderObject();
        libraryBoard.setObjectId(libraryId);
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(libraryBoard);
        SdkUser.Result<BinderFile> uploaded = new SdkUser.Result<>();
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "terms.pdf", false, uploaded);
        AppSession.await(() -> !uploaded.values.isEmpty());
        session.gateway.contentLibraryBinderId = libraryId;
        String chatId = newChat("Deal " + UUID.randomUUID());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, chatId);
        chat = Robolectric.buildActivity(MEPChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MEPChatActivity screen = chat.get();
        AppSession.await(() -> screen.chatController != null);

        // The add-file menu's content library entry opens the library's files.
        for (ChatConfig.AddFileEntry entry : screen.chatConfig.getExtraAddFileEntries()) {
            if (entry.getLabelStringRes() == R.string.content_library) {
                entry.getOnClickListener().onClick(new View(screen));
            }
        }
        Intent[] pick = new Intent[1];
        AppSession.await(() -> (pick[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(pick[0]);
        assertEquals("content_library", pick[0].getStringExtra("view"));
        assertEquals(libraryId, pick[0].getBundleExtra("data").getString("binder_id"));

        library = Robolectric.buildActivity(MEPEmptyFragmentActivity.class, pick[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ContentLibraryFragment files = (ContentLibraryFragment) library.get().fragment;
        AppSession.await(() -> !files.adapter.items.isEmpty());
        int fileRow = -1;
        for (int i = 0; i < files.adapter.items.size(); i++) {
            if (files.adapter.items.get(i).getSource() instanceof BinderFile) {
                fileRow = i;
            }
        }
        files.onFileCellSelected(null, fileRow, fileRow, true);
        files.rightButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(library.get()).getResultCode());

        // The pick comes back to the chat, which asks the gateway to add the file.
        shadowOf(screen).receiveResult(pick[0], Activity.RESULT_OK, shadowOf(library.get()).getResultIntent());
        AppSession.await(() -> fileNames(chatId).contains("terms.pdf"));
        assertEquals(List.of("terms.pdf"), fileNames(chatId));
    }
}
