/*
 * Backs a member list that mixes one sentinel row, inviteItem, with rows for contacts, binder
 * members, users, teams and business group members. The sentinel row stands for the invite and
 * select-all bar. newView picks a layout by whether the row is the sentinel and stores an
 * InvitedMemberViewHolder as the view tag; bindView reads that holder back and fills it according
 * to the item's runtime type. Taps on the sentinel row reach onClick, which forwards them to
 * selectionHelper. remove and containsItem share one matching order: identity, then email, then
 * user or team id. getSelectedItems drives both the select-all label and callers.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.belrazo.binder.internal.JoinUtil.TextJoiner;

public final class InvitedMembersAdapter extends EnhancedArrayAdapter<ContactItem> implements View.OnClickListener {
    /**
     * A shared sentinel that is always compared by reference. Every method that walks the rows
     * tests for it before treating a row as a member.
     */
    public static final ContactItem inviteItem;
    /**
     * Null until a caller sets it; onClick does nothing while it is null.
     */
    public MemberListController selectionHelper;
    /**
     * Receives this adapter at construction and is used only by sortItems.
     */
    public final MemberOrderComparator comparator;
    /**
     * When true, member rows show a checkbox instead of the arrow icon, getSelectedItems returns
     * only checked rows, and newView inflates the invite layout that has the select toggle.
     */
    public boolean selectable;
    public boolean showRole;
    /**
     * Controls whether the detail line shows for both team and person rows, but an empty person
     * subtitle hides the line anyway.
     */
    public boolean showSubtitle;
    /**
     * The row at this position has its divider hidden; it defaults to 0 and this adapter never
     * updates it.
     */
    public int lastPosition;
    /**
     * Only consulted when selectable is false.
     */
    public boolean showArrow;
    /**
     * Recomputed every time the invite row is bound, and read by onClick to decide whether a tap
     * selects all or deselects all.
     */
    public boolean allSelected;

    public InvitedMembersAdapter(Context context) {
        super(context);
        this.selectable = false;
        this.showRole = false;
        this.showSubtitle = true;
        this.showArrow = true;
        this.allSelected = true;
        this.comparator = new MemberOrderComparator(this);
    }

    /**
     * Marks each incoming item as checked before adding, so the items appear ticked when
     * selectable is on. The passed items themselves are changed.
     */
    public void addAllSelected(List<ContactItem> members) {
        if (!members.isEmpty()) {
            Iterator iterator = members.iterator();

            while (iterator.hasNext()) {
                ContactItem item = (ContactItem) iterator.next();
                item.checked = true;
            }
        }

        super.addAll(members);
    }

    /**
     * Sorts the backing list in place with the shared comparator.
     */
    public void sortItems() {
        Collections.sort(this.mObjects, this.comparator);
    }

    @Override
    public void bindView(View view, Context context, int position) {
        ContactItem item = this.getItem(position);
        // Relies on newView having stored an InvitedMemberViewHolder as the tag. Which holder
        // fields are set depends on which layout newView inflated.
        InvitedMemberViewHolder vh = (InvitedMemberViewHolder) view.getTag();
        vh.item = item;
        String name = null;
        String subTitle = null;
        // Stays true only when the item is a team, either a BinderMember team or a UserTeam. Every
        // person branch and the unknown-type branch clear it, and it chooses between the
        // team-style and person-style text below.
        boolean isEDiscoveryUrl = true;
    
        if (item == inviteItem) {
            // titleView exists only in the selectable invite layout, so null here means the plain
            // invite bar.
            if (vh.titleView != null) {
                // A count of one or less means the sentinel is the only row. In that case the
                // select toggle is hidden and the whole bar acts as the invite button.
                if (this.getCount() <= 1) {
                    vh.titleView.setVisibility(View.GONE);
                    if (vh.container != null) {
                        vh.container.setOnClickListener(this);
                    }
                } else {
                    vh.titleView.setVisibility(View.VISIBLE);
                    if (vh.container != null) {
                        vh.container.setOnClickListener(null);
                    }
                }
    
                List<ContactItem> items = this.getSelectedItems();
                // The sentinel takes one row, so a selection of count - 1 means every member row
                // is selected. For example, 4 rows (the sentinel plus 3 members) with 3 checked
                // gives allSelected true and the deselect label.
                if (items.size() == this.getCount() - 1) {
                    this.allSelected = true;
                    vh.titleView.setText(ApplicationDelegate.getString(R.string.AGIPC_DeselectAll));
                } else {
                    this.allSelected = false;
                    vh.titleView.setText(ApplicationDelegate.getString(R.string.Select_All));
                }
    
                vh.titleView.setOnClickListener(this);
            } else {
                if (vh.container != null) {
                    vh.container.setOnClickListener(this);
                }
            }
        } else {
            vh.statusView.setVisibility(this.showRole ? View.VISIBLE : View.GONE);
            // Picture URL for any UserObject, reused by each person branch below; it stays null
            // for other types.
            Object arrowBg = null;
            if (item.value instanceof UserObject) {
                arrowBg = ((UserObject) item.value).getPicture2x();
            }
    
            vh.avatar.setBorderWidth(2);
            boolean isFromEDiscovery = false;
            int memberCount = 0;
            if (item.value instanceof UserContact) {
                UserContact contact = (UserContact) item.value;
    
                isEDiscoveryUrl = false;
                // Person branches load the avatar with the initials as fallback text. They show
                // the online dot only when the entity is online and the feature config allows it.
                subTitle = ContactItem.getInitials(contact);
                vh.avatar.loadAvatarPicture(R.drawable.user_default_avatar, (String) arrowBg, subTitle);
                vh.avatar.setIndicatorVisible(contact.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
            } else if (item.value instanceof BinderMember) {
                BinderMember bm = (BinderMember) item.value;
                // Team members take the team name and the team avatar; memberCount stays 0 when
                // the team object is missing.
                if (bm.isTeam()) {
                    name = bm.getTeamName();
                    memberCount = bm.getTeam() == null ? 0 : bm.getTeam().getMemberCount();
                    vh.avatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                } else {
                    isEDiscoveryUrl = false;
                    subTitle = ContactItem.getInitials(bm);
                    vh.avatar.loadAvatarPicture(R.drawable.user_default_avatar, (String) arrowBg, subTitle);
                    vh.avatar.setIndicatorVisible(bm.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
                }
    
                // Ownership takes priority over status. Among non-owners, status 10 shows Pending
                // and any other value shows Accepted.
                if (bm.isOwner()) {
                    vh.statusView.setText("" + ApplicationDelegate.getString(R.string.Host));
                } else {
                    int status = bm.getStatus();
                    if (status == 10) {
                        vh.statusView.setText("" + ApplicationDelegate.getString(R.string.Pending));
                    } else {
                        vh.statusView.setText("" + ApplicationDelegate.getString(R.string.Accepted));
                    }
                }
            } else if (item.value instanceof UserObject) {
                UserObject user = (UserObject) item.value;
    
                isEDiscoveryUrl = false;
                subTitle = ContactItem.getInitials(user);
                vh.avatar.loadAvatarPicture(R.drawable.user_default_avatar, (String) arrowBg, subTitle);
                vh.avatar.setIndicatorVisible(user.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
            } else if (item.value instanceof UserTeam) {
                UserTeam team = (UserTeam) item.value;
                name = team.getName();
                memberCount = team.getMemberCount();
                vh.avatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
            } else if (item.value instanceof BizGroupMember) {
                BizGroupMember user = (BizGroupMember) item.value;
    
                isEDiscoveryUrl = false;
                subTitle = ContactItem.getInitials(user);
                vh.avatar.loadAvatarPicture(R.drawable.user_default_avatar, (String) arrowBg, subTitle);
                vh.avatar.setIndicatorVisible(user.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
            } else {
                isEDiscoveryUrl = false;
                vh.avatar.loadAvatarPicture(R.drawable.user_default_avatar, null, null);
                vh.avatar.setIndicatorVisible(false);
            }
    
            if (isEDiscoveryUrl) {
                // Team rows have no online state; person rows keep the indicator set above.
                vh.avatar.setIndicatorVisible(false);
                vh.subtitleView.setText(name);
                vh.detailView.setVisibility(this.showSubtitle ? View.VISIBLE : View.GONE);
                // A zero count leaves the detail text empty. Otherwise the plural resource
                // receives the count both as the quantity and as the format argument, so 3 yields
                // the plural text for 3 members.
                if (memberCount != 0) {
                    String typeFormat = ApplicationDelegate.getContext().getResources().getQuantityString(R.plurals.members, memberCount, new Object[]{Integer.valueOf(memberCount)});
                    vh.detailView.setText(typeFormat);
                } else {
                    vh.detailView.setText("");
                }
            } else {
                // The current user's own row gets the localized Me label appended, and this branch
                // skips the external indicator update.
                if (isMe(item)) {
                    String itemName = item.getDisplayName();
                    String myName = itemName + " (" + ApplicationDelegate.getString(R.string.Me) + ")";
                    vh.subtitleView.setText(myName);
                } else {
                    vh.subtitleView.setText(item.getDisplayName());
                    if (vh.arrowView != null) {
                        // Show the external indicator for users outside my organization.
                        boolean showExternalIndicator = Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && MyProfileInteractorImpl.getInstance().isOrgMember();
                        if (showExternalIndicator) {
                            // Non-UserObject rows have no org id, so they count as external unless
                            // my org id is also null; TextUtils.equals treats two nulls as equal.
                            String userOrgId = item.value instanceof UserObject ? ((UserObject) item.value).getOrgId() : null;
                            String myOrgId = MyProfileInteractorImpl.getInstance().getOrgId();
                            isFromEDiscovery = !TextUtils.equals(userOrgId, myOrgId);
                        }
                        vh.arrowView.setVisibility(isFromEDiscovery ? View.VISIBLE : View.GONE);
                    }
                }
    
                // Only UserObject rows get a detail line here; other person types leave detailView
                // untouched.
                if (item.value instanceof UserObject) {
                    // Me rows read the org name through Me.
                    if (item.value instanceof Me) {
                        subTitle = ((Me) item.value).getOrgName();
                    } else {
                        subTitle = ((UserObject) item.value).getOrgName();
                    }
    
                    String jobTitle = ((UserObject) item.value).getJobTitle();
                    // If the org and the job title are both present, the result is "org | job", so
                    // "Sales" and "Lead" give "Sales | Lead". If only one is present, that one is
                    // used; if neither is, the email is used.
                    subTitle = !TextUtils.isEmpty(subTitle) && !TextUtils.isEmpty(jobTitle) ? TextJoiner.join(subTitle, " | ", jobTitle) : (TextUtils.isEmpty(subTitle) ? (!TextUtils.isEmpty(jobTitle) ? jobTitle : ((UserObject) item.value).getEmail()) : subTitle);
                    // If even the email is empty, the detail line is hidden regardless of
                    // showSubtitle.
                    if (!TextUtils.isEmpty(subTitle)) {
                        vh.detailView.setText(subTitle);
                        vh.detailView.setVisibility(this.showSubtitle ? View.VISIBLE : View.GONE);
                    } else {
                        vh.detailView.setVisibility(View.GONE);
                    }
                }
            }
    
            if (position == this.lastPosition) {
                vh.divider.setVisibility(View.GONE);
            } else {
                vh.divider.setVisibility(View.VISIBLE);
            }
    
            // Selectable mode swaps the arrow icon for a checkbox that mirrors item.checked;
            // otherwise showArrow decides whether the icon shows.
            if (this.selectable) {
                vh.checkBox.setVisibility(View.VISIBLE);
                vh.iconView.setVisibility(View.GONE);
                vh.checkBox.setChecked(item.checked);
            } else {
                vh.checkBox.setVisibility(View.GONE);
                vh.iconView.setVisibility(this.showArrow ? View.VISIBLE : View.GONE);
            }
    
        }
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int type) {
        InvitedMemberViewHolder vh = new InvitedMemberViewHolder();
        ContactItem item = this.getItem(position);
        View view;
        TextView tvTitle;
        if (item == inviteItem) {
            // Only the selectable bar has tv_select, which is why titleView is set only here and
            // why bindView null-checks it.
            if (this.selectable) {
                view = View.inflate(context, R.layout.row_invited_members_action_bar_2, (ViewGroup) null);
                vh.titleView = (TextView) view.findViewById(R.IdResources.tv_select);
            } else {
                view = View.inflate(context, R.layout.row_invited_members_action_bar, (ViewGroup) null);
            }
    
            tvTitle = (TextView) view.findViewById(R.IdResources.tv_title);
            tvTitle.setText(R.string.Invite);
            // The title, the icon and the container all route to onClick, which treats these three
            // ids as the invite action.
            tvTitle.setOnClickListener(this);
            vh.container = (ViewGroup) view.findViewById(R.IdResources.layout_content);
            view.findViewById(R.IdResources.invite_member_icon).setOnClickListener(this);
        } else {
            // Every holder field that bindView's member branch uses is looked up here.
            view = View.inflate(context, R.layout.row_invited_members_for_settings, (ViewGroup) null);
            vh.avatar = (MXAvatarImageView) view.findViewById(R.IdResources.iv_member_avatar);
            vh.subtitleView = (TextView) view.findViewById(R.IdResources.tv_member_name);
            vh.subtitleView.setVisibility(View.VISIBLE);
            vh.statusView = (TextView) view.findViewById(R.IdResources.tv_member_role);
            vh.iconView = (ImageView) view.findViewById(R.IdResources.iv_arrow);
            vh.detailView = (TextView) view.findViewById(R.IdResources.tv_team_members_count);
            vh.divider = view.findViewById(R.IdResources.view_divide_line);
            vh.checkBox = (CheckBox) view.findViewById(R.IdResources.checkbox);
            vh.arrowView = (ImageView) view.findViewById(R.IdResources.external_indicator);
        }
    
        // bindView depends on this tag.
        view.setTag(vh);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Toggles against the last bound state: if all rows were selected, the tap asks
        // selectionHelper to deselect all, and the reverse otherwise.
        if (id == R.IdResources.tv_select) {
            boolean selectAll = !this.allSelected;
            if (this.selectionHelper != null) {
                this.selectionHelper.setSelectAll(selectAll);
            }
        } else if (id == R.IdResources.tv_title ||
                id == R.IdResources.invite_member_icon ||
                id == R.IdResources.layout_content) {
            // Invite taps are dropped while selectionHelper or its listener is unset.
            if (this.selectionHelper != null && this.selectionHelper.m_listener != null) {
                this.selectionHelper.m_listener.clickOnInvite(v);
            }
        }
    }

    /**
     * Identifies the signed-in user either by the entity's own flag or by comparing its user id
     * with MyProfileInteractorImpl's current user. Items that are not UserObject are never counted
     * as me.
     */
    public static boolean isMe(ContactItem item) {
        if (item.value instanceof UserObject) {
            UserObject uo = (UserObject) item.value;
            if (uo.isMyself() || TextUtils.equals(uo.getUserId(), MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes at most the first matching row and skips the sentinel; a null item is ignored.
     * Matching tries identity first, then email when both sides have one, and falls back to user
     * or team id only when either email is empty. For example, two rows with the same user id but
     * different non-empty emails do not match.
     */
    @Override
    public void remove(ContactItem item) {
        if (item != null) {
            // The count is read once; the loop returns right after a removal, so the shifted
            // indices are never used.
            int count = super.getCount();
            String email2 = item.getEmail();
            String userId = item.getUserOrTeamId();

            for (int i = 0; i < count; ++i) {
                ContactItem target = this.getItem(i);
                if (target != null && target != inviteItem) {
                    if (item == target) {
                        super.remove(target);
                        return;
                    }

                    String email1 = target.getEmail();
                    String userId1 = target.getUserOrTeamId();
                    if (!TextUtils.isEmpty(email2) && !TextUtils.isEmpty(email1)) {
                        if (TextUtils.equals(email2, email1)) {
                            super.remove(target);
                            return;
                        }
                    } else if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userId1) && TextUtils.equals(userId, userId1)) {
                        super.remove(target);
                        return;
                    }
                }
            }

        }
    }

    /**
     * Returns a new list that never contains the sentinel: only the checked member rows when
     * selectable is on, otherwise every member row.
     */
    public ArrayList<ContactItem> getSelectedItems() {
        ArrayList<ContactItem> members = new ArrayList();
        int count = super.getCount();

        for (int i = 0; i < count; ++i) {
            ContactItem member = this.getItem(i);
            if (this.selectable) {
                if (member != inviteItem && member.checked) {
                    members.add(member);
                }
            } else if (member != inviteItem) {
                members.add(member);
            }
        }

        return members;
    }

    /**
     * Uses the same matching order as remove, plus a third tier that compares entity ids from
     * EntityBase.getId. That tier is reached only when one side lacks an email and one side lacks
     * a user or team id. A null item returns false.
     */
    public boolean containsItem(ContactItem item) {
        if (item == null) {
            return false;
        } else {
            int count = super.getCount();
            String email2 = item.getEmail();
            String userId2 = item.getUserOrTeamId();
            String boardId2 = null;
            if (item.value instanceof EntityBase) {
                boardId2 = ((EntityBase) item.value).getId();
            }

            for (int i = 0; i < count; ++i) {
                ContactItem target = this.getItem(i);
                if (target != null && target != inviteItem) {
                    if (item == target) {
                        return true;
                    }

                    String email1 = target.getEmail();
                    String userId1 = target.getUserOrTeamId();
                    String boardId1 = null;
                    if (target.value instanceof EntityBase) {
                        boardId1 = ((EntityBase) target.value).getId();
                    }

                    if (!TextUtils.isEmpty(email2) && !TextUtils.isEmpty(email1)) {
                        if (TextUtils.equals(email2, email1)) {
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(userId2) && !TextUtils.isEmpty(userId1)) {
                        if (TextUtils.equals(userId2, userId1)) {
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(boardId2) && !TextUtils.isEmpty(boardId1) && TextUtils.equals(boardId2, boardId1)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    static {
        // Created once when the class loads, with a null value; identity, not equality, marks the
        // sentinel.
        inviteItem = new ContactItem(null);
    }
}
