package com.belrazo.binder.ui.teams.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.UserTeamsInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.invite.InviteActivity;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;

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

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;

/** A team's profile lists its users; an address typed on the invite screen its "add member" opens joins the team. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeamProfileTest {
    private ActivityController<MXStackActivity> screen;

    @After
    public void signOut() {
        if (screen != null) {
            screen.destroy();
        }
        SdkUser.signOut();
    }

    @Test
    public void contactPickedOnTheInviteScreenJoinsTheTeam() throws Exception {
        try (AppSession app = new AppSession()) { // the app registers the SDK's invite screen
            SdkUser bob = new SdkUser("Bob", "Ray");
            SdkUser ann = new SdkUser("Ann", "Lee");
            SdkUser.Result<UserTeam> created = new SdkUser.Result<>();
            new UserTeamsInteractorImpl().createTeam("Support", created);

            // As a team row opens its profile (MemberListController), here for its owner.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            EntityVO team = new EntityVO();
            team.setObjectId(created.values.get(0).getObjectId());
            team.setItemId(created.values.get(0).getId());
            Bundle args = new Bundle();
            args.putParcelable("vo", Parcels.wrap(team));
            args.putBoolean("is_team_owner", true);
            UIDevice.showAdaptiveUI(host, Navigator.getActivity(Navigator.STACK_ACTIVITY), TeamProfileFragment.class.getName(), args);
            screen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            TeamProfileFragment profile = (TeamProfileFragment) screen.get().getTopFragment();
            assertEquals(List.of(ann.id), userIds(profile.memberAdapter));

            // Add member: Bob's address typed on the invite screen, Done.
            profile.addMemberHeader.performClick();
            Intent opened = shadowOf(screen.get()).getNextStartedActivity();
            assertNotNull(screen.get().getPackageManager().resolveActivity(opened, 0));
            InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            invite.address.setText(bob.email);
            invite.findViewById(R.id.btn_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(ann.id, bob.id), userIds(profile.memberAdapter));
        }
    }

    private static List<String> userIds(ListAdapter members) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < members.getCount(); i++) {
            ids.add(((TeamMember) members.getItem(i)).getUserId());
        }
        return ids;
    }
}
