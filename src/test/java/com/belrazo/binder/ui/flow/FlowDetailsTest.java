package com.belrazo.binder.ui.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.internal.AbsFlowDetailsFragment;
import com.belrazo.binder.internal.BookmarksFragment2;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.FileDetailsFragment;
import com.belrazo.binder.internal.FileFlowItemViewHolder;
import com.belrazo.binder.internal.HighlightsFragment;
import com.belrazo.binder.internal.PageFileDetailsFragment;
import com.belrazo.binder.internal.PositionCommentFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.TodoAttachmentsFragment;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.util.BinderFeedUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A to-do's flow, opened by the Navigator, shows its title; its bookmark button bookmarks it on the core. Files
 * attached in a message's thread are its attachments until removed; a page's comments open their threads. A file's
 * thread, its bookmark tapped in Highlights, opens full screen with its title and to-do switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlowDetailsTest {
    static final class Result<T> implements Interactor.Callback<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onCompleted(T value) {
            values.add(value);
        }

        @Override
        public void onError(int code, String message) {
        }
    }

    private ActivityController<MXStackActivity> screen;
    private ActivityController<HalfFlowDetailActivity> half;

    @After
    public void signOut() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (half != null) {
            half.destroy();
        }
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void flowShowsItsTitleAndIsBookmarked() {
        UserBinder chat = BinderActivityTest.newChat("Project");
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new Result<>());
        Result<BinderFlow> todo = new Result<>();
        binder.createTodo("Pay the invoice", null, null, todo);
        binder.cleanup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Navigator.navigateToFlow(host, todo.values.get(0), false);
        Intent started = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(MXStackActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AbsFlowDetailsFragment<?, ?, ?> flow = (AbsFlowDetailsFragment<?, ?, ?>) screen.get().getTopFragment();
        assertEquals("Pay the invoice", flow.header.titleView.getText().toString());

        screen.get().findViewById(R.id.iv_flow_book_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(todo.values.get(0).isBookmarked());
    }

    private static BinderObject board(UserBinder chat) {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        return board;
    }

    @Test
    public void filesAttachedInAMessagesThreadAreListedUntilOneIsRemoved() {
        UserBinder chat = BinderActivityTest.newChat("Project");
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board(chat));
        Result<BinderFile> whiteboards = new Result<>();
        importer.createWhiteboardFile(null, 0, 0, "Plan", false, whiteboards);
        importer.createWhiteboardFile(null, 0, 0, "Budget", false, whiteboards);
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board(chat), null);
        Result<BinderFeed> sent = new Result<>();
        feeds.sendTextMessage("hello", null, null, null, sent);
        feeds.cleanup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToFlow(host, sent.values.get(0), false);
        screen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AbsFlowDetailsFragment<?, ?, ?> thread = (AbsFlowDetailsFragment<?, ?, ?>) screen.get().getTopFragment();

        // the file selector hands the two picked from this chat to the thread; its attachments list them
        thread.onCopyBinderFiles(chat.getBinderId(), whiteboards.values);
        shadowOf(Looper.getMainLooper()).idle();
        thread.onAttachmentItemClick();
        shadowOf(Looper.getMainLooper()).idle();
        TodoAttachmentsFragment attachments = (TodoAttachmentsFragment) screen.get().getTopFragment();
        assertEquals(2, attachments.adapter.getItemCount());

        // Delete on the first one's menu, confirmed: the thread keeps the other
        final AdapterView.AdapterContextMenuInfo first = new AdapterView.AdapterContextMenuInfo(null, 0, 0);
        attachments.onContextItemSelected(new RoboMenuItem(256) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return first;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, attachments.adapter.getItemCount());
        assertEquals(1, sent.values.get(0).getFlow().getReferences().size());
    }

    @Test
    public void aPagesCommentAndAPositionCommentOpenTheirThreads() {
        UserBinder chat = BinderActivityTest.newChat("Project");
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board(chat));
        Result<BinderFile> whiteboard = new Result<>();
        importer.createWhiteboardFile(null, 0, 0, "Plan", false, whiteboard);
        BinderPage page = whiteboard.values.get(0).getFirstPage();
        PageProfileInteractorImpl comments = new PageProfileInteractorImpl();
        comments.init(page, null);
        comments.createComment("Looks good", null, null, 0, null, new Result<>());
        Result<BinderPositionComment> pinned = new Result<>();
        comments.createPositionComment(10, 20, "Move this", null, 0, null, pinned);
        comments.cleanup();

        // as the page viewer opens a thread: the item's flow, then its screen
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new Result<>());
        Result<BinderFlow> flows = new Result<>();
        binder.fetchFlow(page, flows);
        binder.fetchFlow(pinned.values.get(0), flows);
        binder.cleanup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToHalfFlow(host, flows.values.get(0), new Bundle());
        half = Robolectric.buildActivity(HalfFlowDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PageFileDetailsFragment pageThread = (PageFileDetailsFragment) half.get().getTopFragment();
        assertEquals("Looks good", BinderFeedUtil.getComment(pageThread.adapter.items.get(0).feed).getText());
        half.destroy();
        Navigator.navigateToHalfFlow(host, flows.values.get(1), new Bundle());
        half = Robolectric.buildActivity(HalfFlowDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PositionCommentFragment pinThread = (PositionCommentFragment) half.get().getTopFragment();
        assertEquals("Move this", ((BinderComment) pinThread.baseObject).getText());
    }

    @Test
    @Config(application = shield.ProtectedApplication.class)
    public void filesThreadOpensFullScreenWithItsTodoSwitch() throws Exception {
        new SdkUser("Ann", "Lee");
        BinderObject board = board(SdkUser.newChat("Project"));
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "report.pdf", false, new SdkUser.Result<>());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<Collection<BinderFeed>> listed = new SdkUser.Result<>();
        feeds.subscribeAllFeeds(listed);
        // the file's feed, after the chat's beginning
        feeds.setFavorite(new ArrayList<>(listed.values.get(0)).get(1), true, new SdkUser.Result<>());
        feeds.cleanup();

        // its row tapped in Highlights' bookmarks: the thread opens full screen, with its chat's name
        screen = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, HighlightsFragment.class.getName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HighlightsFragment highlights = (HighlightsFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        highlights.filterText.performClick();
        highlights.filterList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        BookmarksFragment2 bookmarks = (BookmarksFragment2) highlights.pagerAdapter.currentFragment;
        bookmarks.onItemClick(null, ((DecoratedFeed) bookmarks.adapter.items.get(0)).feed, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent thread = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(MXStackActivity.class, thread).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FileFlowItemViewHolder header = (FileFlowItemViewHolder) ((FileDetailsFragment) screen.get().getTopFragment()).header;
        assertEquals("report.pdf", header.fileTitleView.getText().toString());
        assertEquals(View.VISIBLE, header.todoOptionLayout.getVisibility());
    }

    @Test
    public void aPagesThreadReadingItsElementsAgainKeepsOneSubscriptionUntilItCloses() throws Exception {
        UserBinder chat = BinderActivityTest.newChat("Project");
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board(chat));
        Result<BinderFile> whiteboard = new Result<>();
        importer.createWhiteboardFile(null, 0, 0, "Plan", false, whiteboard);
        BinderPage page = whiteboard.values.get(0).getFirstPage();
        PageProfileInteractorImpl comments = new PageProfileInteractorImpl();
        comments.init(page, null);
        comments.createComment("Looks good", null, null, 0, null, new Result<>());
        comments.cleanup();
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new Result<>());
        Result<BinderFlow> flows = new Result<>();
        binder.fetchFlow(page, flows);
        binder.cleanup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToHalfFlow(host, flows.values.get(0), new Bundle());
        half = Robolectric.buildActivity(HalfFlowDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PageFileDetailsFragment pageThread = (PageFileDetailsFragment) half.get().getTopFragment();
        long before = pageElementSubscriptions();
        pageThread.mPresenter.getPageElements(page);
        pageThread.mPresenter.getPageElements(page);
        assertEquals(before + 1, pageElementSubscriptions());
        half.destroy();
        half = null;
        assertEquals(before, pageElementSubscriptions());
    }

    /** The SDK's live subscriptions to a page's elements. */
    private static long pageElementSubscriptions() throws ReflectiveOperationException {
        java.lang.reflect.Field listeners = com.belrazo.isdk.impl.MxBinderSdkImpl.class.getDeclaredField("mLongRequestListeners");
        listeners.setAccessible(true);
        return ((java.util.Map<?, ?>) listeners.get(com.belrazo.binder.model.SdkFactory.getBinderSdk())).values().stream()
                .filter(l -> l instanceof com.belrazo.binder.model.interactor.PageElementsListener).count();
    }
}
