package com.belrazo.binder.internal.todo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrazo.binder.R;

import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.TodoDetailsFragmentImpl;
import com.belrazo.binder.internal.TodoDetailsPresenter;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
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

/** To-do details, opened from the chat: a comment typed there is added and a reminder is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TodoDetailTest {
    private ActivityController<BinderActivity> chatScreen;
    private ActivityController<MXStackActivity> detailScreen;

    @After
    public void signOut() {
        if (detailScreen != null) {
            detailScreen.destroy();
        }
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
    }

    @Test
    public void commentAndReminderOnATodo() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<BinderTodo> created = new SdkUser.Result<>();
        feeds.createTodo("Pay the invoice", null, null, created);
        BinderTodo todo = created.values.get(0);

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        chatScreen.get().binderFragment.openTodoOrFlow(todo, true);
        detailScreen = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(chatScreen.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TodoDetailsFragmentImpl detail = (TodoDetailsFragmentImpl) detailScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);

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
}
