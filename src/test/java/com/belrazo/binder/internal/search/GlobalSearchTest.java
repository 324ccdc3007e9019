package com.belrazo.binder.internal.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BaseSearchFragment;
import com.belrazo.binder.internal.BinderItem;
import com.belrazo.binder.internal.ContactSearchResultFragment;
import com.belrazo.binder.internal.GlobalSearchFragment;
import com.belrazo.binder.internal.GlobalSearchFragment2;
import com.belrazo.binder.internal.MentionsFragment;
import com.belrazo.binder.internal.MyTodoFragment;
import com.belrazo.binder.internal.RemoveContactFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserContactsInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.search.binder.BinderSearchActivity;
import com.belrazo.binder.ui.search.global.GlobalSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Global search: a keyword typed on the search screen lists the user's chats whose names or messages hold it, and the
 * contacts and colleagues whose names hold it (a contact's row opens the contact's profile); its Mentions tag, and a chat's, list the
 * messages naming the user; its My To-Dos tag the to-dos assigned to the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalSearchTest {
    private ActivityController<GlobalSearchActivity> screen;

    @After
    public void signOut() {
        if (screen != null) {
            screen.destroy();
        }
        SdkUser.signOut();
    }

    @Test
    public void keywordListsTheChatsNamingIt() {
        new SdkUser("Ann", "Lee");
        SdkUser.newChat("Budget 2027");
        UserBinder archive = SdkUser.newChat("Archive");
        SdkUser.newChat("Travel");
        BinderObject board = new BinderObject();
        board.setObjectId(archive.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.sendTextMessage("Old budget figures", null, null, null, new SdkUser.Result<>());
        feeds.cleanup();
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSearchFragment2 search = (GlobalSearchFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        search.keywordEdit.setText("budget");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        GlobalSearchFragment chats = (GlobalSearchFragment) search.resultPager.getAdapter()
                .instantiateItem(search.resultPager, 0);
        List<String> names = new ArrayList<>();
        for (Object item : chats.adapter.items) {
            if (((BinderItem) item).entity instanceof UserBinder) {
                names.add(((UserBinder) ((BinderItem) item).entity).getName());
            }
        }
        // by name here, and the chat whose messages hold it from the server
        Collections.sort(names);
        assertEquals(List.of("Archive", "Budget 2027"), names);
    }

    @Test
    public void aPageFoundInAnOpenedChatIsTitledPageAndItsName() throws IOException {
        new SdkUser("Ann", "Lee");
        UserBinder archive = SdkUser.newChat("Archive");
        BinderObject board = new BinderObject();
        board.setObjectId(archive.getBinderId());
        File html = File.createTempFile("note", ".html");
        Files.write(html.toPath(), "<p>figures</p>".getBytes(StandardCharsets.UTF_8));
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.createWebFile(null, html.getPath(), "Budget plan", 0, 0, null, false, new SdkUser.Result<>());
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSearchFragment2 search = (GlobalSearchFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        search.keywordEdit.setText("budget");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSearchFragment chats = (GlobalSearchFragment) search.resultPager.getAdapter()
                .instantiateItem(search.resultPager, 0);

        // the chat's row opens the chat's own hits under it
        chats.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> pages = new ArrayList<>();
        for (Object item : chats.adapter.items) {
            if (((BinderItem) item).entity instanceof BinderPage) {
                pages.add(((BinderItem) item).title);
            }
        }
        assertEquals(List.of(chats.getString(R.string.Page).replace(" %1$d", "") + ": Budget plan"), pages);
    }

    /** The mentions a search's Mentions tag opens over the search page, counted over the adapter's days. */
    private static int mentionsShown(BaseSearchFragment search) {
        search.searchResultListView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        MentionsFragment mentions = (MentionsFragment) search.getChildFragmentManager().findFragmentById(R.id.stack_container);
        assertEquals("Mentions", ((TextView) mentions.getView().findViewById(R.id.tv_title)).getText().toString());
        int count = 0;
        for (int day = 0; day < mentions.adapter.getGroupCount(); day++) {
            count += mentions.adapter.getChildrenCount(day);
        }
        // its bar's back button takes it off the search page
        mentions.getView().findViewById(R.id.btn_left_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(search.getChildFragmentManager().findFragmentById(R.id.stack_container));
        return count;
    }

    @Test
    public void mentionsTagListsTheMessagesNamingTheUser() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        SdkUser ann = new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        BinderObject board = new BinderObject();
        board.setObjectId(started.values.get(0).getBinderId());
        bob.signIn();
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.sendTextMessage("@Ann the figures?", null, List.of(ann.id), null, new SdkUser.Result<>());
        feeds.sendTextMessage("and nobody else", null, null, null, new SdkUser.Result<>());
        feeds.sendTextMessage("@Ann the dates?", null, List.of(ann.id), null, new SdkUser.Result<>());
        feeds.cleanup();
        ann.signIn();

        // the global search's tag: Ann's mentions in all her chats
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mentionsShown((BaseSearchFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.content_frame)));

        // the chat's own search opens its mentions the same way
        Navigator.navigateToBinderSearch(screen.get(), board);
        ActivityController<BinderSearchActivity> chatSearch = Robolectric.buildActivity(BinderSearchActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        mentionsShown((BaseSearchFragment) chatSearch.get().getSupportFragmentManager().findFragmentById(R.id.content_frame));
        chatSearch.destroy();
    }

    @Test
    public void mentionsCountReportedShowsOnTheMentionsTag() {
        new SdkUser("Ann", "Lee");
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSearchFragment2 search = (GlobalSearchFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        // two mentions of Ann come in
        search.presenter.onMentionFeedsCreated(List.of(new BinderFeed(), new BinderFeed()));
        assertEquals("Mentions(2)", search.mentionsTag.text);
    }

    @Test
    public void favoritesCountReportedShowsOnTheFavoritesTag() {
        new SdkUser("Ann", "Lee");
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSearchFragment2 search = (GlobalSearchFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        // two of Ann's items are favorited
        search.presenter.onFavoriteFeedsCreated(List.of(new BinderFeed(), new BinderFeed()));
        assertEquals("Favorited Items(2)", search.favoritesTag.text);
    }

    @Test
    public void myTodosTagListsTheTodosAssignedToTheUser() {
        new SdkUser("Ann", "Lee");
        BinderObject board = new BinderObject();
        board.setObjectId(SdkUser.newChat("Project").getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<BinderTodo> todos = new SdkUser.Result<>();
        feeds.createTodo("Fix the roof", null, null, todos);
        feeds.createTodo("Paint the fence", null, null, todos);
        feeds.cleanup();
        TodoProfileInteractorImpl todo = new TodoProfileInteractorImpl();
        todo.init(todos.values.get(0), null);
        todo.assignTo(board.getMembers(false).get(0), new SdkUser.Result<>()); // Ann, its only member
        todo.cleanup();

        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BaseSearchFragment search = (BaseSearchFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // the third tag, My To-Dos (id 3)
        search.searchResultListView.performItemClick(null, 2, search.searchResultListView.getAdapter().getItemId(2));
        shadowOf(Looper.getMainLooper()).idle();
        MyTodoFragment mine = (MyTodoFragment) search.getChildFragmentManager().findFragmentById(R.id.stack_container);
        assertEquals(1, mine.todoListFragment.todoAdapter.getCount());
        assertEquals("Fix the roof", ((AbsTodo) mine.todoListFragment.todoAdapter.getItem(0)).getName());
    }

    /** The contacts the Contacts tab lists for a keyword typed on the search screen. */
    private static List<String> contactsFound(GlobalSearchFragment2 search, ContactSearchResultFragment contacts, String keyword) {
        search.keywordEdit.setText(keyword);
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < contacts.adapter.getCount(); i++) {
            names.add(contacts.adapter.getItem(i).title);
        }
        return names;
    }

    @Test
    public void contactSearchListsItsOwnMatchesAndColleaguesAndAContactsRowOpensTheProfile() {
        SdkUser bea = new SdkUser("Bea", "Quill");
        SdkUser bob = new SdkUser("Bob", "Quill");
        new SdkUser("Cid", "Quill"); // a colleague (all here are of one org), not a contact
        new SdkUser("Ann", "Lee");
        UserContactsInteractorImpl contacts = new UserContactsInteractorImpl();
        contacts.init(SdkFactory.getBinderSdk(), null);
        contacts.addContactWithUserId(bea.id, new SdkUser.Result<>());
        contacts.addContactWithUserId(bob.id, new SdkUser.Result<>());
        screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSearchFragment2 search = (GlobalSearchFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        ContactSearchResultFragment found = (ContactSearchResultFragment) search.resultPager.getAdapter()
                .instantiateItem(search.resultPager, 1);
        assertEquals(List.of("Bea Quill", "Bob Quill", "Cid Quill"), contactsFound(search, found, "quill"));

        // Bob's row opens his profile: his name, and his org
        found.getListView().performItemClick(null, 1, 1);
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<MXStackActivity> profile = Robolectric.buildActivity(MXStackActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RemoveContactFragment shown = (RemoveContactFragment) profile.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        assertEquals("Bob Quill", shown.nameView.getText().toString());
        assertEquals("example.com", shown.statusView.getText().toString());
        profile.destroy();

        assertEquals(List.of(), contactsFound(search, found, "qqq"));
    }
}
