package com.belrazo.binder.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.DefaultSubclass;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A member's profile: its shared-chats row lists the chats the signed-in user shares with that member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedBindersTest {

    @After
    public void signOut() {
        SdkUser.signOut();
    }

    @Test
    public void sharedChatsOfAMemberAreListed() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        UserBinder shared = SdkUser.newChat("Project");
        SdkUser.newChat("Private");
        BinderInteractorImpl chat = new BinderInteractorImpl();
        chat.load(shared, new SdkUser.Result<>());
        InviteesVO invitees = new InviteesVO();
        invitees.setEmails(List.of(bob.email));
        chat.inviteMembers(invitees, 200, null, false, new SdkUser.Result<>());
        chat.cleanup();

        // As the chat's member list opens a member's profile (MemberListController).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EntityVO member = new EntityVO();
        member.setObjectId(bob.id);
        member.setItemId("");
        Bundle args = new Bundle();
        args.putParcelable("vo", Parcels.wrap(member));
        UIDevice.showAdaptiveUI(host, Navigator.getActivity(Navigator.STACK_ACTIVITY), DefaultSubclass.class.getName(), args);
        MXStackActivity profile = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.IdResources.rl_shared_binders).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        MXStackActivity screen = Robolectric.buildActivity(MXStackActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SharedBindersFragment list = (SharedBindersFragment) screen.getTopFragment();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.binderAdapter.getCount(); i++) {
            names.add(((UserBinder) list.binderAdapter.getItem(i)).getName());
        }
        assertEquals(List.of("Project"), names);
    }
}
