package com.belrazo.binder.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.SearchResultsFragment;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.search.binder.BinderSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching one chat from its search screen, opened by the Navigator, on the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BinderSearchTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void keywordSearchCountsTheChatsMatchingMessages() {
        UserBinder chat = BinderActivityTest.newChat("Search");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.sendTextMessage("the invoice is paid", null, null, null, null);
        feeds.sendTextMessage("see you", null, null, null, null);
        feeds.sendTextMessage("Invoice two", null, null, null, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Navigator.navigateToBinderSearch(host, board);

        Intent started = shadowOf(host).getNextStartedActivity();
        BinderSearchActivity screen = Robolectric.buildActivity(BinderSearchActivity.class, started).setup().get();
        SearchResultsFragment results = (SearchResultsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        results.keywordEdit.setText("invoice");
        screen.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Messages (2)", results.resultTabs.getTabAt(0).getText().toString());
        assertEquals("Pages", results.resultTabs.getTabAt(1).getText().toString());
    }
}
