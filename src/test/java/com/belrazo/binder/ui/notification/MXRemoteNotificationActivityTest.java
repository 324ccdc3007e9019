package com.belrazo.binder.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tapped chat notification opens the chat it names, through the remote notification activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MXRemoteNotificationActivityTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void tappedCommentNotificationOpensItsChat() {
        UserBinder chat = BinderActivityTest.newChat("Notified");
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE)
                .putExtra(MXNotificationHandler.ACTION_LOC_KEY, "BCA")
                .putExtra(MXNotificationHandler.BOARD_ID, chat.getBinderId());

        PendingIntent tap = MXNotificationHelper.getMXNotifiationIntent(app, push, 7);
        Intent delivered = shadowOf(tap).getSavedIntent();
        MXRemoteNotificationActivity screen = Robolectric.buildActivity(MXRemoteNotificationActivity.class, delivered).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BinderActivity.class.getName(), opened.getComponent().getClassName());
        UserBinderVO vo = Parcels.unwrap(opened.getParcelableExtra("UserBinderVO"));
        assertEquals(chat.getBinderId(), vo.toUserBinder().getBinderId());
    }
}
