package com.belrazo.binder.ui.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrazo.binder.internal.AbsFlowDetailsFragment;
import com.belrazo.binder.internal.FileDetailsFragment;
import com.belrazo.binder.internal.FileFlowItemViewHolder;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A to-do's flow, opened by the Navigator, shows its title; its bookmark button bookmarks it on the core. A file's
 * thread opens full screen with its title and to-do switch.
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

    @After
    public void signOut() {
        if (screen != null) {
            screen.pause().stop().destroy();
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

    @Test
    @Config(application = shield.ProtectedApplication.class)
    public void filesThreadOpensFullScreenWithItsTodoSwitch() throws Exception {
        new SdkUser("Ann", "Lee");
        BinderObject board = new BinderObject();
        board.setObjectId(SdkUser.newChat("Project").getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "report.pdf", false, new SdkUser.Result<>());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<Collection<BinderFeed>> listed = new SdkUser.Result<>();
        feeds.subscribeAllFeeds(listed);
        feeds.cleanup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // as the bookmarks and mentions lists open a thread: full screen, with its chat's name
        Navigator.navigateToFlow(host, listed.values.get(0).iterator().next().getFlow(), false, false, true);
        screen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FileFlowItemViewHolder header = (FileFlowItemViewHolder) ((FileDetailsFragment) screen.get().getTopFragment()).header;
        assertEquals("report.pdf", header.titleView3.getText().toString());
        assertEquals(View.VISIBLE, header.todoOptionLayout.getVisibility());
    }
}
