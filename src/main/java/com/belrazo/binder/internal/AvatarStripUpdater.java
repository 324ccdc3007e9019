/*
 * Rebuilds the owner holder's avatar strip from a member list each time it runs. It first clears
 * the old views and the count. It then adds at most three member avatars through the holder's
 * addFlowAvatar, with a "+N" badge added first when there are more than three members.
 */
package com.belrazo.binder.internal;

import android.view.Gravity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import java.util.List;

public final class AvatarStripUpdater implements Runnable {
    public final MeetFlowItemViewHolder owner;
    public final List<BinderMember> members;

    public AvatarStripUpdater(MeetFlowItemViewHolder type, List<BinderMember> members) {
        super();
        this.owner = type;
        this.members = members;

    }

    @Override
    public void run() {
        // Resetting the count and removing the views first means a repeated run replaces the strip
        // instead of appending to it.
        owner.avatarCount = 0;
        owner.avatarLayout.removeAllViews();

        int totalUsers = members.size();

        int displayCount = totalUsers;

        // At most three avatars are shown; the rest are summarized in a "+N" badge.
        if (displayCount > 3) {
            // Example: 5 members give a badge reading "+2" and a displayCount of 3, and the badge
            // reaches addFlowAvatar before any avatar does.
            BrandedTextView tv = new BrandedTextView(owner.context);
            displayCount = 3;
            tv.setText("+" + String.valueOf(totalUsers - 3));
            tv.setBackgroundResource(R.drawable.badge_blue_bg);
            tv.setGravity(Gravity.CENTER);
            owner.addFlowAvatar(tv);
        }

        if (!members.isEmpty()) {
            for (int i = 0; i < displayCount; i++) {
                if (i < members.size()) {
                    BinderMember member = members.get(i);

                    Object picture = null;
                    MXAvatarImageView imageView = new MXAvatarImageView(owner.context);
                    if (member != null) {
                        picture = member.getPicture();
                    }
                    imageView.setBorderWidth(2);
                    // Team and org members get the fixed team drawable and load no picture.
                    // Everyone else, including a null entry (whose picture stays null), loads the
                    // picture with the default avatar resource and their initials.
                    if (member != null && (member.isTeam() || member.isOrg())) {
                        imageView.setAvatarPictureResource(R.drawable.mx_team_avatar);
                    } else {
                        String initials = UserNameUtil.getInitials(member);
                        imageView.loadAvatarPicture(R.drawable.user_default_avatar, (String) picture, initials);
                    }
                    imageView.setIndicatorVisible(false);
                    owner.addFlowAvatar(imageView);
                }
            }
        }
    }
}
