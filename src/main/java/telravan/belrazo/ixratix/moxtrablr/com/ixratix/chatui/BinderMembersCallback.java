/*
 * Runs when the chat's member list has loaded and decides which actions the board may offer for
 * one person. The decision turns on the chat type, on ACL flags held in PreferenceManager, on the
 * owner and editor rights of the current user, and on the roles of the members. Group-style chats
 * go through labelled blocks, where each early break skips the entry that follows. Individual
 * chats with two members or fewer use a shorter path with its own removal rule.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.text.TextUtils;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

/**
 * Builds the menu for one binder member (people) from the chat's member list. Menu keys map to
 * strings: 1101 to profile, 1102 to BNS_DLOG_ITM3, 1103 to BNS_DLOG_ITM2 and 1104 to
 * BNS_DLOG_ITM1. Entries go into board.requestCodes, and the progress dialog is closed at the end.
 * On error no entries are added, and the progress dialog is still closed.
 */
public final class BinderMembersCallback implements ApiCallback {

    public final BinderMembersFragment board;
    public final BinderPeople people;

    public BinderMembersCallback(BinderMembersFragment board, BinderPeople people) {
        this.board = board;
        this.people = people;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result is cast to a list of ChatMember without a check.
        List chatMembers = (List) result;
        // Example: an individual chat with 3 members takes this first branch, while an individual
        // chat with 2 members takes the else branch.
        if (chatMembers.size() > 2 || !this.board.chat.isIndividualChat()) {
            for (ChatMember chatMember : (List<ChatMember>) chatMembers) {
                String uniqueId = chatMember.getUniqueId();
                // Ids are matched ignoring case, and only the first match is handled because of
                // the break at the end.
                if (uniqueId.equalsIgnoreCase(people.getUniqueID())) {
                    if (people.isContact()) {
                        board.requestCodes.put(1101, R.string.profile);
                    }

                    // Removal is considered only when the current user owns the chat or the board
                    // counts this person as a customer.
                    if (board.chat.getOwner().isMyself()
                            || board.isCustomer(people.getUniqueID())) {
                        // Any break out of this block skips the removal entry at the end of it.
                        removeCheck:
                        {
                            // Customer targets need ACLFUN6C and must not be the owner. With
                            // ACLFUN61 on, the customer count check also applies.
                            if (TextUtils.equals("Customer", people.getRole())) {
                                if (!PreferenceManager.getACLFUN6C(MEPAppConfig.getContext())
                                        || chatMember.getAccessType().equals(Chat.MemberAccessType.OWNER)) {
                                    break removeCheck;
                                }

                                if (PreferenceManager.getACLFUN61(MEPAppConfig.getContext())) {
                                    // A null member list leaves the count at 0, so removal is
                                    // skipped whenever ACLFUN61 is on.
                                    ArrayList binderMembers = board.members;
                                    int customerCount = 0;
                                    if (binderMembers != null) {
                                        int memberCount = binderMembers.size();

                                        for (int index = 0; index < memberCount; ++index) {
                                            BinderPeople member = (BinderPeople) binderMembers.get(index);
                                            // Example: roles Customer, Customer and Employee count
                                            // 2 and pass. Roles Customer and Employee count 1 and
                                            // stop.
                                            if (member != null && TextUtils.equals("Customer", member.getRole())) {
                                                ++customerCount;
                                            }
                                        }
                                    }
                                    // Removing a customer needs another customer left in the binder
                                    if (customerCount <= 1) {
                                        break removeCheck;
                                    }
                                }
                            }
                            else if (!PreferenceManager.getACLFUN6(MEPAppConfig.getContext())
                                    || chatMember.getAccessType().equals(Chat.MemberAccessType.OWNER)) {
                                break removeCheck;
                            }

                            board.requestCodes.put(1102, R.string.BNS_DLOG_ITM3);
                        }
                    }

                    accessCheck:
                    {
                        // Set to true only when every condition in the block below holds; any
                        // failed test falls through to false.
                        boolean accessEditable;
                        accessAllowed:
                        {
                            // The access test needs ACLFUN47 on and a target other than the
                            // current user.
                            if (PreferenceManager.getACLFUN47(MEPAppConfig.getContext())
                                    && !chatMember.isMyself()) {
                                // The role test uses the board's selected person, not the people
                                // passed in.
                                BinderPeople selected = board.selectedPerson;
                                if ((selected == null) ? false : !TextUtils.equals("Customer", selected.getRole())) {
                                    // The current user must own the chat or be an editor in it,
                                    // and the binder must not be a custom one.
                                    if (board.chat.getOwner().isMyself()
                                            || board.myMember != null
                                            && board.myMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)) {
                                        if (!ChatUtils.isCustomBinder(board.chat)) {
                                            accessEditable = true;
                                            break accessAllowed;
                                        }
                                    }
                                }
                            }

                            accessEditable = false;
                        }
                        if (!accessEditable) {
                            break accessCheck;
                        }
                        // An editor gets the entry under 1103 and a viewer the one under 1104,
                        // while an owner gets neither.
                        if (chatMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)) {
                            board.requestCodes.put(1103, R.string.BNS_DLOG_ITM2);
                        } else if (chatMember.getAccessType().equals(Chat.MemberAccessType.VIEWER)) {
                            board.requestCodes.put(1104, R.string.BNS_DLOG_ITM1);
                        }
                    }

                    // Stops at the first matching member, so duplicate ids never add entries
                    // twice.
                    break;
                }
            }
        } else {
            // Finds the first member whose id matches the person's id, ignoring case; with no
            // match, no entries are added.
            ChatMember chatMember = null;
            for (ChatMember candidate : (List<ChatMember>) chatMembers) {
                if (candidate.getUniqueId().equalsIgnoreCase(people.getUniqueID())) {
                    chatMember = candidate;
                    break;
                }
            }

            if (chatMember != null) {
                if (people.isContact()) {
                    board.requestCodes.put(1101, R.string.profile);
                }

                // Here the board's canManageBinder can stand in for ACLFUN47.
                if ((board.canManageBinder() || PreferenceManager.getACLFUN47(MEPAppConfig.getContext()))
                        && !chatMember.isMyself()) {
                    // Same access test as in the group branch, except that canManageBinder may
                    // satisfy the flag test.
                    BinderPeople selected = board.selectedPerson;
                    if ((selected == null) ? false : !TextUtils.equals("Customer", selected.getRole())) {
                        if (board.chat.getOwner().isMyself()
                                || board.myMember != null
                                && board.myMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)) {
                            if (!ChatUtils.isCustomBinder(board.chat)) {
                                if (chatMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)) {
                                    board.requestCodes.put(1103, R.string.BNS_DLOG_ITM2);
                                } else if (chatMember.getAccessType().equals(Chat.MemberAccessType.VIEWER)) {
                                    board.requestCodes.put(1104, R.string.BNS_DLOG_ITM1);
                                }
                            }
                        }
                    }
                }

                Chat chat = board.chat;
                // The removal entry is checked only in individual chats whose board list holds at
                // most two people.
                if (chat != null && chat.isIndividualChat()) {
                    ArrayList binderMembers = board.members;
                    if (binderMembers != null && binderMembers.size() <= 2) {
                        // Removal is offered only while no customer is in the chat
                        boolean hasCustomer = false;
                        int memberCount = binderMembers.size();
                        for (int index = 0; index < memberCount; ++index) {
                            if (((BinderPeople) binderMembers.get(index)).getRole().equals("Customer")) {
                                hasCustomer = true;
                                break;
                            }
                        }

                        // All four conditions must hold: no customer in the list, ACLFUN6 on, the
                        // target is not the owner, and the board treats the person as a customer.
                        if (!hasCustomer
                                && PreferenceManager.getACLFUN6(MEPAppConfig.getContext())
                                && !chatMember.getAccessType().equals(Chat.MemberAccessType.OWNER)
                                && board.isCustomer(people.getUniqueID())) {
                            board.requestCodes.put(1102, R.string.BNS_DLOG_ITM3);
                        }
                    }
                }
            }
        }

        // Both branches end here, so the progress dialog closes whether or not any entries were
        // added.
        Dialog progressDialog = this.board.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The error code and message are ignored, and the dialog is closed so the board is not left
     * waiting.
     */
    @Override
    public final void onError(int code, String message) {
        Dialog progressDialog = this.board.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
