package com.belrazo.binder.internal.highlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrazo.binder.internal.BookmarksFragment2;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.FlowTodosFragment;
import com.belrazo.binder.internal.HighlightsFragment;
import com.belrazo.binder.internal.MentionMeFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.TodoDetailsFragmentImpl;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Highlights: a message naming the user is listed under Mentions, a bookmarked one under Bookmarks; a
 * to-do of the user's tapped under To-Dos opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HighlightsTest {
    private ActivityController<MXStackActivity> screen;

    @After
    public void signOut() {
        if (screen != null) {
            screen.destroy();
        }
        SdkUser.signOut();
    }

    private static String text(Object item) {
        BinderFeed feed = item instanceof DecoratedFeed ? ((DecoratedFeed) item).feed : (BinderFeed) item;
        return feed.getBinderComment().getText();
    }

    @Test
    public void mentionsAndBookmarksAreListed() {
        SdkUser ann = new SdkUser("Ann", "Lee");
        new SdkUser("Bob", "Ray");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(ann.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        BinderObject board = new BinderObject();
        board.setObjectId(started.values.get(0).getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.sendTextMessage("@Ann Lee please sign", null, List.of(ann.id), null, new SdkUser.Result<>());
        SdkUser.Result<BinderFeed> sent = new SdkUser.Result<>();
        feeds.sendTextMessage("Contract signed", null, null, null, sent);
        feeds.cleanup();
        SdkUser.signOut();

        ann.signIn();
        BinderFeedsInteractorImpl annsFeeds = new BinderFeedsInteractorImpl();
        annsFeeds.init(board, null);
        annsFeeds.setFavorite(sent.values.get(0), true, new SdkUser.Result<>());
        annsFeeds.cleanup();

        screen = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, HighlightsFragment.class.getName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HighlightsFragment highlights = (HighlightsFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        MentionMeFragment mentions = (MentionMeFragment) highlights.pagerAdapter.currentFragment;
        List<String> mentioned = new ArrayList<>();
        for (Object item : mentions.adapter.items) {
            mentioned.add(text(item));
        }
        assertEquals(List.of("@Ann Lee please sign"), mentioned);

        // The filter's second entry turns to the bookmarks.
        highlights.filterText.performClick();
        highlights.filterList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        BookmarksFragment2 bookmarks = (BookmarksFragment2) highlights.pagerAdapter.currentFragment;
        List<String> marked = new ArrayList<>();
        for (Object item : bookmarks.adapter.items) {
            marked.add(text(item));
        }
        assertEquals(List.of("Contract signed"), marked);
    }

    @Test
    public void aTodoTappedUnderTodosOpensItsDetails() {
        new SdkUser("Ann", "Lee");
        BinderObject board = new BinderObject();
        board.setObjectId(SdkUser.newChat("Project").getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<BinderTodo> created = new SdkUser.Result<>();
        feeds.createTodo("Pay the invoice", null, null, created);
        TodoProfileInteractorImpl profile = new TodoProfileInteractorImpl();
        profile.init(created.values.get(0), null);
        profile.assignTo(board.getMembers().get(0), new SdkUser.Result<>());
        profile.cleanup();
        feeds.cleanup();

        screen = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, HighlightsFragment.class.getName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HighlightsFragment highlights = (HighlightsFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        // The filter's third entry turns to the to-dos.
        highlights.filterText.performClick();
        highlights.filterList.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        FlowTodosFragment todos = (FlowTodosFragment) highlights.pagerAdapter.currentFragment;
        AbsTodo todo = (AbsTodo) todos.adapter.items.get(0);
        assertEquals("Pay the invoice", todo.getName());

        todos.onItemClick(null, todo, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(TodoDetailsFragmentImpl.class.getName(), opened.getStringExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ));
    }
}
