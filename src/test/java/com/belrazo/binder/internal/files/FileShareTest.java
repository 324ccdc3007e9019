package com.belrazo.binder.internal.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.invite.InviteActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;

import org.greenrobot.eventbus.Subscribe;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;

/**
 * Files: a file's public link, asked for from its menu on the chat's Files tab or from its message's, is copied for
 * sharing, or emailed to the addresses picked on the invite screen.
 */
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
        openWithAFile(chat);
        chatScreen.get().findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return chatScreen.get().binderFragment.filesFragment;
    }

    /** A chat with a file, opened. */
    private void openWithAFile(UserBinder chat) throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The link copied from the public link dialog shown. */
    private static String copied() {
        choose(R.string.Copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    /** Email Link on the public link dialog shown: the invite screen opens, where this address is typed (or none) before Done. */
    private void emailLink(String typed) {
        choose(R.string.Email_Link);
        Intent opened = shadowOf(chatScreen.get()).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), opened.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, opened).setup().get();
        invite.address.setText(typed);
        invite.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picks the invite screen hands on for emailing a link. */
    public static final class Picks {
        final List<Object> heard = new ArrayList<>();

        @Subscribe
        public void on(ActionEvent event) {
            if (event.getId() == ActionEvent.ACTION_INVITEE_MEMBER_TO_SHARE_PUBLIC_LINK) {
                heard.add(event.getSource());
            }
        }
    }

    @Test
    public void publicLinkOfAFileIsEmailedToTheAddressTypedOnTheInviteScreen() throws Exception {
        Picks picks = new Picks();
        try (AppSession app = new AppSession()) { // the app registers the SDK's invite screen
            new SdkUser("Ann", "Lee");
            FilesFragment files = filesTab(SdkUser.newChat("Project"));
            BusProvider.getInstance().d(picks);
            String to = UUID.randomUUID() + "@example.com";
            files.showFileActionMenu(uploaded(files));
            choose(R.string.Share);
            choose(R.string.Public_Link);
            // nothing picked: nothing is sent
            emailLink("");
            assertEquals(List.of(), picks.heard);

            files.showFileActionMenu(uploaded(files));
            choose(R.string.Share);
            choose(R.string.Public_Link);
            emailLink(to);
            files.showFileActionMenu(uploaded(files));
            choose(R.string.Share);
            choose(R.string.Public_Link);
            assertEquals(List.of(copied()), MxBinderSdkCoreWrapper.linksEmailedTo(to));
        } finally {
            BusProvider.getInstance().f(picks);
        }
    }

    @Test
    public void aMessagesFileIsSharedByItsLinkAndEmailed() throws Exception {
        try (AppSession app = new AppSession()) {
            new SdkUser("Ann", "Lee");
            openWithAFile(SdkUser.newChat("Project"));
            BinderConversationFragment conversation = chatScreen.get().binderFragment.chatFragment;
            int row = -1;
            for (int i = 0; i < conversation.listView.getCount(); i++) {
                Object item = conversation.listView.getItemAtPosition(i);
                row = item instanceof DecoratedFeed && ((DecoratedFeed) item).type == 8 ? i : row;
            }
            AdapterView.AdapterContextMenuInfo at = new AdapterView.AdapterContextMenuInfo(null, row, 0);
            RoboMenuItem share = new RoboMenuItem(113) {
                @Override
                public ContextMenu.ContextMenuInfo getMenuInfo() {
                    return at;
                }
            };
            share.setGroupId(1);
            conversation.onContextItemSelected(share);
            shadowOf(Looper.getMainLooper()).idle();
            choose(R.string.Public_Link);
            String link = copied();
            assertTrue(link, link.startsWith("https://chat.test/"));

            String to = UUID.randomUUID() + "@example.com";
            conversation.onContextItemSelected(share);
            shadowOf(Looper.getMainLooper()).idle();
            choose(R.string.Public_Link);
            emailLink(to);
            assertEquals(List.of(link), MxBinderSdkCoreWrapper.linksEmailedTo(to));
        }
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
