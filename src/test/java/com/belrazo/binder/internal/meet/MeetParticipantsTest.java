package com.belrazo.binder.internal.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.InvitedMemberViewHolder;
import com.belrazo.binder.internal.InvitedMembersAdapter;
import com.belrazo.binder.internal.MeetJoinFragment;
import com.belrazo.binder.internal.MeetParticipantsFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.DefaultBinderFragment;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.invite.InviteActivity;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;

/**
 * A scheduled meet's participants: a contact picked to invite is listed, and a tap on his row opens his profile; an
 * address typed on the invite screen of a chat's "meet now" joins the meet's attendees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeetParticipantsTest {
    private ActivityController<MXStackActivity> screen;
    private ActivityController<BinderActivity> chat;

    @After
    public void signOut() {
        if (screen != null) {
            screen.destroy();
        }
        if (chat != null) {
            chat.destroy();
        }
        SdkUser.signOut();
    }

    private static List<String> emails(MeetParticipantsFragment participants) {
        List<String> emails = new ArrayList<>();
        for (int i = 0; i < participants.adapter.m_adapter.getCount(); i++) {
            Object value = participants.adapter.m_adapter.getItem(i).value;
            if (value instanceof BinderMember) {
                emails.add(((BinderMember) value).getEmail());
            }
        }
        return emails;
    }

    @Test
    public void invitedContactIsListedAndHisRowOpensHisProfile() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        SdkUser ann = new SdkUser("Ann", "Lee");
        SdkUser.Result<UserBinder> scheduled = new SdkUser.Result<>();
        long start = System.currentTimeMillis() + 86_400_000L;
        new UserMeetsInteractorImpl().scheduleMeet("Budget review", start, start + 3_600_000L, scheduled);

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(scheduled.values.get(0));
        Bundle args = new Bundle();
        args.putParcelable("UserBinderVO", Parcels.wrap(vo));
        screen = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, MeetParticipantsFragment.class.getName())
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS, args)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MeetParticipantsFragment participants = (MeetParticipantsFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        assertEquals(List.of(ann.email), emails(participants));

        // The invite screen hands the picked contacts over on the bus.
        UserObject picked = new UserObject();
        picked.setObjectId(bob.id);
        List<ContactItem> contacts = new ArrayList<>(List.of(new ContactItem(picked)));
        BusProvider.getInstance().c(new ActionEvent(contacts, 105));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> listed = emails(participants);
        assertEquals(2, listed.size());
        assertTrue(listed.contains(bob.email));

        // A tap on Bob's row opens his profile.
        String opened = null;
        for (int i = 0; i < participants.membersLayout.getChildCount(); i++) {
            Object value = participants.adapter.m_adapter.getItem(i).value;
            if (value instanceof BinderMember && bob.email.equals(((BinderMember) value).getEmail())) {
                participants.membersLayout.getChildAt(i).performClick();
                Intent profile = shadowOf(screen.get()).getNextStartedActivity();
                EntityVO shown = Parcels.unwrap(profile.getBundleExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS).getParcelable("vo"));
                assertEquals(((BinderMember) value).getId(), shown.getItemId());
                opened = shown.getItemId();
            }
        }
        assertNotNull(opened);
    }

    @Test
    public void anOnlineContactsRowShowsTheOnlineIndicator() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        UserObject online = new UserObject() {
            @Override
            public boolean isOnline() {
                return true;
            }
        };
        online.setObjectId(bob.id);
        InvitedMembersAdapter members = new InvitedMembersAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        members.add(new ContactItem(online));

        InvitedMemberViewHolder row = (InvitedMemberViewHolder) members.getView(0, null, null).getTag();
        assertTrue(row.avatar.isIndicatorVisible());
    }

    @Test
    public void addressTypedOnTheInviteScreenOfMeetNowJoinsTheAttendees() throws Exception {
        try (AppSession app = new AppSession()) { // the app registers the SDK's invite screen
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            new SdkUser("Ann", "Lee");
            UserBinderVO vo = new UserBinderVO();
            vo.copyFrom(SdkUser.newChat("Project"));
            chat = Robolectric.buildActivity(BinderActivity.class, new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
            shadowOf(Looper.getMainLooper()).idle();

            // The chat's call button, "meet now": the meet's start screen.
            DefaultBinderFragment chatScreen = (DefaultBinderFragment) chat.get().binderFragment;
            chatScreen.callButton.performClick();
            chatScreen.meetPopupWindow.getContentView().findViewById(R.IdResources.item_meet_now).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            MeetJoinFragment meetNow = SdkUser.find(screen.get().getSupportFragmentManager().getFragments(), MeetJoinFragment.class);

            // Its Invite: an address typed, Done.
            meetNow.membersLayout.findViewById(R.IdResources.invite_member_icon).performClick();
            Intent opened = shadowOf(screen.get()).getNextStartedActivity();
            assertNotNull(screen.get().getPackageManager().resolveActivity(opened, 0));
            InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String guest = "guest-" + UUID.randomUUID() + "@example.com";
            invite.address.setText(guest);
            invite.findViewById(R.id.btn_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            List<String> attendees = new ArrayList<>();
            for (ContactItem item : meetNow.adapter.m_adapter.getSelectedItems()) {
                attendees.add(item.getEmail());
            }
            assertTrue(attendees.contains(guest));
        }
    }

    @Test
    public void joinButtonWorksAgainAfterTheMicrophoneIsRefused() {
        new SdkUser("Ann", "Lee");
        Bundle args = new Bundle();
        args.putInt("arg_meet_type", 2);
        screen = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, MeetJoinFragment.class.getName())
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS, args)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MeetJoinFragment join = (MeetJoinFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);

        // Join with audio on; the microphone is asked for and the user refuses it.
        join.audioSwitch.setChecked(true);
        join.meetNumberEdit.setText("123456789");
        join.joinButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        join.onRequestPermissionsResult(104, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(join.joinButton.isClickable());
    }
}
