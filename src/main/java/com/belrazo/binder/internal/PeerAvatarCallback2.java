/*
 * Shows a meeting peer's avatar once the avatar URL lookup returns. Both outcomes also pass the
 * user's initials. On error the URL is null, so the view receives only the initials. Nothing is
 * shown while the presenter has no view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.sdk.common.ApiCallback;

public final class PeerAvatarCallback2 implements ApiCallback<String> {
    public final LiveMeetPresenterImpl presenter;
    public final UserObject user;

    public PeerAvatarCallback2(LiveMeetPresenterImpl liveMeetPresenterImpl, UserObject userObject) {
        this.presenter = liveMeetPresenterImpl;
        this.user = userObject;
    }

    @Override
    public final void onCompleted(String avatarUrl) {
        LiveMeetView view = this.presenter.view;
        if (view != null) {
            view.showPeerAvatar(avatarUrl, UserNameUtil.getInitials(this.user));
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        LiveMeetView view = this.presenter.view;
        if (view != null) {
            // A failed lookup still updates the view, using a null URL.
            view.showPeerAvatar(null, UserNameUtil.getInitials(this.user));
        }
    }
}
