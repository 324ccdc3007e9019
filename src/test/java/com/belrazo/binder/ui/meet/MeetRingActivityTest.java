package com.belrazo.binder.ui.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.ViewMode;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.meet.ring.MeetRingActivity;
import com.belrazo.meetsdk.internal.LiveMeetJobsTest;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The ring of an incoming meet, opened by the Navigator: it names the meet and closes when the meet is deleted,
 * when it is accepted (the meet joined) and when the host ends the meet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeetRingActivityTest {

    @After
    public void signOut() {
        if (LiveMeetManager.isMeetInProgress()) {
            LiveMeetManager.getInst().leaveOrEndMeet(true, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MyProfileInteractorImpl.getInstance().logout(null);
    }
    static final class Result<T> implements Interactor.Callback<T> {
        final List<T> values = new ArrayList<>();
        @Override public void onCompleted(T value) { values.add(value); }
        @Override public void onError(int code, String message) { }
    }

    /** A signed-in user's meet, scheduled an hour from now. */
    private static UserBinder scheduledMeet(UserMeetsInteractorImpl meets) {
        BinderActivityTest.newChat("Lobby");
        Result<UserBinder> scheduled = new Result<>();
        long start = System.currentTimeMillis() + 3600_000L;
        meets.scheduleMeet("Weekly review", start, start + 1800_000L, scheduled);
        return scheduled.values.get(0);
    }

    /** The ring of the meet, opened by the Navigator. */
    private static ActivityController<MeetRingActivity> ring(UserBinder meet) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToRing(host, meet, ViewMode.NORMAL);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MeetRingActivity.class, started).setup();
    }

    @Test
    public void ringShowsTheMeetAndClosesWhenTheMeetIsDeleted() {
        UserMeetsInteractorImpl meets = new UserMeetsInteractorImpl();
        UserBinder meet = scheduledMeet(meets);

        ActivityController<MeetRingActivity> ring = ring(meet);
        TextView caller = ring.get().findViewById(R.IdResources.tv_caller_name);
        assertEquals("Weekly review", caller.getText().toString());
        assertTrue(ring.get().acceptButton.isEnabled());
        assertFalse(ring.get().isFinishing());

        Result<UserBinder> deleted = new Result<>();
        meets.deleteMeet(meet, deleted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, deleted.values.size());
        assertTrue(ring.get().isFinishing());
        ring.pause().stop().destroy();
    }

    @Test
    public void acceptJoinsTheMeetAndClosesTheRing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        UserBinder meet = scheduledMeet(new UserMeetsInteractorImpl());
        ActivityController<MeetRingActivity> ring = ring(meet);

        ring.get().acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(meet.getSessionKey(), LiveMeetManager.getInst().getMeetId());
        assertTrue(ring.get().isFinishing());
        ring.pause().stop().destroy();
    }

    @Test
    public void acceptOfACallWithTheCameraDeniedAsksForItOnceAndNoMore() {
        // meets configured to start video at once
        MeetSessionControllerImpl configured = new MeetSessionControllerImpl(null);
        configured.meetSessionConfig = new MeetSessionConfig();
        configured.meetSessionConfig.mAutoStartVideoEnabled = true;
        ActionListenerManager.getInstance().putObject(null, "MeetSessionController", configured);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            UserBinder call = scheduledMeet(new UserMeetsInteractorImpl());
            // tagged as a call, as a call's meet is: it needs the microphone too
            BinderObject board = new BinderObject();
            board.setObjectId(call.getBinderId());
            new BinderInteractorImpl(board).createUniqueTags(Map.of("API_MXCallFlag", "true"), new Result<>());
            assertTrue(call.isUCMeet());
            ActivityController<MeetRingActivity> ring = ring(call);

            ring.get().acceptButton.performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(ring.get()).getLastRequestedPermission();
            assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
            // the camera denied for good: the system answers at once, the audio granted before it
            int[] answer = new int[asked.requestedPermissions.length];
            for (int i = 0; i < answer.length; i++) {
                answer[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                        ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            }
            ring.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
            shadowOf(Looper.getMainLooper()).idle();

            assertSame(asked, shadowOf(ring.get()).getLastRequestedPermission());
            ring.pause().stop().destroy();
        } finally {
            ActionListenerManager.getInstance().removeObject(null, "MeetSessionController");
        }
    }

    @Test
    public void ringClosesWhenTheHostEndsTheMeet() {
        UserBinder meet = scheduledMeet(new UserMeetsInteractorImpl());
        ActivityController<MeetRingActivity> ring = ring(meet);
        LiveSessionInteractorImpl host = LiveMeetJobsTest.newDevice("Bob");
        host.joinMeet(meet.getSessionKey(), null, new Result<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ring.get().isFinishing());

        host.endMeet(new Result<>());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ring.get().isFinishing());
        host.cleanup();
        ring.pause().stop().destroy();
    }
}
