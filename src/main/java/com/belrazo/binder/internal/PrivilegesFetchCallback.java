/*
 * Stores the three board role privileges from a fetch result on the chat presenter, then asks the
 * host chat view to show them. On error it logs and sets fixed fallback values for all three roles
 * before refreshing the view the same way. The view is refreshed only when the presenter has a
 * host view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.util.Log;

import java.util.Map;

public final class PrivilegesFetchCallback implements Interactor.Callback {
    public final ChatPresenterImpl presenter;

    public PrivilegesFetchCallback(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * The response must be a Map. The owner key fills ownerPrivileges, the editor key fills
     * adminPrivileges and the viewer key fills memberPrivileges, and a missing key keeps that
     * field's earlier value.
     */
    public final void onCompleted(Object map) {
        Map privileges = (Map) map;
        if (privileges.containsKey("board_owner_privileges")) {
            this.presenter.ownerPrivileges = (BinderMemberPrivileges) privileges
                    .get("board_owner_privileges");
        }

        if (privileges.containsKey("board_editor_privileges")) {
            this.presenter.adminPrivileges = (BinderMemberPrivileges) privileges
                    .get("board_editor_privileges");
        }

        if (privileges.containsKey("board_viewer_privileges")) {
            this.presenter.memberPrivileges = (BinderMemberPrivileges) privileges
                    .get("board_viewer_privileges");
        }
        if (ChatPresenterImpl.getHostView10(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.getHostView11(this.presenter))
                    .showBinderMemberPrivileges();
        }
    }

    public final void onError(int errorCode, String message) {
        Log.e("vj", "fetchBinderMemberPrivileges errorCode = {}, message = {}",
                Integer.valueOf(errorCode), message);
        // Fallback values replace all three fields, so the view still has privileges to show after
        // a failed fetch.
        this.presenter.ownerPrivileges = new BinderMemberPrivileges(16380L);
        this.presenter.adminPrivileges = new BinderMemberPrivileges(16364L);
        this.presenter.memberPrivileges = new BinderMemberPrivileges(12288L);
        if (ChatPresenterImpl.getHostView12(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.getHostView13(this.presenter))
                    .showBinderMemberPrivileges();
        }
    }
}
