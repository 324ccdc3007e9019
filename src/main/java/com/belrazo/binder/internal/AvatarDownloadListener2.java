/*
 * Receives the completion of one member's avatar download and, if the target image view still
 * shows that member, loads the downloaded file into it with the default avatar drawable and the
 * member's initials. Progress and error events are ignored.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

/** A {@link EntityBase.OnDownloadListener} listening to avatar download events for a member. */
public final class AvatarDownloadListener2 implements EntityBase.OnDownloadListener {

    public final MXAvatarImageView avatarView;
    /**
     * The member id captured when the download started, compared against the view's tag on
     * completion.
     */
    public final String memberId;
    public final BinderMember member;

    public AvatarDownloadListener2(MXAvatarImageView avatarView, String memberId, BinderMember member) {
        this.avatarView = avatarView;
        this.memberId = memberId;
        this.member = member;
    }

    @Override
    public final void onProgressUpdate(final String path, final long current, final long total) {}

    @Override
    public final void onComplete(final String path, final String downloadPath) {
        // Check to see if the memberId has been changed since reloading avatar is asynchronous.
        String m = (String) avatarView.getTag(R.IdResources.glide_image_view_tag);
        // TextUtils.equals is null-safe and treats two nulls as equal; if the view was rebound to
        // member B while A's avatar downloaded, the tag reads B and A's picture is not applied.
        if (TextUtils.equals(memberId, m)) {
            avatarView.loadAvatarPicture(
                    R.drawable.user_default_avatar, downloadPath, UserNameUtil.getInitials(member));
        }
    }

    @Override
    public final void onError(final String path, final int error, final String message) {}
}
