package com.belrazo.binder.ui.chooser.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.util.UIDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The file chooser: a chat's folders and files are listed, and a file picked there is the selection its Add button hands on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectFilesTest {
    private ActivityController<MXStackActivity> chooser;

    @After
    public void signOut() {
        if (chooser != null) {
            chooser.destroy();
        }
        SdkUser.signOut();
    }

    @Test
    public void chatsFolderAndFileAreListedAndThePickedFileIsSelected() throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl folders = new BinderFileFolderInteractorImpl();
        folders.init(board, null, null);
        folders.createFolder("Invoices", null, new SdkUser.Result<>());
        folders.cleanup();
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "report.pdf", false, new SdkUser.Result<>());

        // As the page viewer's file selector opens it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("binder_id", chat.getBinderId());
        UIDevice.showAdaptiveUI(host, Navigator.getActivity(Navigator.STACK_ACTIVITY), SelectFilesFragment.class.getName(), args, "SelectFilesFragment");
        chooser = Robolectric.buildActivity(MXStackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SelectFilesFragment screen = null;
        for (Fragment shown : chooser.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof SelectFilesFragment) {
                screen = (SelectFilesFragment) shown;
            }
        }

        List<String> listed = new ArrayList<>();
        int fileRow = -1;
        for (int i = 0; i < screen.adapter.items.size(); i++) {
            DecoratedFile item = screen.adapter.items.get(i);
            if (item.getSource() instanceof BinderFolder) {
                listed.add(((BinderFolder) item.getSource()).getName());
            } else if (item.getSource() instanceof BinderFile) {
                listed.add(((BinderFile) item.getSource()).getName());
                fileRow = i;
            }
        }
        assertEquals(List.of("Invoices", "report.pdf"), listed);

        screen.onFileCellSelected(null, fileRow, fileRow, true);
        assertEquals(1, screen.getSelectedFiles().size());
        assertEquals("report.pdf", ((BinderFile) screen.getSelectedFiles().get(0).getSource()).getName());
        chooser.get().findViewById(R.id.btn_right_text).performClick();
        assertTrue(chooser.get().isFinishing());
    }
}
