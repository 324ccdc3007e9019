package com.belrazo.binder.internal.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.SelectBinderFragment;
import com.belrazo.binder.internal.SelectFolderFragment;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Files: a file copied or moved from the chat's Files tab, to the chat and folder picked on the pickers, is listed there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CopyFilesTest {
    private ActivityController<BinderActivity> chatScreen;
    private ActivityController<MXStackActivity> pickerScreen;

    @After
    public void signOut() {
        if (pickerScreen != null) {
            pickerScreen.destroy();
        }
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
    }

    private static BinderObject board(UserBinder chat) {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        return board;
    }

    private static List<String> fileNames(UserBinder chat) {
        return fileNames(chat, null);
    }

    private static List<String> fileNames(UserBinder chat, BinderFolder folder) {
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board(chat), null, null);
        SdkUser.Result<List<BinderFile>> listed = new SdkUser.Result<>();
        files.subscribeSubFiles(folder, listed);
        List<String> names = new ArrayList<>();
        for (BinderFile f : listed.values.get(0)) {
            names.add(f.getName());
        }
        files.cleanup();
        return names;
    }

    /** A chat with a file, opened on its Files tab. */
    private FilesFragment filesTab(UserBinder chat, List<BinderFile> uploaded) throws Exception {
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board(chat));
        SdkUser.Result<BinderFile> file = new SdkUser.Result<>();
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "report.pdf", false, file);
        uploaded.addAll(file.values);
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        chatScreen.get().findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return chatScreen.get().binderFragment.filesFragment;
    }

    @Test
    public void copiedFileIsListedInTheChatPicked() throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder project = SdkUser.newChat("Project");
        UserBinder archive = SdkUser.newChat("Archive");
        List<BinderFile> uploaded = new ArrayList<>();
        FilesFragment files = filesTab(project, uploaded);
        BinderActivity screen = chatScreen.get();
        files.copyFiles(new ArrayList<>(uploaded));

        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectBinderFragment.class.getName(), pick.getStringExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ));
        pickerScreen = Robolectric.buildActivity(MXStackActivity.class, pick).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SelectBinderFragment chats = (SelectBinderFragment) pickerScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        for (int i = 0; i < chats.getListAdapter().getCount(); i++) {
            if ("Archive".equals(((UserBinder) chats.getListAdapter().getItem(i)).getName())) {
                chats.onListItemClick(chats.getListView(), null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The folder picker of the chat picked: its top folder.
        pickerScreen.get().findViewById(R.id.btn_select_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("report.pdf"), fileNames(archive));
        assertEquals(List.of("report.pdf"), fileNames(project));
    }

    @Test
    public void movedFileLeavesTheTopForTheFolderPicked() throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder project = SdkUser.newChat("Project");
        List<BinderFile> uploaded = new ArrayList<>();
        FilesFragment files = filesTab(project, uploaded);
        files.presenter.createFolder("Invoices");
        shadowOf(Looper.getMainLooper()).idle();
        files.presenter.backToParentFolder();
        shadowOf(Looper.getMainLooper()).idle();
        files.moveFiles(new ArrayList<>(uploaded));

        // The folder picker of this chat: open "Invoices" and pick it.
        Intent pick = shadowOf(chatScreen.get()).getNextStartedActivity();
        pickerScreen = Robolectric.buildActivity(MXStackActivity.class, pick).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SelectFolderFragment folders = (SelectFolderFragment) pickerScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        BinderFolder invoices = null;
        for (int i = 0; i < folders.adapter.items.size(); i++) {
            Object source = ((DecoratedFile) folders.adapter.items.get(i)).getSource();
            if (source instanceof BinderFolder && "Invoices".equals(((BinderFolder) source).getName())) {
                invoices = (BinderFolder) source;
                folders.onFileCellClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        pickerScreen.get().findViewById(R.id.btn_select_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(), fileNames(project));
        assertEquals(List.of("report.pdf"), fileNames(project, invoices));
    }
}
