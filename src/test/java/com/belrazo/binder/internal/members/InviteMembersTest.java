package com.belrazo.binder.internal.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderPresenterImpl;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.MemberRequestsFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.home.MainActivity;
import com.belrazo.binder.ui.invite.InviteActivity;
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
import java.util.Set;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;

/**
 * Members and invitations: a user picked on the invite screen that "add members" at a chat's beginning opens becomes a
 * member of the open chat; at the beginning of a one-to-one conversation it makes a new chat of its members and the one
 * added; the pending-invites bar opens its requests, where the owner approves or denies a member's invites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InviteMembersTest {
    private ActivityController<BinderActivity> chatScreen;
    private AppSession app;

    @After
    public void signOut() {
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        if (app != null) {
            app.close();
        }
        SdkUser.signOut();
    }

    /** Taps Add members on the chat's beginning row: the invite screen it opens. */
    private static Intent addMembers(BinderActivity screen) {
        ListView list = screen.binderFragment.chatFragment.listView;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof DecoratedFeed && ((DecoratedFeed) list.getItemAtPosition(i)).type == 14) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.btn_beginning_add_members).performClick();
            }
        }
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.getPackageManager().resolveActivity(opened, 0) != null);
        return opened;
    }

    @Test
    public void invitedUserBecomesAMember() throws Exception {
        app = new AppSession(); // the app registers the SDK's invite screen
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Team");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        BinderActivity screen = chatScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        BinderPresenterImpl presenter = (BinderPresenterImpl) screen.binderFragment.mPresenter;
        assertEquals(1, presenter.members.size());

        // The chat's beginning: Add members opens the invite screen (request 124); Done hands back Bob's address typed.
        Intent opened = addMembers(screen);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, opened).setup().get();
        invite.address.setText(bob.email);
        invite.findViewById(R.id.btn_done).performClick();
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(invite).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> emails = new ArrayList<>();
        for (Object m : presenter.members) {
            emails.add(((BinderMember) m).getEmail());
        }
        assertEquals(2, emails.size());
        assertTrue(emails.contains(bob.email));

        // The chat's pending-invites bar opens its member requests over their list (none pending here).
        screen.findViewById(R.id.pending_invites_holder).performClick();
        ActivityController<MXStackActivity> requests = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MemberRequestsFragment pending = (MemberRequestsFragment) requests.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        assertSame(pending.requestAdapter, pending.listView.getAdapter());
        assertEquals(0, pending.listView.getCount());
        requests.destroy();
    }

    @Test
    public void addMembersInAOneToOneConversationMakesAChatOfTheThree() throws Exception {
        try (AppSession app = new AppSession()) { // the app registers the SDK's invite screen
            SdkUser cat = new SdkUser("Cat", "Orr");
            SdkUser bob = new SdkUser("Bob", "Ray");
            SdkUser ann = new SdkUser("Ann", "Lee");
            InviteesVO invitees = new InviteesVO();
            invitees.setUserIds(List.of(bob.id));
            SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
            new UserBindersInteractorImpl().startConversation(invitees, true, started);
            UserBinderVO vo = new UserBinderVO();
            vo.copyFrom(started.values.get(0));
            chatScreen = Robolectric.buildActivity(BinderActivity.class,
                    new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
            BinderActivity screen = chatScreen.get();
            shadowOf(Looper.getMainLooper()).idle();

            // The conversation's beginning: add members. The invite screen comes with Bob ticked; Cat's address is typed.
            Intent opened = addMembers(screen);
            InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Bob Ray", invite.names.getItem(0));
            assertTrue(invite.contacts.isItemChecked(0));
            invite.address.setText(cat.email);
            invite.findViewById(R.id.btn_done).performClick();

            // Done: the new chat of the three opens.
            Intent home = shadowOf(invite).getNextStartedActivity();
            assertTrue(screen.getPackageManager().resolveActivity(home, 0) != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent chatIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(BinderActivity.class.getName(), chatIntent.getComponent().getClassName());
            UserBinder chat = ((UserBinderVO) Parcels.unwrap(chatIntent.getParcelableExtra("UserBinderVO"))).toUserBinder();
            assertTrue(!chat.getBinderId().equals(started.values.get(0).getBinderId()));
            List<String> emails = new ArrayList<>();
            BinderObject board = new BinderObject();
            board.setObjectId(chat.getBinderId());
            for (BinderMember m : board.getMembers()) {
                emails.add(m.getEmail());
            }
            assertEquals(3, emails.size());
            assertEquals(Set.of(ann.email, bob.email, cat.email), Set.copyOf(emails));
        }
    }

    private static InviteesVO picked(SdkUser... users) {
        List<String> ids = new ArrayList<>();
        for (SdkUser user : users) {
            ids.add(user.id);
        }
        InviteesVO picked = new InviteesVO();
        picked.setUserIds(ids);
        return picked;
    }

    @Test
    public void ownerApprovesOneOfAMembersInvitesAndDeniesTheOther() {
        SdkUser cat = new SdkUser("Cat", "Orr");
        SdkUser dan = new SdkUser("Dan", "Orr");
        SdkUser bob = new SdkUser("Bob", "Ray");
        SdkUser ann = new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Team");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        new BinderInteractorImpl(board).setOwnerDelegateEnabled(true, new SdkUser.Result<>());
        // the owner's approval is asked for: her own invite makes Bob a member, his invite of two is two requests
        new BinderInteractorImpl(board).inviteMembers(picked(bob), 200, null, false, true, new SdkUser.Result<>());
        bob.signIn();
        new BinderInteractorImpl(board).inviteMembers(picked(cat, dan), 200, null, false, true, new SdkUser.Result<>());
        ann.signIn();

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        BinderActivity screen = chatScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = screen.findViewById(R.id.pending_invites_holder);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        ActivityController<MXStackActivity> requests = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MemberRequestsFragment pending = (MemberRequestsFragment) requests.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        assertEquals(2, pending.listView.getCount());
        String approved = ((BinderFeed) pending.requestAdapter.getItem(0)).getEffectedUser().getEmail();
        String denied = ((BinderFeed) pending.requestAdapter.getItem(1)).getEffectedUser().getEmail();
        pending.requestAdapter.getView(0, null, pending.listView).findViewById(R.id.btn_approve).performClick();
        pending.requestAdapter.getView(1, null, pending.listView).findViewById(R.id.btn_deny).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        requests.destroy();

        List<String> emails = new ArrayList<>();
        for (Object m : ((BinderPresenterImpl) screen.binderFragment.mPresenter).members) {
            emails.add(((BinderMember) m).getEmail());
        }
        assertEquals(3, emails.size());
        assertTrue(emails.contains(approved));
        assertTrue(List.of(cat.email, dan.email).contains(denied) && !emails.contains(denied));
        assertEquals(View.GONE, bar.getVisibility());
    }
}
