/*
 * Shows one team's members in a searchable list and lets the user rename, delete or leave the
 * team, change ownership, remove members and start audio calls, acting as the view half of an MVP
 * pair. onCreate reads the owner, name and read-only flags from the arguments and initializes a
 * TeamProfilePresenterImpl with the parcelled EntityVO. onViewCreated wires the list and only then
 * attaches itself to the presenter, which calls back through the TeamProfileView methods to fill
 * the list and the title. User choices arrive through view clicks, a popup handled by
 * TeamProfileMenuListener, the list's context menu and tagged dialogs; context menu and dialog
 * results go to the presenter. onDestroyView detaches the view, and onDestroy ends the presenter's
 * subscription and bus registration.
 */
package com.belrazo.binder.ui.teams.profile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BaseMvpFragment;
import com.belrazo.binder.internal.HideKeyboardRunnable2;
import com.belrazo.binder.internal.NoOpScrollListener;
import com.belrazo.binder.internal.StartChatFragment;
import com.belrazo.binder.internal.TeamMemberAdapter;
import com.belrazo.binder.internal.TeamMemberChooser;
import com.belrazo.binder.internal.TeamProfileBarConfiguration;
import com.belrazo.binder.internal.TeamProfileContextMenuListener;
import com.belrazo.binder.internal.TeamProfileMenuListener;
import com.belrazo.binder.internal.TeamProfilePresenterImpl;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.sdk.common.impl.UserImpl;

import app.text.StringChecks;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.parceler.Parcels;

/**
 * Implements the list click, search text, view click and member action listeners itself, so a
 * single instance receives all input from this screen.
 */
public class TeamProfileFragment extends BaseMvpFragment
        implements TeamProfileView, SimpleBarConfigurationFactory, AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener, TeamProfileAdapter$OnTeamMemberActionListner {

    /**
     * Not assigned in this class; updateActionBar skips all of its work while this is null.
     */
    public ActionBarView actionBar;
    public EditText searchQuery;
    /**
     * Inflated only for an owner of an editable team and null otherwise; afterTextChanged relies
     * on that null to know there is no header to toggle.
     */
    public View addMemberHeader;

    public static final int UNSET = 0;

    public boolean isTeamOwner;
    public String teamName;
    public boolean readOnly;

    public TeamMemberAdapter memberAdapter;
    /**
     * Set on the list in onViewCreated as its context menu creator; the chosen items come back
     * through onContextItemSelected.
     */
    public final TeamProfileContextMenuListener contextMenuListener = new TeamProfileContextMenuListener(this);
    public TeamProfilePresenterImpl presenter;
    /**
     * The member whose call is waiting on the audio-record permission request;
     * onRequestPermissionsResult replays that call and then clears this field.
     */
    public TeamMember pendingCallMember;

    public interface OnTeamProfileListener {
        void showTeamMemberProfile(Bundle args);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean b) {
        // Ignores the flag and returns a new configuration bound to this fragment on every call.
        return new TeamProfileBarConfiguration(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads guard against a missing arguments Bundle and fall back to a non-owner with
        // no team name.
        isTeamOwner = getArguments() != null ? getArguments().getBoolean("is_team_owner", false) : false;
        teamName = getArguments() != null ? getArguments().getString("team_name") : null;

        presenter = new TeamProfilePresenterImpl();
        // Unlike the reads above, this one needs an arguments Bundle that holds a parcelled
        // EntityVO under "vo". The presenter is initialized with it before any view exists.
        EntityVO entityVO = (EntityVO) Parcels.unwrap(getArguments().getParcelable("vo"));
        presenter.initialize(entityVO);

        // On recreation the saved value wins over the arguments, so a flag stored by
        // onSaveInstanceState is restored instead of the original one.
        if (savedInstanceState == null) {
            readOnly = getArguments() != null ? getArguments().getBoolean("read_only", false) : false;
        } else {
            readOnly = savedInstanceState.getBoolean("read_only", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchQuery = (EditText) view.findViewById(R.id.search_query);
        // Each change to the search box filters the adapter and toggles the add-member header
        // through the watcher methods below.
        searchQuery.addTextChangedListener(this);

        // The header row needs both an editable team and an owner; in every other case the list
        // has no header and addMemberHeader stays null.
        if (!readOnly) {
            if (isTeamOwner) {
                addMemberHeader = getActivity().getLayoutInflater().inflate(R.layout.row_add_team_member, null);
                addMemberHeader.setOnClickListener(this);
                getListView().addHeaderView(addMemberHeader);
            }
        }
        // Passes this fragment as the member action listener, so onCallBtnClicked below is the
        // handler it receives.
        memberAdapter = new TeamMemberAdapter(getActivity(), TeamProfileFragment.this);
        getListView().setAdapter(memberAdapter);
        getListView().setOnItemClickListener(this);
        getListView().setOnCreateContextMenuListener(contextMenuListener);
        getListView().setOnScrollListener(new NoOpScrollListener());
        // The presenter is attached last, after the adapter exists, because callbacks such as
        // setListItems write straight into memberAdapter.
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_team_details, viewGroup, false);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The left text button closes the adaptive UI, the
        // right text or image button opens the team popup, and add_team_member opens the screen
        // for inviting members.
        final int id = view.getId();
        if (id == R.id.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.btn_right_text || id == R.id.btn_right_image) {
            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
            Menu menu = popupMenu.getMenu();
            // Owners get rename and delete, and every other user gets only leave. Each item uses
            // its string resource id as both its item id and its title.
            if (isTeamOwner) {
                menu.add(Menu.NONE, R.string.Change_Team_Name, Menu.NONE, R.string.Change_Team_Name);
                menu.add(Menu.NONE, R.string.Delete_this_team, Menu.NONE, R.string.Delete_this_team);
            } else {
                menu.add(Menu.NONE, R.string.Leave_this_team, Menu.NONE, R.string.Leave_this_team);
            }
            // The listed reflection exceptions are only printed, and the popup is then shown with
            // its default placement.
            if (AndroidUtils.isTablet(getActivity())) {
                // align the popup to the right through the hidden popup helper
                try {
                    Field field = PopupMenu.class.getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Method setGravityMethod = menuPopupHelper.getClass().getDeclaredMethod(
                            "setGravity", int.class);
                    setGravityMethod.invoke(menuPopupHelper, Gravity.RIGHT);
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            popupMenu.setOnMenuItemClickListener(new TeamProfileMenuListener(this));
            popupMenu.show();
        } else if (id == R.id.add_team_member) {
            Bundle args = new Bundle();
            // Hands the invite_type argument to the activity that Navigator.getActivity(3)
            // returns, shown through the adaptive UI.
            args.putInt("invite_type", 14);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), null, args, true);
        }
    }

    // UI Methods
    public void showLeaveTeamDialog() {
        if (!TextUtils.isEmpty(teamName)) {
            String msg = getString(R.string.Leave_this_team) + ":" + teamName + "?";
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.Leave, this);
            builder.setNegativeButton(R.string.Cancel);
            super.showDialog(builder.create(), "leave_team_confirm_dialog");
        }

    }

    /**
     * Passes this fragment as the view provider, so the dialog body comes from getView below. The
     * change_name_dialog tag links getView, onClickPositive and onClickNegative.
     */
    public void showChangeNameDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setInverseBackgroundForced(false);
        builder.setView(this);
        builder.setTitle(R.string.Change_Team_Name);
        builder.setPositiveButton(R.string.Rename, this);
        builder.setNegativeButton(R.string.Cancel, this);
        super.showDialog(builder.create(), "change_name_dialog");
    }

    @Override
    public View getView(AlertDialogFragment d) {
        if ("change_name_dialog".equals(d.getTag())) {
            EditText nameEdt = (EditText) ApplicationDelegate.getLayoutInflater().inflate(R.layout.dialog_custom_view_edittext, null);
            if (!TextUtils.isEmpty(teamName)) {
                nameEdt.setText(teamName);
                nameEdt.selectAll();
            }
            return nameEdt;
        }

        return super.getView(d);
    }

    @Override
    public void updateActionBar(final UserTeam team) {
        if (actionBar != null) {
            String name = this.teamName;
            if (StringChecks.isEmpty(name)) {
                name = team.getName();
            }
            actionBar.setTitle(name);
            actionBar.setLeftChevronButton(R.string.Back, null);

            // The right button shows only for a team of type 10 that is not read-only. Otherwise
            // the flipper is made INVISIBLE, so it still takes up its space in the bar.
            if (team.getType() == 10 && !readOnly) {
                // show the action image in the right button slot
                actionBar.rightImageButton.setImageResource(R.drawable.file_action);
                actionBar.rightImageButton.setPadding(0, 0, 0, 0);
                actionBar.rightFlipper.setVisibility(View.VISIBLE);
                actionBar.rightFlipper.setDisplayedChild(1);
            } else {
                actionBar.rightFlipper.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setListItems(List<TeamMember> items) {
        // A null list leaves the current items untouched. Auto-notify is turned off before adding,
        // so the refresh comes from the explicit notifyDataSetChanged after sorting.
        if (items != null) {
            memberAdapter.clear();
            memberAdapter.setNotifyOnChange(false);

            boolean selectCallee = getArguments() != null ? getArguments().getBoolean("select_callee", false) : false;
            // In callee-selection mode, members with an empty phone, work phone and ext phone are
            // dropped. For example, a member with only a work number stays in the list.
            if (selectCallee) {
                List<TeamMember> filteredList = new ArrayList<>();
                for (TeamMember member : items) {
                    if (TextUtils.isEmpty(member.getPhoneNum()) && TextUtils.isEmpty(member.getWorkPhoneNum()) && TextUtils.isEmpty(member.getExtPhoneNum())) {
                        continue;
                    }
                    filteredList.add(member);
                }
                memberAdapter.addAll(filteredList);
            } else {
                memberAdapter.addAll(items);
            }
            memberAdapter.sortMembers();
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsAdded(List<TeamMember> addedMembers) {
        if (addedMembers != null && memberAdapter != null) {
            memberAdapter.setNotifyOnChange(false);
            memberAdapter.addAll(addedMembers);
            memberAdapter.sortMembers();
            memberAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(memberAdapter.getFilterString())) {
                memberAdapter.filter();
            } else {
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyItemsDeleted(List<TeamMember> removedMembers) {
        if (removedMembers != null && memberAdapter != null) {
            memberAdapter.setNotifyOnChange(false);
            for (TeamMember member : removedMembers) {
                memberAdapter.remove(member);
            }
            memberAdapter.sortMembers();
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsUpdated(List<TeamMember> updatedMembers) {
        if (updatedMembers != null && memberAdapter != null) {
            memberAdapter.setNotifyOnChange(false);
            memberAdapter.sortMembers();
            memberAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(memberAdapter.getFilterString())) {
                memberAdapter.filter();
            } else {
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showDeleteTeamConfirm(UserTeam team) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String msg = getString(R.string.Delete_this_team) + ":" + team.getName() + "?";
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel);
        super.showDialog(builder.create(), "delete_team_confirm_dialog");
    }

    @Override
    public void showTeamNotEmptyError() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.Team_has_other_members);
        builder.setPositiveButton(R.string.OK);
        super.showDialog(builder.create(), "team_not_empty_dialog");
    }


    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    @Override
    public void navigateToCall(UserObject user) {
        Bundle bundle = new Bundle();
        UserImpl peer = new UserImpl(user);
        bundle.putParcelable("call_peer_user", peer);
        Navigator.navigateToAudioCall(getContext(), null, bundle);
    }

    @Override
    public void showAudioCallProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Connecting));
    }

    @Override
    public void showStartMeetProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Starting));
    }

    @Override
    public void navigateToMeet() {
        Navigator.navigateToMeet(getContext(), null);
    }

    @Override
    public void onChangeTeamNameSuccess(UserTeam team) {
        teamName = team.getName();
        updateActionBar(team);
    }

    @Override
    public void onChangeTeamNameFailed(int error) {
    }

    @Override
    public void onDeleteTeamSuccess() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onDeleteTeamFailed(int error) {
        AlertDialogFragment.Builder builder2 = new AlertDialogFragment.Builder(getActivity());
        builder2.setMessage(R.string.Failure);
        builder2.setPositiveButton(R.string.OK);
        super.showDialog(builder2.create(), null);
    }

    @Override
    public void onLeaveTeamSuccess() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onLeaveTeamFailed(int error) {
    }

    // Event Handlers
    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onViewResume();
        }
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (memberAdapter != null) {
            memberAdapter.setFilterString(s.toString());
            memberAdapter.filter();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // the header only exists for owners of editable teams
        if (addMemberHeader == null) {
            return;
        }
        if (TextUtils.isEmpty(s.toString())) {
            getListView().addHeaderView(addMemberHeader);
        } else {
            getListView().removeHeaderView(addMemberHeader);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // hide keyboard first
        AndroidUtils.hideSoftKeyboard(getActivity(), view);

        // open a chat with or the profile of the selected member
        if (memberAdapter != null) {
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof TeamMember) {
                TeamMember member = (TeamMember) item;
                // In direct-message mode, tapping yourself does nothing and any other member opens
                // StartChatFragment. Otherwise the same object and item ids go to the screen named
                // by TeamMemberChooser.
                boolean startDirect = getArguments() == null ? false : getArguments().getBoolean("start_direct_message", false);
                if (startDirect) {
                    if (!member.isMyself()) {
                        Bundle bundle = new Bundle();
                        EntityVO entityVO = new EntityVO();
                        entityVO.setObjectId(member.getObjectId());
                        entityVO.setItemId(member.getId());
                        bundle.putParcelable("vo", Parcels.wrap(entityVO));
                        UIDevice.pushFragment(getActivity(), StartChatFragment.class, bundle, false, "start_chat_fragment");
                    }
                } else {
                    Bundle bundle = new Bundle();

                    EntityVO entityVO = new EntityVO();
                    entityVO.setObjectId(member.getObjectId());
                    entityVO.setItemId(member.getId());
                    bundle.putParcelable("vo", Parcels.wrap(entityVO));
                    UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TeamMemberChooser.class.getName(), bundle, "member_profile_fragment");
                }
            }
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment fragment) {
        final String tag = fragment.getTag();
        if ("change_name_dialog".equals(tag)) {
            EditText nameEdt = (EditText) fragment.getDialog().findViewById(R.id.edit_text);
            String name = nameEdt.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                return;
            }
            if (presenter != null) {
                presenter.changeTeamName(name.trim());
            }
        } else if ("delete_team_confirm_dialog".equals(tag)) {
            if (presenter != null) {
                presenter.deleteTeamConfirmed();
            }
        } else if ("leave_team_confirm_dialog".equals(tag)) {
            if (presenter != null) {
                presenter.leaveTeam();
            }
        }
    }

    @Override
    public void onClickNegative(AlertDialogFragment fragment) {
        final String tag = fragment.getTag();
        if ("change_name_dialog".equals(tag)) {
            // The new Handler uses the calling thread's Looper, and HideKeyboardRunnable2 runs 150
            // ms after the rename is cancelled.
            new Handler().postDelayed(new HideKeyboardRunnable2(this), 150);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only readOnly is saved; onCreate reads the other flags from the arguments again.
        outState.putBoolean("read_only", readOnly);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // release the presenter's subscription and bus registration
        if (presenter != null) {
            // The subscription stays open until the fragment itself is destroyed, not only its
            // views, while onDestroyView just clears presenter.view.
            presenter.interactor.unsubscribe();
            BusProvider.getInstance().unregister(presenter);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // detach this view from the presenter
        if (presenter != null) {
            presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Only items in group 9 are handled. The long-pressed row is looked up through the
        // ListView, so header rows shift its positions, and the result of super is returned either
        // way.
        if (menuItem.getGroupId() == 9) {
            int itemId = menuItem.getItemId();
            if (itemId == R.string.Set_As_Team_Owner) {
                AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
                TeamMember member = (TeamMember) getListView().getItemAtPosition(acmi.position);
                if (presenter != null) {
                    presenter.setAsTeamOwner(member);
                }
            } else if (itemId == R.string.Remove) {
                AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
                TeamMember member = (TeamMember) getListView().getItemAtPosition(acmi.position);
                if (presenter != null) {
                    presenter.removeMember(member);
                }
            }
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCallBtnClicked(TeamMember member) {
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null) {
            if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this, 104)) {
                pendingCallMember = member;
                return;
            }

            if (presenter != null) {
                presenter.startAudioCall(member);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant for code 104, the pending member goes through onCallBtnClicked again, which
        // rechecks the preconditions and the permission before the presenter starts the call. A
        // denial leaves pendingCallMember set.
        if (requestCode == 104
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingCallMember != null) {
                onCallBtnClicked(pendingCallMember);
                pendingCallMember = null;
            }
        }
    }
}
