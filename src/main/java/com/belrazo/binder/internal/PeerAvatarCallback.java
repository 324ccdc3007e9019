/*
 * Delivers a peer's avatar to the live meet view. Success passes the result as the path, errors
 * pass a null path, and both pass initials built from the stored name. If the presenter has no
 * view when the callback runs, nothing is shown.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.sdk.common.ApiCallback;

public final class PeerAvatarCallback implements ApiCallback {
    public final LiveMeetPresenterImpl presenter;
    public final String name;

    public PeerAvatarCallback(LiveMeetPresenterImpl presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public final void onCompleted(Object result) {
        // Because of the cast, the result must be a String or null.
        String avatarPath = (String) result;
        LiveMeetView view = this.presenter.view;
        if (null != view) {
            view.showPeerAvatar(avatarPath, UserNameUtil.getInitials(this.name, ""));
        }

    }

    @Override
    public final void onError(int errorCode, String message) {
        LiveMeetView view = this.presenter.view;
        if (null != view) {
            view.showPeerAvatar((String)null,
                    UserNameUtil.getInitials(this.name, ""));
        }

    }
}
