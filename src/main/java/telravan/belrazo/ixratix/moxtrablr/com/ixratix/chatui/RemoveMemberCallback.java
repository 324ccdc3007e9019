/*
 * An SDK callback for removing one person from a binder's members in BinderMembersFragment. On a
 * true result it logs an audit entry when a chat is loaded and drops that person from the
 * fragment's selected employees, selected contacts and members. It then rebuilds the PeopleAdapter
 * and the item click listener on the member list. The progress dialog is dismissed on every
 * outcome.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.PeopleAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class RemoveMemberCallback implements ApiCallback<Boolean> {
    public final BinderMembersFragment fragment;
    public final BinderPeople person;

    public RemoveMemberCallback(BinderMembersFragment binderMembersFragment, BinderPeople binderPeople) {
        this.fragment = binderMembersFragment;
        this.person = binderPeople;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Boolean bool) {
        // A false result skips all list updates but still dismisses the dialog below. A null
        // Boolean would throw on unboxing.
        if (bool.booleanValue()) {
            ArrayList<String> removedIds = new ArrayList<>();
            removedIds.add(this.person.getUniqueID());
            Chat chat = this.fragment.chat;
            if (chat != null) {
                // The person's unique id is sent as a one-element list, together with the chat's
                // topic and id.
                AuditUtil.postLogAudit("MEMBER_REMOVED_FROM_CHAT_NEW", AuditUtil.getAuditBody(chat.getTopic(), this.fragment.chat.getId(), "MEMBER_REMOVED_FROM_CHAT_NEW", removedIds));
            }
            if (this.fragment.selectedEmployees != null && this.fragment.selectedEmployees.size() > 0) {
                // Matches are collected first and removed after the loop, because removing from
                // the list during iteration would throw ConcurrentModificationException.
                ArrayList matches = new ArrayList();
                Iterator it = this.fragment.selectedEmployees.iterator();
                while (it.hasNext()) {
                    EmployeeModel employeeModel = (EmployeeModel) it.next();
                    // Ids are compared ignoring case, so every entry whose id differs only in case
                    // is also removed.
                    if (this.person.getUniqueID().equalsIgnoreCase(employeeModel.getUnique_id())) {
                        matches.add(employeeModel);
                    }
                }
                this.fragment.selectedEmployees.removeAll(matches);
            }
            if (this.fragment.selectedContacts != null && this.fragment.selectedContacts.contains(this.person.getUniqueID())) {
                this.fragment.selectedContacts.remove(this.person.getUniqueID());
            }
            this.fragment.members.remove(this.person);
            BinderMembersFragment binderMembersFragment = this.fragment;
            // The member list gets a new adapter over the updated members instead of a change
            // notification. The click listener is attached again, bound to the same fragment.
            binderMembersFragment.peopleAdapter = new PeopleAdapter(binderMembersFragment.members, binderMembersFragment.getActivity(), this.fragment.binderConfig);
            BinderMembersFragment adapterOwner = this.fragment;
            adapterOwner.memberList.setAdapter(adapterOwner.peopleAdapter);
            BinderMembersFragment listOwner = this.fragment;
            listOwner.memberList.setOnItemClickListener(new PeopleItemClickListener(listOwner));
        }
        this.fragment.progressDialog.dismiss();
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String errorMessage) {
        // On error, every list is left unchanged, and only the dialog closes.
        this.fragment.progressDialog.dismiss();
    }
}
