package com.belrazo.binder.internal.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.SelectBinderFragment;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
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

/** Files: a file copied from the chat's Files tab to another chat, picked on the chat and folder pickers, is listed there. */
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
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board(chat), null, null);
        SdkUser.Result<List<BinderFile>> listed = new SdkUser.Result<>();
        files.subscribeSubFiles(null, listed);
        List<String> names = new ArrayList<>();
        for (BinderFile f : listed.values.get(0)) {
            names.add(f.getName());
        }
        files.cleanup();
        return names;
    }

    @Test
    public void copiedFileIsListedInTheChatPicked() throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder project = SdkUser.newChat("Project");
        UserBinder archive = SdkUser.newChat("Archive");
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board(project));
        SdkUser.Result<BinderFile> uploaded = new SdkUser.Result<>();
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "report.pdf", false, uploaded);

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(project);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        BinderActivity screen = chatScreen.get();
        screen.findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilesFragment files = screen.binderFragment.filesFragment;
        files.copyFiles(new ArrayList<>(uploaded.values));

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
}
