/*
 * Decides, once the owner-capability lookup returns, whether invitations go out one per invitee or
 * as a single batched call through the binder interactor. It holds every invite argument captured
 * at construction so they can be replayed unchanged on whichever path is chosen. Only a result map
 * whose has_board_owner_delegate entry is true leads to separate invites; a null map, a missing
 * key, a false value or a lookup error all route to sendInvites2.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OwnerCapInviteCallback implements Interactor.Callback {

    public final BinderInteractorImpl interactor;

    public final InviteesVO invitees;
    public final int role;
    public final String message;
    public final boolean notify;
    public final boolean forceSeparate;
    public final Interactor.Callback callback;

    public OwnerCapInviteCallback(BinderInteractorImpl interactor, InviteesVO invitees, int role, String message, boolean notify, boolean forceSeparate, Interactor.Callback callback) {
        this.interactor = interactor;
        this.invitees = invitees;
        this.role = role;
        this.message = message;
        this.notify = notify;
        this.forceSeparate = forceSeparate;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        Map userCap = (Map) result;

        Log.i("BinderInteractorImpl", "fetchOwnerCap: completed");

        // With no result or no key, invites fall back to the batched path.
        if (userCap == null || !userCap.containsKey("has_board_owner_delegate")) {
            interactor.sendInvites2(invitees, role, message, notify, forceSeparate, callback);
            return;
        }

        boolean value = (Boolean) userCap.get("has_board_owner_delegate");
        Log.i("BinderInteractorImpl", "fetchOwnerCap: value={}", value);

        if (value) {
            // Send one invite per invitee
            Log.i("BinderInteractorImpl", "sendSeparatedInvites()");
            // Each invitee kind is walked in turn: emails, user ids, unique ids, team ids, then
            // org members. Each call fills exactly one of sendInvite's five list arguments with a
            // one-element list and leaves the other four null.
            List<String> emails = invitees.getEmails();
            if (emails != null && !emails.isEmpty()) {
                for (String email : emails) {
                    // The same role, message, notify, forceSeparate and callback are passed to
                    // every per-invitee call.
                    interactor.sendInvite(Arrays.asList(email), null, null, null, null, role, message, notify, forceSeparate, callback);
                }
            }
            List<String> userIds = invitees.getUserIds();
            if (userIds != null && !userIds.isEmpty()) {
                for (String userId : userIds) {
                    interactor.sendInvite(null, Arrays.asList(userId), null, null, null, role, message, notify, forceSeparate, callback);
                }
            }
            List<String> uniqueIds = invitees.getUniqueIds();
            if (uniqueIds != null && !uniqueIds.isEmpty()) {
                for (String uniqueId : uniqueIds) {
                    interactor.sendInvite(null, null, Arrays.asList(uniqueId), null, null, role, message, notify, forceSeparate, callback);
                }
            }
            List<String> teamIds = invitees.getTeamIds();
            if (teamIds != null && !teamIds.isEmpty()) {
                for (String teamId : teamIds) {
                    interactor.sendInvite(null, null, null, Arrays.asList(teamId), null, role, message, notify, forceSeparate, callback);
                }
            }
            // Org invitees are grouped by org id, and each unique id under an org becomes its own
            // call. Example: {o1: [u1, u2]} yields two calls whose org list is [{org_id: o1,
            // unique_ids: [u1]}] and then [{org_id: o1, unique_ids: [u2]}].
            Map<String, List<String>> orgIds = invitees.getOrgIds();
            if (orgIds != null && !orgIds.isEmpty()) {
                for (String orgId : orgIds.keySet()) {
                    List<String> orgUniqueIds = orgIds.get(orgId);
                    // An org with a null or empty id list produces no call.
                    if (orgUniqueIds != null && !orgUniqueIds.isEmpty()) {
                        for (String uniqueId : orgUniqueIds) {
                            List orgs = new ArrayList<>();
                            Map org = new HashMap<>();
                            org.put("org_id", orgId);
                            org.put("unique_ids", Arrays.asList(uniqueId));
                            orgs.add(org);
                            interactor.sendInvite(null, null, null, null, orgs, role, message, notify, forceSeparate, callback);
                        }
                    }
                }
            }
        } else {
            // A false value keeps the batched path, the same one used when the capability is
            // unknown.
            interactor.sendInvites2(invitees, role, message, notify, forceSeparate, callback);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e("BinderInteractorImpl", "fetchOwnerCap: errorCode={}, message={}", errCode, errMsg);

        // The lookup error is logged and not reported to the caller's callback; the invites are
        // still sent through sendInvites2.
        interactor.sendInvites2(invitees, role, message, notify, forceSeparate, callback);
    }
}
