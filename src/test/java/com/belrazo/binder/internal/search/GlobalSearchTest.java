package com.belrazo.binder.internal.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderItem;
import com.belrazo.binder.internal.GlobalSearchFragment;
import com.belrazo.binder.internal.GlobalSearchFragment2;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.ui.search.global.GlobalSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Global search: a keyword typed on the search screen lists the user's chats whose names or messages hold it. */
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
}
