package com.belrazo.binder.ui.pageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The page viewer: a whiteboard made from the chat's add-file menu opens on its page in the pager. */
@RunWith(RobolectricTestRunner.class)
// The program's application is a shield.ProtectedApplication: on attach it fills the first-commit R ids.
@Config(application = shield.ProtectedApplication.class)
public class PageViewerTest {
    private ActivityController<BinderActivity> chat;
    private ActivityController<PagerActivity> viewer;

    @After
    public void signOut() {
        if (viewer != null) {
            viewer.destroy();
        }
        if (chat != null) {
            chat.destroy();
        }
        SdkUser.signOut();
    }

    @Test
    public void whiteboardMadeInTheChatOpensOnItsPage() {
        new SdkUser("Ann", "Lee");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(SdkUser.newChat("Project"));
        chat = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        Bundle entry = new Bundle();
        entry.putString("REQUEST_FROM", "CHAT");

        chat.get().binderFragment.onFileEntryClick(6, null, entry);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(chat.get()).getNextStartedActivity();
        viewer = Robolectric.buildActivity(PagerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PagerFragmentImpl pager = (PagerFragmentImpl) viewer.get().pagerFragment;
        assertEquals(1, pager.pagerAdapter.getCount());
        BinderPage page = (BinderPage) pager.pagerAdapter.getPage(0);
        assertEquals(0, page.getType());
        PageFragment shown = pager.getPrimaryFragment();
        assertTrue(shown.getPageContainer() instanceof ImagePageContainer);
        assertEquals(page, shown.getPageContainer().getTag());
    }
}
