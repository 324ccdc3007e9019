/*
 * Loads the owner, editor and viewer privilege sets of a binder into the pager presenter, then
 * asks the pager view to show them. Success copies whichever of the three keys are present, and
 * failure installs fixed fallback values for all three roles.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.util.Log;

import java.util.Map;

public final class PrivilegesCallback implements Interactor.Callback<Map<String,Object>> {
    public final BinderPagerPresenter presenter;

    public PrivilegesCallback(BinderPagerPresenter pagerPresenter) {
        this.presenter = pagerPresenter;
    }

    @Override
    public final void onCompleted(Map<String, Object> privileges) {
        // A missing key leaves that role's previous value unchanged.
        if (privileges.containsKey("board_owner_privileges")) {
            // Values are cast to BinderMemberPrivileges, so any other type stored under a key
            // throws ClassCastException.
            this.presenter.ownerPrivileges = (BinderMemberPrivileges) privileges.get("board_owner_privileges");
        }

        if (privileges.containsKey("board_editor_privileges")) {
            this.presenter.memberPrivileges = (BinderMemberPrivileges) privileges.get("board_editor_privileges");
        }

        if (privileges.containsKey("board_viewer_privileges")) {
            this.presenter.guestPrivileges = (BinderMemberPrivileges) privileges.get("board_viewer_privileges");
        }

        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.showBinderMemberPrivileges();
        }
    }

    @Override
    public final void onError(int health, String reason) {
        Log.e("il0", "fetchBinderMemberPrivileges errorCode = {}, message = {}", health, reason);
        // The error path still ends in showBinderMemberPrivileges, so the view is refreshed on
        // failure just as on success.
        this.presenter.ownerPrivileges = new BinderMemberPrivileges(16380L);
        this.presenter.memberPrivileges = new BinderMemberPrivileges(16364L);
        this.presenter.guestPrivileges = new BinderMemberPrivileges(12288L);
        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.showBinderMemberPrivileges();
        }
    }
}
