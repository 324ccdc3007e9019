/*
 * Binds one assignee row to a UserObject. The row shows an avatar, a title and a subtitle, handled
 * differently for binder members that stand for a team or org, for other binder members, and for
 * BizGroupMember or TeamMember entries. The constructor finds the views once and hides the
 * indicator. bind then picks the name, avatar source, spacer visibility and subtitle from the
 * user's type and team state. The adapter field is used only to read the Viewer string.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import util.HashUtils;

public final class MemberViewHolder {
    public final MXAvatarImageView avatarView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final Space spacer;
    public final TodoAssigneeListFragment adapter;

    public MemberViewHolder(TodoAssigneeListFragment adapter, View itemView) {
        this.adapter = adapter;
        this.avatarView = (MXAvatarImageView) itemView.findViewById(R.IdResources.iv_avatar);
        this.titleView = (TextView) itemView.findViewById(R.IdResources.tv_title);
        this.subtitleView = (TextView) itemView.findViewById(R.IdResources.tv_subtitle);
        View indicator = itemView.findViewById(R.IdResources.iv_indicator);
        // bind never touches the indicator again, so it stays hidden in every row.
        indicator.setVisibility(View.GONE);
        this.spacer = (Space) itemView.findViewById(R.IdResources.spacer);
    }

    public final void bind(UserObject user) {
        String name = user.getName();
        boolean isBinderMember = user instanceof BinderMember;
        boolean isTeam = false;
        if (isBinderMember) {
            BinderMember member = (BinderMember) user;
            // Team and org members show their team name in place of the user name.
            if (member.isTeam() || member.isOrg()) {
                name = member.getTeamName();
            }
        }

        // The buffer stays empty until the last subtitle branch appends to it.
        StringBuffer subtitle = new StringBuffer(10);
        String picture = user.getPicture();
        // BizGroupMember and TeamMember entries take the else branch: an initials avatar and a
        // visible spacer.
        if (!(user instanceof BizGroupMember) && !(user instanceof TeamMember)) {
            if (user instanceof BinderMember) {
                BinderMember member = (BinderMember) user;
                if (member.isTeam() || member.isOrg()) {
                    isTeam = true;
                }
            }

            // Team members get the fixed team drawable, and other binder members get their picture
            // with initials as fallback. A UserObject of any other type gets no avatar call here.
            if (isTeam) {
                this.avatarView.setAvatarPictureResource(R.drawable.mx_team_avatar);
            } else if (user instanceof BinderMember) {
                this.avatarView.loadAvatarPicture(R.drawable.user_default_avatar, picture, ContactItem.getInitials(user));
            }

            if (user instanceof BinderMember) {
                BinderMember member = (BinderMember) user;
                if (member.isViewer()) {
                    // The title becomes the name followed by " (", the Viewer string and ")".
                    name = HashUtils.concat(name, " (").append(this.adapter.getString(R.string.Viewer)).append(")").toString();
                }
            }

            this.spacer.setVisibility(View.GONE);
        } else {
            this.avatarView.loadAvatarPicture(R.drawable.user_default_avatar, picture, ContactItem.getInitials(user));
            this.spacer.setVisibility(View.VISIBLE);
        }

        this.titleView.setText(name);
        // isTeam is set again here, so the subtitle choice does not depend on which branch ran
        // above.
        if (user instanceof BinderMember) {
            BinderMember member = (BinderMember) user;
            if (member.isTeam() || member.isOrg()) {
                isTeam = true;
            }
        }

        // The casts to BinderMember here and below run only when isTeam is true, which only a
        // BinderMember can set.
        if (isTeam && ((BinderMember) user).getTeam() == null) {
            // A team that is not loaded yet gets an empty subtitle.
            this.subtitleView.setText("");
        } else if (isTeam) {
            TextView subtitleText = this.subtitleView;
            int pluralsId = R.plurals.team_members;
            // The member count both selects the plural form and fills it; a count of 3 picks the
            // form for 3 and inserts 3.
            Object[] formatArgs = new Object[]{((BinderMember) user).getTeam().getMemberCount()};
            subtitleText.setText(ApplicationDelegate.getQuantityString(pluralsId, ((BinderMember) user).getTeam().getMemberCount(), formatArgs));
        } else {
            // Only this branch makes the subtitle visible; the team branches leave its visibility
            // as it was.
            this.subtitleView.setVisibility(View.VISIBLE);
            StringBuffer subtitleBuffer = subtitle.append(user.getSubtitle());
            this.subtitleView.setText(subtitleBuffer.toString());
        }

    }
}
