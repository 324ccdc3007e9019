package com.belrazo.binder.internal.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.UserTeamsInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Teams: the owner removes a member through the member's menu, then deletes the team, left with no one else. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeamMembersTest {
    private ActivityController<MXStackActivity> screen;

    @After
    public void signOut() {
        if (screen != null) {
            screen.destroy();
        }
        SdkUser.signOut();
    }

    private static List<String> userIds(ListAdapter members) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < members.getCount(); i++) {
            ids.add(((TeamMember) members.getItem(i)).getUserId());
        }
        return ids;
    }

    @Test
    public void ownerRemovesAMemberAndDeletesTheTeam() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        SdkUser ann = new SdkUser("Ann", "Lee");
        SdkUser.Result<UserTeam> created = new SdkUser.Result<>();
        new UserTeamsInteractorImpl().createTeam("Support", created);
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
        BusProvider.getInstance().c(new ActionEvent(new ArrayList<>(List.of(new ContactItem(new UserObject(bob.id, "")))), 144));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ann.id, bob.id), userIds(profile.memberAdapter));

        // Bob's row menu: Remove (the list's positions count its header).
        int position = profile.getListView().getHeaderViewsCount() + 1;
        final AdapterView.AdapterContextMenuInfo at = new AdapterView.AdapterContextMenuInfo(null, position, 0);
        RoboMenuItem remove = new RoboMenuItem(R.string.Remove) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return at;
            }
        };
        remove.setGroupId(9);
        profile.onContextItemSelected(remove);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ann.id), userIds(profile.memberAdapter));

        // The title bar's menu: delete the team, confirmed.
        screen.get().findViewById(R.id.btn_right_text).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.Delete_this_team));
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SdkUser.Result<Collection<UserTeam>> teams = new SdkUser.Result<>();
        new UserTeamsInteractorImpl().retrieveTeams(teams);
        for (UserTeam t : teams.values.get(0)) {
            assertTrue(!"Support".equals(t.getName()));
        }
        assertTrue(screen.get().isFinishing());
    }
}
