package com.belrazo.binder.ui.todo;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.TodoFragment;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat's To-Do tab: a to-do typed into its creation bar is created on the core and listed, as is one made before it opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TodoTabTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    /** The chat's To-Do tab, opened. */
    private static TodoFragment openTodoTab(UserBinder chat) {
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        Intent open = new Intent().putExtra("UserBinderVO", Parcels.wrap(vo));
        BinderActivity screen = Robolectric.buildActivity(BinderActivity.class, open).setup().get();
        screen.findViewById(R.id.btn_todo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.binderFragment.todoFragment;
    }

    @Test
    public void todoTypedInTheTodoTabIsListed() {
        TodoFragment todos = openTodoTab(BinderActivityTest.newChat("Project"));
        assertEquals(View.VISIBLE, todos.todoCreationFragment.sendButton.getVisibility());
        todos.todoCreationFragment.inputText.setText("  Pay the invoice ");
        todos.todoCreationFragment.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter listed = todos.todoListFragment.getListAdapter();
        assertEquals(1, listed.getCount());
        assertEquals("Pay the invoice", ((BinderTodo) listed.getItem(0)).getName());
        assertEquals("", todos.todoCreationFragment.inputText.getText().toString());
    }

    @Test
    public void todoMadeBeforeTheTabOpenedIsListed() {
        UserBinder chat = BinderActivityTest.newChat("Project");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.createTodo("Fix the roof", null, null, null);
        feeds.cleanup();

        ListAdapter listed = openTodoTab(chat).todoListFragment.getListAdapter();
        assertEquals(1, listed.getCount());
        assertEquals("Fix the roof", ((BinderTodo) listed.getItem(0)).getName());
    }
}
