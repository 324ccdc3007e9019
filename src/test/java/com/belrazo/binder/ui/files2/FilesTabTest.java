package com.belrazo.binder.ui.files2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The chat's Files tab: a folder named in its create-folder dialog is created on the core, opened, and listed in its parent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilesTabTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void folderNamedInTheDialogIsCreatedOpenedAndListed() {
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(BinderActivityTest.newChat("Project"));
        Intent open = new Intent().putExtra("UserBinderVO", Parcels.wrap(vo));
        BinderActivity screen = Robolectric.buildActivity(BinderActivity.class, open).setup().get();
        screen.findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilesFragment files = screen.binderFragment.filesFragment;

        files.showCreateFolderDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Invoices");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The new folder is opened.
        assertEquals("Invoices", files.folderNameText.getText().toString());
        files.getView().findViewById(R.id.btn_back_to_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> folders = new ArrayList<>();
        for (int i = 0; i < files.filesAdapter.items.size(); i++) {
            DecoratedFile item = files.filesAdapter.getFile(i);
            if (item.getSource() instanceof BinderFolder) {
                folders.add(((BinderFolder) item.getSource()).getName());
            }
        }
        assertEquals(List.of("Invoices"), folders);
    }

    @Test
    public void fileAlreadyInTheChatOpensInThePageViewerWhenTapped() throws Exception {
        UserBinder chat = BinderActivityTest.newChat("Project");
        File upload = File.createTempFile("upload", ".pdf");
        Files.write(upload.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.uploadResourceFile(null, upload.getPath(), "march.pdf", false, null);
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        BinderActivity screen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup().get();
        screen.findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilesFragment files = screen.binderFragment.filesFragment;

        // The file's row, as the list binds it, tapped.
        for (int i = 0; i < files.filesAdapter.items.size(); i++) {
            if ("march.pdf".equals(files.filesAdapter.getFile(i).getName())) {
                RecyclerView.ViewHolder row = files.filesAdapter.createViewHolder(files.recyclerView,
                        files.filesAdapter.getItemViewType(i));
                files.filesAdapter.bindViewHolder(row, i);
                row.itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), started.getComponent().getClassName());
    }
}
