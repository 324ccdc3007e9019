/*
 * Fragment that lists meet participants in a linear layout driven by a MemberListController.
 * onCreate builds the controller and the presenter from the UserBinderVO argument. onViewCreated
 * attaches the members layout to the controller, and only then hands the view to the presenter.
 * The presenter calls back through showAttendeeList and notifyAttendeeItemsAdded, and remove turns
 * a contact item into a member removal request. The action bar title carries the attendee count.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.calendar.InviteMembersHelper$ClickEventListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsPresenter;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public class MeetParticipantsFragment extends MvpFragment<MeetParticipantsPresenter> implements View.OnClickListener,
        SimpleBarConfigurationFactory, InviteMembersHelper$ClickEventListener, MeetParticipantsView {

    public static final int DEFAULT_COUNT = 0;
    public UserBinder binder;

    /**
     * Read only for the title in showAttendeeList, which checks it for null.
     */
    public ActionBarView actionBar;
    public LinearLayout membersLayout;

    public MemberListController adapter;

    /**
     * Holds the size of the latest member list, which is shown in the title.
     */
    public int attendeeCount = 0;


    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean flag) {
        // A new configuration is built on every call, whatever the flag.
        return new BarTitleConfiguration(this);
    }

    @Override
    public void onClose() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void clickOnInvite(View view) {
        Bundle args = new Bundle();
        args.putInt("invite_type", 7);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meet_participants, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The controller gets its container here because the view does not exist yet in onCreate,
        // where the controller is built; refreshViews then draws into it.
        membersLayout = (LinearLayout) v.findViewById(R.id.layout_members);
        adapter.container = membersLayout;
        adapter.refreshViews();

        // The presenter gets the view only after the controller has a container, so its first
        // callbacks have somewhere to render.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onViewCreated, so the adapter is non-null when
        // the view is wired up. Rows are set to show no subtitle but an arrow and a role, and only
        // if the controller exposes an inner adapter.
        adapter = new MemberListController(getActivity(), 1, this);
        InvitedMembersAdapter options = adapter.m_adapter;
        if (options != null) {
            options.showSubtitle = false;
            options.showArrow = true;
            options.showRole = true;
        }

        // Expects the arguments bundle to hold a Parcels-wrapped UserBinderVO under
        // "UserBinderVO"; the presenter is initialized with the converted binder.
        UserBinderVO vo = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));

        mPresenter = new MeetParticipantsPresenterImpl();
        binder = vo.toUserBinder();

        mPresenter.initialize(binder);

    }

    @Override
    public void showAttendeeList(List<BinderMember> members) {
        // Returns without a word when the controller, the member list or the binder is missing.
        if (adapter == null || members == null || binder == null) {
            return;
        }
        List<ContactItem> newMemberList = new ArrayList<>();
        for (BinderMember member : members) {
            newMemberList.add(new ContactItem(member));
        }
        if (membersLayout != null) {
            // An empty list hides the layout and leaves the controller's earlier rows alone; a
            // non-empty list is converted to ContactItems and passed to setMembers with false.
            if (members.isEmpty()) {
                membersLayout.setVisibility(View.GONE);
            } else {
                membersLayout.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setMembers(newMemberList, false);
                }
            }
        }

        // The count updates even when the layout is missing. For example, three members give the
        // Participants string followed by "(3)".
        attendeeCount = members.size();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.Participants) + "(" + attendeeCount + ")");
        }
    }

    @Override
    public void notifyAttendeeItemsAdded(List<ContactItem> attendeeItems) {
        // Null or empty batches are ignored; otherwise the items go to the controller's
        // addMembers.
        if (attendeeItems == null || attendeeItems.isEmpty() || adapter == null)
            return;
        adapter.addMembers(attendeeItems);
    }

    @Override
    public void remove(ContactItem attendeeItem) {
        if (attendeeItem == null) return;
        Object value = attendeeItem.value;
        // Only items whose value is an EntityBase lead to a removal. The request carries a new
        // BinderMember with just that entity's object id and id, in a one-element list.
        if (value instanceof EntityBase) {
            EntityBase user = (EntityBase) value;
            BinderMember binderMember = new BinderMember();
            binderMember.setObjectId(user.getObjectId());
            binderMember.setId(user.getId());
            if (mPresenter != null) {
                mPresenter.removeMembers(Arrays.asList(binderMember));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the left text button is handled, and it pops this fragment just as onClose does.
        if (R.id.btn_left_text == id) {
            UIDevice.popFragment(getActivity());
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().f(this);
    }
}
