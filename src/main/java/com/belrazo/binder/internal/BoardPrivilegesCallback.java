/*
 * Receives the board privileges result for ChooseSignerPresenterImpl: it stores the privileges on
 * the presenter and, when a signer view is present, ends the progress display and shows the signer
 * users.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;

import java.util.Map;

public final class BoardPrivilegesCallback implements Interactor.Callback<Map<String,Object>> {

    public final ChooseSignerPresenterImpl host;

    public BoardPrivilegesCallback(ChooseSignerPresenterImpl host) {
        this.host = host;
    }

    @Override
    public final void onCompleted(Map data) {
        if (data.containsKey("board_viewer_privileges")) {
            // If the key is absent, the presenter keeps whatever privileges it already held.
            this.host.privileges = (BinderMemberPrivileges) data.get("board_viewer_privileges");
        }
        if (ChooseSignerPresenterImpl.getSignerView(this.host) != null) {
            this.host.hideProgress();
            this.host.showSignerUsers();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // On error a fixed privilege value replaces the stored one, so the signer list can still
        // be shown.
        this.host.privileges = new BinderMemberPrivileges(12288L);
        if (ChooseSignerPresenterImpl.getSignerViewAlt(this.host) != null) {
            this.host.showSignerUsers();
            this.host.hideProgress();
        }
    }
}
