/*
 * Holds the views of one contact row and fills them from an EntityBase, either a user-like entry
 * or a bot. The constructor looks up every view once; bind then sets title, subtitle, avatar,
 * opacity, spacer and external indicator for the given entity. A team entry of a binder gets the
 * team avatar and label and returns early, while other users get their picture, initials and
 * email.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class ContactViewHolder {
    public final MXAvatarImageView avatar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Space spacer;
    /**
     * Null when the row layout has no external_indicator view, which is why bind checks it before
     * use.
     */
    public final ImageView externalIndicator;

    public ContactViewHolder(View view) {
        this.avatar = (MXAvatarImageView) view.findViewById(R.IdResources.iv_avatar);
        this.titleView = (TextView) view.findViewById(R.IdResources.tv_title);
        this.subtitleView = (TextView) view.findViewById(R.IdResources.tv_subtitle);
        // The generic indicator is always hidden, so only externalIndicator can show.
        view.findViewById(R.IdResources.iv_indicator).setVisibility(View.GONE);
        this.spacer = (Space) view.findViewById(R.IdResources.spacer);
        this.externalIndicator = (ImageView) view.findViewById(R.IdResources.external_indicator);
    }

    /**
     * Rows are reused, so the user branch sets opacity and text in both cases instead of keeping
     * the previous row's values. An entity that is neither UserObject nor Bot leaves the row as it
     * was.
     */
    public final void bind(EntityBase entityBase, Context context) {
        // The spacer stays visible only for TeamMember rows.
        int visibility = View.VISIBLE;
        if (entityBase instanceof UserObject) {
            UserObject userObject = (UserObject) entityBase;
            String displayName = UserNameUtil.getDisplayName(userObject);
            // A disabled user is dimmed to 20% opacity on title, avatar and subtitle, and the
            // title wraps the display name in the disabled format string.
            if (userObject.isDisabled()) {
                this.titleView.setAlpha(0.2f);
                this.avatar.setAlpha(0.2f);
                this.subtitleView.setAlpha(0.2f);
                this.titleView.setText(context.getResources().getString(R.string.disabled, displayName));
            } else {
                this.titleView.setAlpha(1.0f);
                this.avatar.setAlpha(1.0f);
                this.subtitleView.setAlpha(1.0f);
                this.titleView.setText(displayName);
            }
            if (entityBase instanceof BinderMember) {
                BinderMember binderMember = (BinderMember) entityBase;
                // A team entry returns here, so it never reaches loadAvatar or the email subtitle.
                if (binderMember.isTeam()) {
                    this.avatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                    this.subtitleView.setText(R.string.Team);
                    this.spacer.setVisibility(View.GONE);
                    return;
                } else if (this.externalIndicator != null) {
                    // Shown only when all three hold: the flag is on, the viewer is an org member,
                    // and the member's orgId differs. Example: member in org B, viewer in org A
                    // gives VISIBLE; both in A gives GONE.
                    if (!Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) || !MyProfileInteractorImpl.getInstance().isOrgMember() || binderMember.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId())) {
                        this.externalIndicator.setVisibility(View.GONE);
                    } else {
                        this.externalIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
            this.avatar.loadAvatar(R.drawable.user_default_avatar, userObject.getPicture2x(), UserNameUtil.getInitials(userObject));
            this.subtitleView.setText(userObject.getEmail());
            Space space = this.spacer;
            // Example: a plain BinderMember gets GONE, a TeamMember stays VISIBLE.
            if (!(entityBase instanceof TeamMember)) {
                visibility = View.GONE;
            }
            space.setVisibility(visibility);
        } else if (entityBase instanceof Bot) {
            Bot bot = (Bot) entityBase;
            String botName = bot.getName();
            if (entityBase instanceof UserObject && ((UserObject) entityBase).isDisabled()) {
                this.titleView.setAlpha(0.2f);
                this.titleView.setText(context.getResources().getString(R.string.disabled, botName));
            } else {
                this.titleView.setAlpha(1.0f);
                this.avatar.setAlpha(1.0f);
                this.titleView.setText(botName);
            }
            // Bots have no subtitle: its text is cleared and the view hidden, and initials come
            // from the bot name alone.
            this.subtitleView.setText("");
            this.subtitleView.setVisibility(View.GONE);
            this.avatar.loadAvatar(R.drawable.user_default_avatar, bot.getPictureUrl(), UserNameUtil.getInitials(bot.getName(), null));
        }
    }
}
