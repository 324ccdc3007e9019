package com.belrazo.binder.internal.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;

import com.belrazo.binder.internal.AbsFlowDetailsFragment;
import com.belrazo.binder.internal.ChecklistItem;
import com.belrazo.binder.internal.ChecklistView;
import com.belrazo.binder.internal.ExistChecklistFragment;
import com.belrazo.binder.internal.ForwardBinderFragment;
import com.belrazo.binder.internal.MeetDetailsFragment;
import com.belrazo.binder.internal.MemberSelectFragment;
import com.belrazo.binder.internal.PureTodoDetailsFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.SignatureFileDetailsFragment;
import com.belrazo.binder.internal.TodoAttachmentsFragment;
import com.belrazo.binder.internal.TodoCommentsFragment;
import com.belrazo.binder.internal.TodoDetailsFragmentImpl;
import com.belrazo.binder.internal.TodoCopyMovePresenter;
import com.belrazo.binder.internal.TodoDetailsPresenter;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.client.ChatClientDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * To-do details, opened from the chat: a comment typed there is added, a reminder is set, the to-do is
 * copied, files of the chat attached to it are listed among its attachments, and one removed there leaves it;
 * a member picked on its assignee list is assigned and shown, "No one" picked unassigns it (a flow to-do's too). Comments posted on a to-do's comments screen are listed there.
 * A checklist made on a to-do shows with its items; picked from the saved ones onto another to-do, it brings them.
 * The details' checklist row names the checklist and counts its tasks done; a task, or the checklist, deleted goes alone.
 * The SDK's to-do controller gives a signature flow's details and a meet flow's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TodoDetailTest {
    private ActivityController<BinderActivity> chatScreen;
    private ActivityController<MXStackActivity> detailScreen;
    private ActivityController<MXStackActivity> pickerScreen;
    private ShadowActivity.IntentForResult asked;

    @After
    public void signOut() {
        if (pickerScreen != null) {
            pickerScreen.destroy();
        }
        if (detailScreen != null) {
            detailScreen.destroy();
        }
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
    }

    private static BinderObject board(UserBinder chat) {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        return board;
    }

    /** A to-do of the chat, created through its feed. */
    private static BinderTodo newTodo(UserBinder chat, BinderFeedsInteractorImpl feeds) {
        feeds.init(board(chat), null);
        SdkUser.Result<BinderTodo> created = new SdkUser.Result<>();
        feeds.createTodo("Pay the invoice", null, null, created);
        return created.values.get(0);
    }

    /** The to-do's details (or its comments), opened from its chat. */
    private <T> T openDetails(UserBinder chat, BinderTodo todo, boolean comments) {
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        if (comments) {
            chatScreen.get().binderFragment.openTodoActivities(todo);
        } else {
            chatScreen.get().binderFragment.openTodoOrFlow(todo, true);
        }
        detailScreen = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(chatScreen.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) detailScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
    }

    private TodoDetailsFragmentImpl openDetails(UserBinder chat, BinderTodo todo) {
        return openDetails(chat, todo, false);
    }

    /** The chat picker the intent opens: the chat of that name picked. */
    private void pickChat(Intent pick, String name) {
        pickerScreen = Robolectric.buildActivity(MXStackActivity.class, pick).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ForwardBinderFragment chats = (ForwardBinderFragment) pickerScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        for (int i = 0; i < chats.getListAdapter().getCount(); i++) {
            if (name.equals(((UserBinder) chats.getListAdapter().getItem(i)).getName())) {
                chats.onListItemClick(chats.getListView(), null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names of the to-do flows the chat's feeds show. */
    private static List<String> flowNames(UserBinder chat) {
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board(chat), null);
        SdkUser.Result<Collection<BinderFeed>> listed = new SdkUser.Result<>();
        feeds.subscribeAllFeeds(listed);
        List<String> names = new ArrayList<>();
        for (BinderFeed feed : listed.values.get(0)) {
            if (feed.getFlow() != null) {
                names.add(feed.getFlow().getName());
            }
        }
        feeds.cleanup();
        return names;
    }

    private static List<String> todoNames(UserBinder chat) {
        BinderTodoListInteractorImpl todos = new BinderTodoListInteractorImpl();
        todos.init(board(chat), null);
        SdkUser.Result<List<AbsTodo>> listed = new SdkUser.Result<>();
        todos.retrieveAllTodoList(listed);
        List<String> names = new ArrayList<>();
        for (AbsTodo t : listed.values.get(0)) {
            names.add(t.getName());
        }
        todos.cleanup();
        return names;
    }

    /** A pure to-do's details, opened as the chat opens them. */
    private PureTodoDetailsFragment openFlowDetails(BinderFlow todo) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToFlow(host, todo, false);
        detailScreen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (PureTodoDetailsFragment) detailScreen.get().getTopFragment();
    }

    /** Pure to-dos of these names, made in the chat. */
    private static List<BinderFlow> flowTodos(UserBinder board, String... names) {
        BinderInteractorImpl chat = new BinderInteractorImpl();
        chat.load(board, new SdkUser.Result<>());
        SdkUser.Result<BinderFlow> todos = new SdkUser.Result<>();
        for (String name : names) {
            chat.createTodo(name, null, null, todos);
        }
        chat.cleanup();
        return todos.values;
    }

    /** The checklist screen the details' checklist row opens. */
    private ChecklistView openChecklist(View details) {
        details.findViewById(R.id.layout_add_checklist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ChecklistView) detailScreen.get().getTopFragment();
    }

    /** The names of the items the checklist screen lists. */
    private static List<String> itemNames(ChecklistView checklist) {
        List<String> names = new ArrayList<>();
        for (ChecklistItem item : checklist.taskAdapter.items) {
            names.add(item.name);
        }
        return names;
    }

    /** The details' add-checklist row: "Packing" with two items, created. */
    private ChecklistView newPacking(View details) {
        ChecklistView checklist = openChecklist(details);
        checklist.checklistNameView.setText("Packing");
        for (String item : new String[] {"Passport", "Charger"}) {
            checklist.addTaskView.setText(item);
            checklist.addTaskView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        checklist.actionBar.findViewById(R.id.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return checklist;
    }

    @Test
    public void commentAndReminderOnATodo() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        BinderTodo todo = newTodo(chat, feeds);
        TodoDetailsFragmentImpl detail = openDetails(chat, todo);

        ((TextView) detail.getView().findViewById(R.id.et_input)).setText("Paid on Monday");
        detail.getView().findViewById(R.id.btn_send).performClick();
        long remindAt = System.currentTimeMillis() + 3600_000L;
        ((TodoDetailsPresenter) TodoDetailsFragmentImpl.getPresenter(detail)).setRemindMe(remindAt);
        shadowOf(Looper.getMainLooper()).idle();

        TodoProfileInteractorImpl profile = new TodoProfileInteractorImpl();
        profile.init(todo, null);
        SdkUser.Result<List<BinderComment>> comments = new SdkUser.Result<>();
        profile.subscribeComments(comments);
        List<String> texts = new ArrayList<>();
        for (BinderComment c : comments.values.get(0)) {
            texts.add(c.getText());
        }
        profile.cleanup();
        feeds.cleanup();
        assertEquals(List.of("Paid on Monday"), texts);
        assertEquals(remindAt, todo.getReminderTime());
    }

    @Test
    public void commentsPostedOnATodosCommentsAreListed() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        TodoCommentsFragment comments = openDetails(chat, newTodo(chat, feeds), true);

        // an empty one is not sent
        for (String text : new String[] {"Paid half", "", "Rest on Friday"}) {
            comments.commentEditText.setText(text);
            comments.sendComment();
        }
        shadowOf(Looper.getMainLooper()).idle();
        feeds.cleanup();
        List<String> texts = new ArrayList<>();
        for (Object row : comments.adapter.feeds) {
            if (((BinderFeed) row).getType() == 605) {
                texts.add(((BinderFeed) row).getTodoComment().getText());
            }
        }
        assertEquals(List.of("Paid half", "Rest on Friday"), texts);
    }

    @Test
    public void todoCopiedToTheChatPickedIsListedThere() {
        new SdkUser("Ann", "Lee");
        UserBinder project = SdkUser.newChat("Project");
        UserBinder archive = SdkUser.newChat("Archive");
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        TodoDetailsFragmentImpl detail = openDetails(project, newTodo(project, feeds));

        // The details' menu: Copy to, then the chat picker.
        detail.onMoreClick2(detail.getView());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent pick = shadowOf(detailScreen.get()).getNextStartedActivity();
        assertEquals(ForwardBinderFragment.class.getName(), pick.getStringExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ));
        pickChat(pick, "Archive");
        feeds.cleanup();

        assertEquals(List.of("Pay the invoice"), todoNames(archive));
        assertEquals(List.of("Pay the invoice"), todoNames(project));
    }

    @Test
    public void flowTodoCopiedToTheChatPickedShowsThere() {
        new SdkUser("Ann", "Lee");
        UserBinder project = SdkUser.newChat("Project");
        UserBinder archive = SdkUser.newChat("Archive");
        PureTodoDetailsFragment detail = openFlowDetails(flowTodos(project, "Pay the invoice").get(0));

        // The details' menu: Copy to, then the chat picker.
        detail.onMoreClick2(detail.getView());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        pickChat(shadowOf(detailScreen.get()).getNextStartedActivity(), "Archive");

        assertEquals(List.of("Pay the invoice"), flowNames(archive));
        assertEquals(List.of("Pay the invoice"), flowNames(project));
    }

    /** Ann's chat with this user, Ann signed in. */
    private static UserBinder chatWith(SdkUser other) {
        new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(other.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        return started.values.get(0);
    }

    /** The chat's members the details' assignee opens to pick from. */
    private MemberSelectFragment assigneeList(AbsFlowDetailsFragment<?, ?, ?> detail) {
        detail.onSetAssignee();
        asked = shadowOf(detailScreen.get()).getNextStartedActivityForResult();
        if (pickerScreen != null) {
            pickerScreen.destroy();
        }
        pickerScreen = Robolectric.buildActivity(MXStackActivity.class, asked.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (MemberSelectFragment) pickerScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
    }

    /** The list's row picked, handed back to the details. */
    private void pick(MemberSelectFragment members, int row) {
        members.onListItemClick(members.getListView(), null, row, row);
        shadowOf(detailScreen.get()).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pickerScreen.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todoAssignedToTheMemberPickedOnTheAssigneeList() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        UserBinder chat = chatWith(bob);
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        BinderTodo todo = newTodo(chat, feeds);
        TodoDetailsFragmentImpl detail = openDetails(chat, todo);

        MemberSelectFragment members = assigneeList(detail);
        ListView list = members.getListView();
        // "No one" heads the list, then the chat's two members
        assertNull(list.getItemAtPosition(0));
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getCount(); i++) {
            names.add(((UserObject) list.getItemAtPosition(i)).getName());
        }
        assertEquals(List.of("Ann Lee", "Bob Ray"), names.stream().sorted().toList());
        pick(members, 1 + names.indexOf("Bob Ray"));
        feeds.cleanup();
        assertEquals(bob.email, todo.getAssignee().getEmail());
        // the details' Assign row names him
        assertEquals("Assigned to: Bob Ray", detail.header.assignNameView.getText().toString());
    }

    @Test
    public void noOnePickedOnTheAssigneeListUnassignsTheTodo() {
        UserBinder chat = chatWith(new SdkUser("Bob", "Ray"));
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        BinderTodo todo = newTodo(chat, feeds);
        TodoDetailsFragmentImpl detail = openDetails(chat, todo);
        pick(assigneeList(detail), 1);
        assertNotNull(todo.getAssignee());

        pick(assigneeList(detail), 0);
        feeds.cleanup();
        assertNull(todo.getAssignee());
    }

    @Test
    public void flowTodoAssignedToTheMemberPickedThenToNoOne() {
        UserBinder chat = chatWith(new SdkUser("Bob", "Ray"));
        BinderFlow todo = flowTodos(chat, "Pay the invoice").get(0);
        PureTodoDetailsFragment detail = openFlowDetails(todo);
        MemberSelectFragment members = assigneeList(detail);
        int bob = 1;
        while (!"Bob Ray".equals(((UserObject) members.getListView().getItemAtPosition(bob)).getName())) {
            bob++;
        }
        pick(members, bob);
        assertEquals("Bob Ray", todo.getAssignee().getName());

        pick(assigneeList(detail), 0); // "No one"
        assertNull(todo.getAssignee());
    }

    @Test
    public void filesOfTheChatAttachedToATodoAreListedInItsAttachmentsUntilRemoved() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board(chat));
        SdkUser.Result<BinderFile> whiteboards = new SdkUser.Result<>();
        importer.createWhiteboardFile(null, 0, 0, "Plan", false, whiteboards);
        importer.createWhiteboardFile(null, 0, 0, "Budget", false, whiteboards);
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        BinderTodo todo = newTodo(chat, feeds);
        TodoDetailsFragmentImpl detail = openDetails(chat, todo);

        // the file selector hands the two picked from this chat to the details
        detail.onCopyBinderFiles(chat.getBinderId(), whiteboards.values);
        shadowOf(Looper.getMainLooper()).idle();
        detail.onAttachmentItemClick();
        shadowOf(Looper.getMainLooper()).idle();
        TodoAttachmentsFragment attachments = (TodoAttachmentsFragment) detailScreen.get().getTopFragment();
        feeds.cleanup();
        assertEquals(2, attachments.adapter.getItemCount());

        // Delete on the first one's menu, confirmed: the to-do keeps the other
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
        assertEquals(1, todo.getReferences().size());
        assertEquals(1, attachments.adapter.getItemCount());
    }

    @Test
    public void dueDateSetWithNoFlowToLoadLeavesNoProgressShowing() {
        new SdkUser("Ann", "Lee");
        PureTodoDetailsFragment detail = openFlowDetails(flowTodos(SdkUser.newChat("Trip"), "Pack").get(0));
        TodoCopyMovePresenter noFlow = new TodoCopyMovePresenter();
        noFlow.initialize((Object) null);
        noFlow.onViewCreate(detail);

        noFlow.setDueDate(System.currentTimeMillis());
        noFlow.cleanup();
        assertFalse(MXProgressHUD.isShowing());
    }

    @Test
    public void checklistMadeOnATodoShowsItsItemsAndPickedOntoAnotherBringsThem() {
        new SdkUser("Ann", "Lee");
        List<BinderFlow> todos = flowTodos(SdkUser.newChat("Trip"), "Pack", "Leave");

        ChecklistView checklist = newPacking(openFlowDetails(todos.get(0)).getView());
        assertEquals("Packing", ((TextView) checklist.actionBar.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("Passport", "Charger"), itemNames(checklist));

        // The other to-do's: See existing, the saved one picked, created
        detailScreen.destroy();
        checklist = openChecklist(openFlowDetails(todos.get(1)).getView());
        checklist.seeExistingView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ExistChecklistFragment) detailScreen.get().getTopFragment()).recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checklist.actionBar.findViewById(R.id.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Packing", ((TextView) checklist.actionBar.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("Passport", "Charger"), itemNames(checklist));
    }

    @Test
    public void theDetailsChecklistRowShowsItsCountAndATaskOrTheChecklistDeletedGoesAlone() {
        new SdkUser("Ann", "Lee");
        BinderFlow todo = flowTodos(SdkUser.newChat("Trip"), "Pack").get(0);
        View details = openFlowDetails(todo).getView();
        TextView name = details.findViewById(R.id.tv_checklist_name), count = details.findViewById(R.id.tv_checklist_count);

        // Passport ticked, back on the details: the row names the checklist, one of two done
        ChecklistView checklist = newPacking(details);
        checklist.recyclerView.getChildAt(0).findViewById(R.id.chk_task).performClick();
        detailScreen.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Packing", name.getText().toString());
        assertEquals("1/2", count.getText().toString());

        // Opened from the row, Charger deleted on its menu: Passport stays
        checklist = openChecklist(details);
        checklist.onContextItemSelected(new RoboMenuItem(1001) {
            @Override
            public int getGroupId() {
                return 19;
            }

            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/1", count.getText().toString());

        // Edit, Delete, confirmed: the to-do stays, without a checklist
        checklist.actionBar.findViewById(R.id.btn_right_text).performClick();
        checklist.deleteLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pack", todo.getName());
        assertEquals("", name.getText().toString());
    }

    @Test
    public void todoControllerOpensASignatureFlowOnItsSignatureDetailsAndAMeetFlowOnItsMeetDetails() {
        new SdkUser("Ann", "Lee");
        UserBinder project = SdkUser.newChat("Project");
        BinderInteractorImpl chat = new BinderInteractorImpl();
        chat.load(project, new SdkUser.Result<>());
        BinderFile original = new BinderFile();
        original.setObjectId(project.getBinderId());
        original.setId("Icontract");
        SdkUser.Result<SignatureFile> signature = new SdkUser.Result<>();
        chat.createSignatureFile(original, false, signature);
        SdkUser.Result<BinderFlow> flow = new SdkUser.Result<>();
        chat.fetchFlow(signature.values.get(0), flow);
        chat.cleanup();
        assertEquals(50, flow.values.get(0).getBaseObjectType());
        ChatClientDelegate client = ChatClient.getClientDelegate();
        assertEquals(SignatureFileDetailsFragment.class, client.createTodoController(new TodoImpl(flow.values.get(0)))
                .createTodoDetailFragment(null).getClass());

        // A meet's flow (base type 60, Constants.BaseObjectType.SESSION; the stand-in server makes none): this one as such.
        BinderFlow meet = new BinderFlow();
        meet.setObjectId(project.getBinderId());
        meet.setId(flow.values.get(0).getId());
        meet.baseObjectType = 60;
        assertEquals(MeetDetailsFragment.class, client.createTodoController(new TodoImpl(meet))
                .createTodoDetailFragment(null).getClass());
    }
}
