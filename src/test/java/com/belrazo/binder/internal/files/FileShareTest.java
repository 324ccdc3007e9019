package com.belrazo.binder.internal.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Files: a file's public link, asked for from its menu on the chat's Files tab, is copied for sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileShareTest {
    private ActivityController<BinderActivity> chatScreen;

    @After
    public void signOut() {
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
    }

    /** A chat with a file, opened on its Files tab. */
    private FilesFragment filesTab(UserBinder chat) throws Exception {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "report.pdf", false,
                new SdkUser.Result<BinderFile>());
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        chatScreen.get().findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return chatScreen.get().binderFragment.filesFragment;
    }

    /** The file uploaded, as the Files tab lists it. */
    private static DecoratedFile uploaded(FilesFragment files) {
        for (int i = 0; i < files.filesAdapter.items.size(); i++) {
            if (files.filesAdapter.getFile(i).getSource() instanceof BinderFile) {
                return files.filesAdapter.getFile(i);
            }
        }
        return null;
    }

    /** Picks the entry of the list dialog shown last. */
    private static void choose(int label) {
        ListView list = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null) {
                list = ((AlertDialog) d).getListView();
            }
        }
        assertTrue("a list dialog is shown", list != null);
        ListAdapter entries = list.getAdapter();
        String wanted = RuntimeEnvironment.getApplication().getString(label);
        boolean found = false;
        for (int i = 0; i < entries.getCount() && !found; i++) {
            found = wanted.equals(String.valueOf(entries.getItem(i)));
            if (found) {
                list.performItemClick(null, i, entries.getItemId(i));
            }
        }
        assertTrue(wanted, found);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publicLinkOfAFileIsCopied() throws Exception {
        new SdkUser("Ann", "Lee");
        FilesFragment files = filesTab(SdkUser.newChat("Project"));
        files.showFileActionMenu(uploaded(files));
        choose(R.string.Share);
        choose(R.string.Public_Link);
        choose(R.string.Copy);

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String link = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(link, link.startsWith("https://chat.test/"));

        // The same file shared again has the same link.
        files.showFileActionMenu(uploaded(files));
        choose(R.string.Share);
        choose(R.string.Public_Link);
        clipboard.clearPrimaryClip();
        choose(R.string.Copy);
        assertEquals(link, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }
}
