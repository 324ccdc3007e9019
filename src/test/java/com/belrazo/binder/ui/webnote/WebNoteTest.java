package com.belrazo.binder.ui.webnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.os.Bundle;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A web note written in the note editor of a chat and saved becomes a file of the chat; opened, it is a note, which
 * its edit button opens in the editor again, the edit saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebNoteTest {

    @After
    public void signOut() throws ReflectiveOperationException {
        MyProfileInteractorImpl.getInstance().logout(null);
        // androidx's FileProvider keeps its roots by authority: each test's device has folders of its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The note editor opened by this intent: Save, with the page's script handing back this HTML; the editor screen. */
    private static WebNoteActivity saveInEditor(Intent started, String html) {
        WebNoteActivity screen = Robolectric.buildActivity(WebNoteActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WEditorFragment editor = (WEditorFragment) screen.getTopFragment();
        screen.findViewById(R.id.btn_right_text).performClick();
        // what the editor page's script hands back to the save button's saveHtml call
        editor.new CWJavaScriptInterface(screen).saveHtml(html);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A new chat's screen, where a note written in the editor (its add-file entry "web note", action 7) is saved. */
    private static BinderActivity chatWithANote(UserBinder chat, String html) {
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        BinderActivity host = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup().get();
        Bundle fromChat = new Bundle();
        fromChat.putString("REQUEST_FROM", "CHAT");
        host.binderFragment.onFileEntryClick(7, null, fromChat);
        WebNoteActivity screen = saveInEditor(shadowOf(host).getNextStartedActivity(), html);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Shopping list", shadowOf(screen).getResultIntent().getStringExtra("file_name"));
        return host;
    }

    /** The chat's files. */
    private static List<BinderFile> files(UserBinder chat) {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        List<BinderFile> listed = new ArrayList<>();
        files.subscribeSubFiles(null, new Interactor.Callback<List<BinderFile>>() {
            @Override public void onCompleted(List<BinderFile> found) {
                listed.addAll(found);
            }
            @Override public void onError(int code, String message) { }
        });
        files.cleanup();
        return listed;
    }

    /** The note editor of a new chat, opened from its add-file entry "web note" (action 7). */
    private static WebNoteActivity newNoteEditor() {
        UserBinder chat = BinderActivityTest.newChat("Notes");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        BinderActivity host = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup().get();
        Bundle fromChat = new Bundle();
        fromChat.putString("REQUEST_FROM", "CHAT");
        host.binderFragment.onFileEntryClick(7, null, fromChat);
        WebNoteActivity screen = Robolectric.buildActivity(WebNoteActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void backOnAWrittenNoteAsksBeforeDiscardingIt() throws InterruptedException {
        WebNoteActivity screen = newNoteEditor();
        WEditorFragment editor = (WEditorFragment) screen.getTopFragment();
        // the page's script answers Back's request for its HTML on the bridge's own thread, as a web view's does
        Thread page = new Thread(() -> {
            long asked = System.nanoTime() + 5_000_000_000L;
            while (!editor.htmlPending) {
                if (System.nanoTime() > asked) {
                    return; // never asked
                }
                Thread.onSpinWait();
            }
            editor.new CWJavaScriptInterface(screen).saveHtml("<html><body contenteditable=\"true\"><p>Shopping list</p></body></html>");
        });
        page.start();

        screen.onBackPressed();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("discard_changes_confirm"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backLeavesTheEditorWhenThePageNeverHandsItsHtmlBack() {
        WebNoteActivity screen = newNoteEditor();
        // the page here runs no script, so its saveHtml never comes; after 10 s the wait is interrupted
        Thread test = Thread.currentThread();
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(10_000L);
                test.interrupt();
            } catch (InterruptedException e) {
                // Back returned in time
            }
        });
        watchdog.start();
        long started = System.nanoTime();

        screen.onBackPressed();

        long waitedMs = (System.nanoTime() - started) / 1_000_000L;
        watchdog.interrupt();
        Thread.interrupted();
        assertTrue("Back waited " + waitedMs + " ms", waitedMs < 5_000L);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savedNoteIsReturnedAndAddedToTheChatsFiles() {
        UserBinder chat = BinderActivityTest.newChat("Notes");
        chatWithANote(chat, "<html><body contenteditable=\"true\"><p>Shopping list</p></body></html>");

        assertEquals(1, files(chat).size());
        assertEquals("Shopping list", files(chat).get(0).getName());
    }

    @Test
    @Config(application = shield.ProtectedApplication.class) // the viewer's first-commit R ids are filled on attach
    public void savedNoteOpensAsANoteIsEditedAgainAndStaysOnTheBoardOnceItsLockIsReleased() throws Exception {
        UserBinder chat = BinderActivityTest.newChat("Notes");
        BinderActivity host = chatWithANote(chat, "<html><body contenteditable=\"true\"><p>Shopping list</p></body></html>");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());

        // Opened from the chat's files, it is a note page showing what was written.
        Navigator.navigateToPageView(host, board, files(chat).get(0));
        ActivityController<PagerActivity> viewer = Robolectric.buildActivity(PagerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PagerFragmentImpl pager = (PagerFragmentImpl) viewer.get().pagerFragment;
        BinderPage page = (BinderPage) pager.pagerAdapter.getPage(0);
        assertEquals(20, page.getType());

        // Its edit button opens the editor on it (its editor lock taken); saved there, the note holds the edit.
        pager.actionPanel.annotationButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult edit = shadowOf(viewer.get()).getNextStartedActivityForResult();
        assertTrue(edit.intent.getBundleExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS).getString("action_content").contains("Shopping list"));
        WebNoteActivity editor = saveInEditor(edit.intent, "<html><body contenteditable=\"true\"><p>Shopping list: milk</p></body></html>");
        shadowOf(viewer.get()).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Shopping list"), files(chat).stream().map(BinderFile::getName).collect(Collectors.toList()));
        List<String> saved = new ArrayList<>();
        BinderPage note = new BinderPage();
        note.setId(page.getId());
        note.setObjectId(page.getObjectId());
        note.downloadVectorPath(new EntityBase.OnDownloadListener() {
            @Override public void onComplete(String id, String path) {
                try {
                    saved.add(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
            @Override public void onProgressUpdate(String id, long current, long total) { }
            @Override public void onError(String id, int code, String message) { }
        });
        assertTrue(saved.get(0).contains("Shopping list: milk"));
        viewer.destroy();
    }
}
