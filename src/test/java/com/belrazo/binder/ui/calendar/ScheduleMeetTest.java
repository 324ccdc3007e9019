package com.belrazo.binder.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.util.UIDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Scheduling: the schedule screen, opened in the SDK's stack activity, schedules a meet on the core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScheduleMeetTest {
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

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void scheduleButtonSchedulesTheTypedMeet() {
        BinderActivityTest.newChat("Project");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("schedule_time", System.currentTimeMillis() + 86_400_000L);
        UIDevice.showAdaptiveUI(host, Navigator.getActivity(Navigator.STACK_ACTIVITY), ScheduleMeetFragment.class, args);
        Intent started = shadowOf(host).getNextStartedActivity();
        MXStackActivity screen = Robolectric.buildActivity(MXStackActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScheduleMeetFragment fragment = (ScheduleMeetFragment) screen.getTopFragment();

        fragment.titleEdit.setText("Budget review");
        screen.findViewById(R.id.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.Schedule_Meet_successfully), ShadowToast.getTextOfLatestToast());
        Result<Collection<UserBinder>> listed = new Result<>();
        UserMeetsInteractorImpl meets = new UserMeetsInteractorImpl();
        meets.subscribeMeets(listed);
        meets.cleanup();
        boolean found = false;
        for (UserBinder b : listed.values.get(0)) {
            found |= "Budget review".equals(b.getName());
        }
        assertTrue(found);
    }
}
