/*
 * Holds the views of one signer row and fills them from a user object for the signer picker
 * fragment. bind picks the title, avatar, subtitle and external indicator by case: a group or team
 * member, a team or org binder member, or another user. It then derives a binder member to decide
 * the read-only or pending status label, using the fragment's binder and privileges. Default text
 * colors are captured once so each bind can restore them before possibly greying the row.
 */
package com.belrazo.binder.internal;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class MemberRowViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final Space spacer;
    public final TextView status;
    public final ImageView externalIndicator;
    public final MXAvatarImageView avatar;
    public final ChooseSignerFragment owner;
    private final ColorStateList defaultTitleColors;
    private final ColorStateList defaultSubtitleColors;

    public MemberRowViewHolder(ChooseSignerFragment owner, View view) {

        this.owner = owner;

        avatar = view.findViewById(R.id.iv_avatar);
        title = view.findViewById(R.id.tv_title);
        subtitle = view.findViewById(R.id.tv_subtitle);
        spacer = view.findViewById(R.id.spacer);
        status = view.findViewById(R.id.tv_status);
        externalIndicator = view.findViewById(R.id.external_indicator);
        // Captured at construction so bind can undo the greyed colors when a view holder is reused
        // for another user.
        defaultTitleColors = title.getTextColors();
        defaultSubtitleColors = subtitle.getTextColors();
    }

    public void bind(UserObject userObject) {
        String mainName = userObject.getName();
        boolean isBinderMember = userObject instanceof BinderMember;
        boolean subTitleTeam = false;

        if (isBinderMember) {
            BinderMember bm = (BinderMember) userObject;
            // Team and org members are titled by team name instead of the user name.
            if (bm.isTeam() || bm.isOrg()) {
                mainName = bm.getTeamName();
            }
        }

        StringBuffer subName = new StringBuffer(10);
        String imagePath = userObject.getPicture();

        if (userObject instanceof BizGroupMember || userObject instanceof TeamMember) {
            if (externalIndicator != null) {
                externalIndicator.setVisibility(Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && MyProfileInteractorImpl.getInstance().isOrgMember()
                        && !userObject.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId()) ? View.VISIBLE : View.GONE);
            }
            avatar.loadAvatarPicture(R.drawable.user_default_avatar, imagePath, ContactItem.getInitials(userObject));
            spacer.setVisibility(View.VISIBLE);
        } else {
            if (isBinderMember) {
                BinderMember member = (BinderMember) userObject;
                if (member.isTeam() || member.isOrg()) {
                    subTitleTeam = true;
                }
            }
            // Team and org binder members get the fixed team avatar, no external indicator, and a
            // member-count subtitle instead of the user's subtitle.
            if (subTitleTeam) {
                avatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                if (externalIndicator != null) {
                    externalIndicator.setVisibility(View.GONE);
                }
            } else {
                avatar.loadAvatarPicture(R.drawable.user_default_avatar, imagePath, ContactItem.getInitials(userObject));
                if (externalIndicator != null) {
                    externalIndicator.setVisibility(Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && MyProfileInteractorImpl.getInstance().isOrgMember()
                            && !userObject.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId()) ? View.VISIBLE : View.GONE);
                }
            }
            spacer.setVisibility(View.GONE);
        }
        title.setText(mainName);
        if (subTitleTeam) {
            UserTeam team = ((BinderMember) userObject).getTeam();
            if (team != null) {
                // The count is passed both as the plural selector and as the format argument; with
                // a null team the subtitle is left empty.
                String value = ApplicationDelegate.getQuantityString(R.plurals.team_members, team.getMemberCount(), team.getMemberCount());
                subName.append(value);
            }
        } else {
            subName.append(userObject.getSubtitle());
        }
        subtitle.setText(subName.toString());

        BinderMember mem = null;
        if (userObject instanceof BinderMember) {
            mem = (BinderMember) userObject;
        } else if (userObject instanceof TeamMember) {
            // Team members are turned into binder members of the owner's binder to read their
            // role; group members leave mem null and never get a status label.
            mem = BinderUtil.toBinderMember(owner.binderObject, userObject);
        }
        // Colors are reset first so a recycled row does not keep the grey from a previous viewer.
        title.setTextColor(defaultTitleColors);
        subtitle.setTextColor(defaultSubtitleColors);
        // Viewers always get the READ_ONLY label, but the row is greyed only when the fragment has
        // privileges that forbid signing; status 10 shows Pending instead.
        if (mem != null && mem.isViewer()) {
            BinderMemberPrivileges privileges = owner.privileges;
            if (privileges != null && !privileges.canSignFile()) {
                title.setTextColor(owner.getContext().getColor(R.color.mxCommon5));
                subtitle.setTextColor(owner.getContext().getColor(R.color.mxCommon5));
            }
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.READ_ONLY);
        } else if (mem != null && mem.getStatus() == 10) {
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.Pending);
        } else {
            status.setVisibility(View.GONE);
        }
    }
}
