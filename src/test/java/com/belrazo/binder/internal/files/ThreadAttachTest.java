package com.belrazo.binder.internal.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ActionItem2;
import com.belrazo.binder.internal.FileEntry;
import com.belrazo.binder.internal.ImportFolderFragment;
import com.belrazo.binder.internal.PrimaryFolderActivity;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.SelectBinderFragment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** A thread's attach menu: two of the chat's files, or two files of local storage, attached to a to-do's details or a message's thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadAttachTest {
    private ActivityController<BinderActivity> chatScreen;
    private ActivityController<MXStackActivity> detailScreen;
    private ActivityController<MXStackActivity> pickerScreen;
    private BinderFeedsInteractorImpl feeds;

    @After
    public void signOut() {
        for (ActivityController<?> screen : new ActivityController<?>[] {pickerScreen, detailScreen, chatScreen}) {
            if (screen != null) {
                screen.destroy();
            }
        }
        if (feeds != null) {
            feeds.cleanup();
        }
        SdkUser.signOut();
    }

    /** The chat's interactor of feeds (cleaned up after the test). */
    private BinderFeedsInteractorImpl feeds(UserBinder chat) {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        return feeds;
    }

    /** A to-do of the chat, its details opened from the chat; the entry of their + menu clicked opens its picker. */
    private BinderTodo openAttachEntry(UserBinder chat, int entryId) {
        SdkUser.Result<BinderTodo> todo = new SdkUser.Result<>();
        feeds(chat).createTodo("Pay the invoice", null, null, todo);
        openAttachEntry(chat, screen -> screen.binderFragment.openTodoOrFlow(todo.values.get(0), true), entryId);
        return todo.values.get(0);
    }

    /** The chat's screen, where open starts a thread's details; the entry of their + menu clicked opens its picker. */
    private void openAttachEntry(UserBinder chat, Consumer<BinderActivity> open, int entryId) {
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        open.accept(chatScreen.get());
        detailScreen = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(chatScreen.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = detailScreen.get().getTopFragment();

        detail.getView().findViewById(R.id.iv_addbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FileImportFragment menu = SdkUser.find(detail.getChildFragmentManager().getFragments(), FileImportFragment.class);
        for (ActionItem2 item : menu.adapter.items) {
            if (item.itemId == entryId) {
                item.listener.onClick(menu.getView());
            }
        }
        pickerScreen = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(detailScreen.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** q1.pdf and q2.pdf in the device's storage, which is Ann's primary folder. */
    private static void twoLocalFiles() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        Files.write(new File(storage, "q1.pdf").toPath(), new byte[] {'%', 'P', 'D', 'F'});
        Files.write(new File(storage, "q2.pdf").toPath(), new byte[] {'%', 'P', 'D', 'F'});
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PrimaryFolderActivity.PRIMARY_FOLDER, storage.getPath()).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AndroidUtils.getReadStoragePermissions());
    }

    /** The two files of local storage checked in the picker, then imported. */
    private void importLocalFiles() {
        ListView list = ((ImportFolderFragment) pickerScreen.get().getTopFragment()).listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FileEntry) list.getAdapter().getItem(i)).name.startsWith("q")) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        pickerScreen.get().findViewById(R.id.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoFilesOfTheChatPickedOnTheAttachMenuAreAttached() throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        importer.init(board);
        importer.createWhiteboardFile(null, 0, 0, "Plan", false, new SdkUser.Result<BinderFile>());
        importer.createWhiteboardFile(null, 0, 0, "Budget", false, new SdkUser.Result<BinderFile>());
        // the menu's entry for the chats' files: the chat, then its two files
        BinderTodo todo = openAttachEntry(chat, 12);
        SelectBinderFragment chats = (SelectBinderFragment) pickerScreen.get().getTopFragment();
        chats.onListItemClick(chats.getListView(), null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SelectFilesFragment files = (SelectFilesFragment) pickerScreen.get().getTopFragment();
        // its rows: a heading, then the files
        files.onFileCellSelected(null, 1, 1, true);
        files.onFileCellSelected(null, 2, 2, true);
        pickerScreen.get().findViewById(R.id.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, todo.getReferences().size());
    }

    @Test
    public void twoFilesOfLocalStorageImportedOnTheAttachMenuAreAttached() throws Exception {
        new SdkUser("Ann", "Lee");
        twoLocalFiles();
        BinderTodo todo = openAttachEntry(SdkUser.newChat("Project"), 5);
        importLocalFiles();

        assertEquals(2, todo.getReferences().size());
    }

    @Test
    public void twoFilesOfLocalStorageImportedInAMessagesThreadAreItsAttachments() throws Exception {
        new SdkUser("Ann", "Lee");
        twoLocalFiles();
        UserBinder chat = SdkUser.newChat("Project");
        SdkUser.Result<BinderFeed> message = new SdkUser.Result<>();
        feeds(chat).sendTextMessage("Hull survey due", null, null, null, message);
        // the message's Reply opens its thread
        openAttachEntry(chat, screen -> Navigator.navigateToFlow(screen, message.values.get(0), true), 5);
        importLocalFiles();

        Set<String> names = new HashSet<>();
        for (FlowReference reference : message.values.get(0).getFlow().getReferences()) {
            names.add(((BinderFile) reference.files.get(0)).getName());
        }
        assertEquals(Set.of("q1.pdf", "q2.pdf"), names);
    }
}
