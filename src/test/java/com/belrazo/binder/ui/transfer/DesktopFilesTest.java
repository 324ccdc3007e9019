package com.belrazo.binder.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ComputerListFragment;
import com.belrazo.binder.internal.EntryInfo;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.TransferBrowserFragment;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.isdk.core.DesktopAgentStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Desktop files: a file on the computer the user's desktop agent runs on, picked in a chat, lands in the chat; Back
 * from a folder lists the folder above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = shield.ProtectedApplication.class)
public class DesktopFilesTest {
    @Rule
    public final TemporaryFolder computer = new TemporaryFolder();

    @After
    public void signOut() {
        SdkUser.signOut();
    }


    private static void click(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof EntryInfo && name.equals(((EntryInfo) row).name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((EntryInfo) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    @Test
    public void fileOfTheDesktopPickedInTheChatsAddMenuIsUploadedIntoTheChatByTheAgent() throws Exception {
        SdkUser ann = new SdkUser("Ann", "Lee");
        File reports = computer.newFolder("Reports");
        Files.write(new File(reports, "q1.pdf").toPath(), new byte[]{'%', 'P', 'D', 'F'});
        computer.newFile("notes.txt");
        new DesktopAgentStandIn(ann.email, "secret1", "Office PC", computer.getRoot());
        UserBinder chat = SdkUser.newChat("Project");
        // The chat's add-file menu's desktop entry lists the user's computers.
        FragmentActivity chatScreen = SdkUser.openAddFileEntry(chat, 11);
        Intent started = shadowOf(chatScreen).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        FragmentActivity desktops = Robolectric.buildActivity(
                (Class<? extends FragmentActivity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ComputerListFragment computers = SdkUser.find(desktops.getSupportFragmentManager().getFragments(), ComputerListFragment.class);
        assertEquals(1, computers.agentAdapter.agents.size());
        assertEquals("Office PC", ((com.belrazo.binder.model.entity.XeAgent) computers.agentAdapter.agents.get(0)).getName());

        // The computer opens on its folder; a folder in it opens on its own files.
        computers.tableView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TransferBrowserFragment browser = SdkUser.find(desktops.getSupportFragmentManager().getFragments(), TransferBrowserFragment.class);
        ListView list = browser.getListView();
        assertEquals(List.of("Reports", "notes.txt"), names(list));
        click(list, "Reports");
        assertEquals(List.of("q1.pdf"), names(list));
        // Back lists the computer's folder again.
        desktops.findViewById(R.IdResources.btn_left_text).performClick();
        assertEquals(List.of("Reports", "notes.txt"), names(list));
        click(list, "Reports");

        // The file checked and imported is uploaded into the chat.
        click(list, "q1.pdf");
        desktops.findViewById(R.IdResources.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        SdkUser.Result<List<BinderFile>> listed = new SdkUser.Result<>();
        files.subscribeSubFiles(null, listed);
        assertEquals(1, listed.values.get(0).size());
        assertEquals("q1.pdf", listed.values.get(0).get(0).getName());
        files.cleanup();
    }
}
