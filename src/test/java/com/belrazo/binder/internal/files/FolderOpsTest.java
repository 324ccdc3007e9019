package com.belrazo.binder.internal.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderFilesPresenter;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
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

import java.util.ArrayList;
import java.util.List;

/** Files and folders: on the chat's Files tab a folder is created, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FolderOpsTest {
    private ActivityController<BinderActivity> chatScreen;

    @After
    public void signOut() {
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
    }

    private List<BinderFolder> folders() {
        shadowOf(Looper.getMainLooper()).idle();
        List<BinderFolder> folders = new ArrayList<>();
        FilesFragment screen = chatScreen.get().binderFragment.filesFragment;
        for (int i = 0; i < screen.filesAdapter.items.size(); i++) {
            DecoratedFile item = screen.filesAdapter.getFile(i);
            if (item.getSource() instanceof BinderFolder) {
                folders.add((BinderFolder) item.getSource());
            }
        }
        return folders;
    }

    private List<String> folderNames() {
        List<String> names = new ArrayList<>();
        for (BinderFolder f : folders()) {
            names.add(f.getName());
        }
        return names;
    }

    @Test
    public void folderIsCreatedRenamedAndDeleted() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        BinderActivity screen = chatScreen.get();
        screen.findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BinderFilesPresenter files = screen.binderFragment.filesFragment.presenter;

        files.createFolder("Invoices");
        shadowOf(Looper.getMainLooper()).idle();
        files.backToParentFolder();  // the new folder was opened
        assertEquals(List.of("Invoices"), folderNames());

        files.renameFolder(folders().get(0), "Bills");
        assertEquals(List.of("Bills"), folderNames());

        files.deleteFolder(folders().get(0));
        assertEquals(List.of(), folderNames());
    }
}
