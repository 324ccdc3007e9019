package com.belrazo.binder.internal.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.MeetParticipantsFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.EntityVO;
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

/** A scheduled meet's participants: a contact picked to invite is listed, and a tap on his row opens his profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeetParticipantsTest {
    private ActivityController<MXStackActivity> screen;

    @After
    public void signOut() {
        if (screen != null) {
            screen.destroy();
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
}
