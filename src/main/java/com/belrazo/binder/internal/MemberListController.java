/*
 * Shows invited members as rows added directly to a LinearLayout, and refreshViews rebuilds every
 * row from InvitedMembersAdapter whenever data or a selection changes. In selection mode a tap
 * toggles a row's check box, subject to the session user limit. Otherwise a tap opens a user or
 * team profile, and a long press offers removal through a popup menu. The container must be
 * assigned before anything appears, because refreshViews, onClick and onLongClick all do nothing
 * while it is null. Mode 2 also shows roles and counts one member fewer against the user limit.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.UserProfileCallback;
import com.belrazo.binder.ui.calendar.AttendeeListAdapter$ActionEventListener;
import com.belrazo.binder.ui.calendar.InviteMembersHelper$ClickEventListener;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.EntityVO;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public final class MemberListController implements View.OnClickListener, View.OnLongClickListener, AttendeeListAdapter$ActionEventListener {
    public final Context context;
    /**
     * This is assigned from outside. Until it is set, no rows are built and clicks are ignored.
     */
    public LinearLayout container;
    /**
     * This is set by setMembers and decides whether rows get the long-press listener.
     */
    public boolean longClickable;
    public final InvitedMembersAdapter m_adapter;
    public boolean m_isSelectionMode;
    public final InviteMembersHelper$ClickEventListener m_listener;
    /**
     * Mode 2 turns on role display and lowers each user-limit count by one.
     */
    public int mode;

    /**
     * Builds a controller in browse mode: rows are not selectable and taps open profiles. The
     * adapter gets this controller as its selection helper.
     */
    public MemberListController(FragmentActivity fragmentActivity, int mode, InviteMembersHelper$ClickEventListener clickEventListener) {
        this.mode = 0;
        this.longClickable = true;
        this.m_isSelectionMode = false;
        this.context = fragmentActivity;
        this.m_listener = clickEventListener;
        this.m_adapter = new InvitedMembersAdapter(fragmentActivity);
        this.mode = mode;
        this.m_isSelectionMode = false;
        this.m_adapter.selectable = false;
        if (this.mode == 2) {
            this.m_adapter.showRole = true;
        }
        this.m_adapter.selectionHelper = this;
    }

    /**
     * Discards all row views and makes a fresh one per adapter item. Because getView is given null
     * as the convertView, no view is recycled and each call costs one getView per row.
     */
    public final void refreshViews() {
        if (this.m_adapter == null || this.container == null) {
            return;
        }
        this.container.removeAllViews();
        int count = this.m_adapter.getCount();
        // lastPosition is the index of the final row: 5 items give 4, and 0 items give -1.
        this.m_adapter.lastPosition = count - 1;
        for (int i = 0; i < count; i++) {
            EnhancedArrayAdapter listAdapter = this.m_adapter;
            if (listAdapter != null) {
                int count2 = listAdapter.getCount();
                if (i >= 0 && i < count2) {
                    View view = this.m_adapter.getView(i, null, this.container);
                    view.setOnClickListener(this);
                    // Rows only get the long-press listener when the list is editable.
                    if (this.longClickable) {
                        view.setOnLongClickListener(this);
                    }
                    ViewGroup container = this.container;
                    // Appending at the current child count keeps the rows in adapter order.
                    container.addView(view, container.getChildCount());
                }
            }
        }
    }

    /**
     * Forwards the invite row's action to the listener given at construction, if there is one.
     */
    @Override
    public final void clickOnInvite(View view) {
        InviteMembersHelper$ClickEventListener clickEventListener = this.m_listener;
        if (clickEventListener != null) {
            clickEventListener.clickOnInvite(view);
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.container == null) {
            return;
        }
        // Rows carry their InvitedMemberViewHolder as the view tag, and untagged views and the
        // invite row are ignored.
        InvitedMemberViewHolder holder = (InvitedMemberViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        ContactItem contactItem = holder.item;
        if (contactItem == InvitedMembersAdapter.inviteItem || this.m_adapter == null) {
            return;
        }
        // In selection mode a tap only toggles the check box and never opens a profile.
        if (this.m_isSelectionMode) {
            // Only checking a row is limited; unchecking always goes through.
            if (!holder.checkBox.isChecked()) {
                int size = this.m_adapter.getSelectedItems().size();
                // The count tested is the selected count plus the row being added, except in mode
                // 2, where it is the selected count alone. With 3 selected, mode 0 tests 4 and
                // mode 2 tests 3. A true result cancels the toggle.
                if (UserCapUtil.checkSessionUsersLimitation(true, this.mode != 2 ? size + 1 : size)) {
                    return;
                }
            }
            CompoundButton checkBox = holder.checkBox;
            checkBox.setChecked(!checkBox.isChecked());
            // The item's checked flag mirrors the box, and then all rows are rebuilt from the
            // adapter.
            holder.item.checked = holder.checkBox.isChecked();
            refreshViews();
            return;
        }
        if (contactItem == null) {
            return;
        }
        Object value = contactItem.value;
        boolean isUser = value instanceof UserObject;
        EntityBase contactUser = null;
        // For users, a profile callback from MXUICustomizer takes over, and it is used even when
        // the profile-page flag is off.
        if (isUser) {
            UserObject userObject = (UserObject) value;
            UserProfileCallback userProfileCallback = MXUICustomizer.getUserProfileCallback();
            if (userProfileCallback != null) {
                userProfileCallback.openUserProfile(userObject.getUniqueId(), null);
                return;
            }
        }
        // When no host callback handles the tap, every profile page is behind this flag.
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_user_profile_page)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Teams go to the else branch, whether the value is a UserTeam or a BinderMember that is a
        // team; all other values are handled here.
        if (!(value instanceof UserTeam) && (!(value instanceof BinderMember) || !((BinderMember) value).isTeam())) {
            if (isUser) {
                // Users open the page named by DefaultSubclass, passing their object id and item
                // id in an EntityVO under the key vo.
                EntityVO entityVO = new EntityVO();
                EntityBase user = (UserObject) value;
                entityVO.setObjectId(user.getObjectId());
                entityVO.setItemId(user.getId());
                bundle.putParcelable("vo", Parcels.wrap(entityVO));
                UIDevice.showAdaptiveUI(this.context, Navigator.getActivity(8), DefaultSubclass.class.getName(), bundle);
                return;
            }
            if (value instanceof UserContact) {
                Object contactValue = contactItem.value;
                if (contactValue instanceof UserObject) {
                    contactUser = (UserObject) contactValue;
                }
                if (contactUser != null) {
                    EntityVO entityVO = new EntityVO();
                    entityVO.setObjectId(contactUser.getObjectId());
                    entityVO.setItemId(contactUser.getId());
                    bundle.putParcelable("vo", Parcels.wrap(entityVO));
                    bundle.putBoolean("show_remove_from_contacts", false);
                    UIDevice.showAdaptiveUI(this.context, Navigator.getActivity(8), RemoveContactFragment.class.getName(), bundle);
                }
            }
        } else {
            // A team member is resolved to its team, and nothing opens when that team is null.
            EntityBase team;
            if (value instanceof BinderMember) {
                team = ((BinderMember) value).getTeam();
            } else {
                team = (UserTeam) value;
            }
            if (team != null) {
                EntityVO entityVO = new EntityVO();
                entityVO.setObjectId(team.getObjectId());
                entityVO.setItemId(team.getId());
                bundle.putParcelable("vo", Parcels.wrap(entityVO));
                // The team profile opens read-only under the tag team_profile_fragment.
                bundle.putBoolean("read_only", true);
                UIDevice.showAdaptiveUI(this.context, Navigator.getActivity(8), TeamProfileFragment.class.getName(), bundle, "team_profile_fragment", false);
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Works only outside selection mode. The long press is reported as consumed only when
        // the remove menu is shown.
        if (!this.m_isSelectionMode && this.container != null) {
            InvitedMemberViewHolder holder = (InvitedMemberViewHolder) view.getTag();
            if (holder != null) {
                ContactItem contactItem = holder.item;
                if (contactItem != InvitedMembersAdapter.inviteItem && contactItem != null) {
                    Object value = contactItem.value;
                    if (value instanceof UserObject) {
                        // The current user is matched either by isMyself or by comparing user ids
                        // with the signed-in profile. Team entries are never excluded.
                        UserObject userObject = (UserObject) value;
                        // The current user cannot be removed
                        if ((userObject.isMyself() || TextUtils.equals(userObject.getUserId(), MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId()))
                                && (!(value instanceof BinderMember) || !((BinderMember) value).isTeam())
                                && !(value instanceof UserTeam)) {
                            return false;
                        }
                    }
                    // The menu holds one Remove item, and RemoveMemberMenuListener receives this
                    // controller and the pressed item.
                    PopupMenu popupMenu = new PopupMenu(this.context, view);
                    popupMenu.getMenu().add(0, R.string.Remove, 0, R.string.Remove);
                    popupMenu.setOnMenuItemClickListener(new RemoveMemberMenuListener(this, contactItem));
                    popupMenu.show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks or unchecks every row except the invite row, then rebuilds the views.
     */
    @Override
    public final void setSelectAll(boolean selectAll) {
        InvitedMembersAdapter invitedMembersAdapter = this.m_adapter;
        if (invitedMembersAdapter == null) {
            return;
        }
        int count = invitedMembersAdapter.getCount();
        if (selectAll) {
            // Only selecting all is limited. The count tested is the row count minus one, and one
            // less again in mode 2: 6 rows test 5 in mode 0 and 4 in mode 2.
            int i = count - 1;
            if (this.mode == 2) {
                i--;
            }
            if (UserCapUtil.checkSessionUsersLimitation(true, i)) {
                return;
            }
        }
        for (int index = 0; index < count; index++) {
            ContactItem contactItem = this.m_adapter.getItem(index);
            if (contactItem != InvitedMembersAdapter.inviteItem) {
                contactItem.checked = selectAll;
            }
        }
        refreshViews();
    }

    /**
     * Replaces all members. editable controls both long-press removal and whether the invite row is
     * appended. A null list is treated as empty.
     */
    public final void setMembers(List list, boolean editable) {
        this.longClickable = editable;
        EnhancedArrayAdapter invitedMembersAdapter = this.m_adapter;
        if (invitedMembersAdapter == null) {
            return;
        }
        invitedMembersAdapter.clear();
        // Drawables held by the old row views are released before the new rows are built.
        AndroidUtils.unbindDrawables(this.container);
        if (list == null) {
            list = new ArrayList<>();
        }
        this.m_adapter.addAllSelected(list);
        if (editable) {
            this.m_adapter.add(InvitedMembersAdapter.inviteItem);
        }
        // Sorting runs after the invite row is added, so its place comes from sortItems.
        this.m_adapter.sortItems();
        refreshViews();
    }

    /**
     * Works like the three-argument constructor, but starts in selection mode with a selectable
     * adapter. Taps therefore toggle check boxes and long presses do nothing.
     */
    public MemberListController(FragmentActivity fragmentActivity, int mode, InviteMembersHelper$ClickEventListener clickEventListener, int i2) {
        this.mode = 0;
        this.longClickable = true;
        this.m_isSelectionMode = false;
        this.context = fragmentActivity;
        this.m_listener = clickEventListener;
        this.m_adapter = new InvitedMembersAdapter(fragmentActivity);
        this.mode = mode;
        this.m_isSelectionMode = true;
        this.m_adapter.selectable = true;
        if (this.mode == 2) {
            this.m_adapter.showRole = true;
        }
        this.m_adapter.selectionHelper = this;
    }

    /**
     * Adds new members as selected. Returns false when the list is null or empty or the user limit
     * is hit, and true otherwise, even when every item was already present.
     */
    public final boolean addMembers(List list) {
        if (list != null && !list.isEmpty() && this.m_adapter != null) {
            int size = this.m_adapter.getSelectedItems().size();
            int size2 = list.size() + size;
            // The limit counts every passed item before duplicates are filtered out: 2 selected
            // plus 3 passed tests 5 in other modes and 4 in mode 2.
            if (UserCapUtil.checkSessionUsersLimitation(true, this.mode == 2 ? size2 - 1 : size2)) {
                return false;
            }
            ArrayList arrayList = new ArrayList();
            for (ContactItem contactItem : (List<ContactItem>) list) {
                InvitedMembersAdapter invitedMembersAdapter = this.m_adapter;
                // Items already in the adapter are skipped, so adding the same member twice does
                // not duplicate a row.
                if (invitedMembersAdapter != null && !invitedMembersAdapter.containsItem(contactItem)) {
                    arrayList.add(contactItem);
                }
            }
            this.m_adapter.addAllSelected(arrayList);
            this.m_adapter.sortItems();
            refreshViews();
            return true;
        }
        return false;
    }
}
