package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;

import java.io.File;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

/**
 * Prepares the BinderMembersFragment screen. It prunes selectedContacts off the main thread, then sets
 * the header, role, invite and attach controls by chat type and ACL flags.
 */
public final class LoadChatDetailsTask extends AsyncTask<Void, Void, List> {
    public final BinderMembersFragment fragment;

    public LoadChatDetailsTask(BinderMembersFragment binderMembersFragment) {
        this.fragment = binderMembersFragment;
    }

    /**
     * Removes selected ids of members whose role differs from OWNER, so only owner-role
     * members stay selected. Pruning is skipped when members or selectedContacts is null or empty. Any
     * exception is printed and the member list is still returned.
     */
    public final List doInBackground(Void... voidArr) {
        try {
            if (!(this.fragment.members == null || this.fragment.members.isEmpty() || this.fragment.selectedContacts == null || this.fragment.selectedContacts.isEmpty())) {
                for (Object member : this.fragment.members) {
                    BinderPeople binderPeople = (BinderPeople) member;
                    if (!(!this.fragment.selectedContacts.contains(binderPeople.getUniqueID()) || Chat.MemberAccessType.OWNER.name().equals(binderPeople.getBinder_role()))) {
                        this.fragment.selectedContacts.remove(binderPeople.getUniqueID());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.fragment.members;
    }

    public final void onPreExecute() {
        super.onPreExecute();
        this.fragment.progressDialog.show();
    }

    public final void onPostExecute(List list) {
        // Individual chats get a round avatar, no header click and no invite button. Group chats
        // get a circle cover, a clickable header and a visible invite button. In both cases
        // changeCover shows when the user can edit or invite.
        boolean isIndividualChat = this.fragment.chat.isIndividualChat();
        if (isIndividualChat) {
            if (!(this.fragment.imagePath == null || TextUtils.isEmpty(this.fragment.imagePath))) {
                RequestCreator request = Picasso.get().load(Uri.fromFile(new File(this.fragment.imagePath)));
                request.transform(new CircleTransformRound());
                request.fit();
                request.placeholder(R.drawable.default_avatar);
                request.error(R.drawable.default_avatar);
                request.noFade();
                request.into(this.fragment.coverImage);
            }
            this.fragment.coverUploadLayout.setClickable(false);
            this.fragment.inviteLayout.setVisibility(View.GONE);
            if (this.fragment.canManageBinder() || this.fragment.canInvite()) {
                this.fragment.changeCover.setVisibility(View.VISIBLE);
            } else {
                this.fragment.changeCover.setVisibility(View.GONE);
            }
        } else {
            if (!(this.fragment.imagePath == null || TextUtils.isEmpty(this.fragment.imagePath))) {
                RequestCreator request = Picasso.get().load(Uri.fromFile(new File(this.fragment.imagePath)));
                request.transform(new CircleTransform());
                request.fit();
                request.placeholder(R.drawable.default_cover);
                request.error(R.drawable.default_cover);
                request.noFade();
                request.into(this.fragment.coverImage);
            }
            this.fragment.coverUploadLayout.setClickable(true);
            this.fragment.inviteLayout.setVisibility(View.VISIBLE);
            if (this.fragment.canManageBinder() || this.fragment.canInvite()) {
                this.fragment.changeCover.setVisibility(View.VISIBLE);
            } else {
                this.fragment.changeCover.setVisibility(View.GONE);
            }
        }
        // Custom binders are governed by ACLFUN4C, all others by ACLFUN4.
        if (!this.fragment.channelBinder && !isIndividualChat
                && (ChatUtils.isCustomBinder(this.fragment.chat) || PreferenceManager.getACLFUN4(MEPAppConfig.getContext()))
                && (!ChatUtils.isCustomBinder(this.fragment.chat) || PreferenceManager.getACLFUN4C(MEPAppConfig.getContext()))) {
            // Within an allowed group chat, the role view stays enabled only when the current user
            // owns the chat or the chat is null. Otherwise it is disabled and its drawables are
            // removed.
            Chat chat = this.fragment.chat;
            if (chat != null && !chat.getOwner().isMyself()) {
                this.fragment.topicInput.setClickable(false);
                this.fragment.topicInput.setEnabled(false);
                this.fragment.topicInput.setCompoundDrawables(null, null, null, null);
            }
        } else {
            this.fragment.topicInput.setClickable(false);
            this.fragment.topicInput.setEnabled(false);
            this.fragment.topicInput.setCompoundDrawables(null, null, null, null);
        }
        // In individual chats, ACLFUN5 off makes the info view INVISIBLE, so it keeps its space.
        if (isIndividualChat && !PreferenceManager.getACLFUN5(MEPAppConfig.getContext())) {
            View infoView = this.fragment.secureHint;
            if (infoView != null) {
                infoView.setVisibility(View.INVISIBLE);
            }
        }
        // Attach-image handlers are set only for a writable, non-individual chat that the current
        // user owns (or a null chat) with ACLFUN45 on. participantLabel is hidden on every path.
        if (!this.fragment.channelBinder && PreferenceManager.getACLFUN45(MEPAppConfig.getContext())) {
            Chat chat = this.fragment.chat;
            if (chat == null || !chat.isIndividualChat()) {
                Chat currentChat = this.fragment.chat;
                if (currentChat == null || currentChat.getOwner().isMyself()) {
                    this.fragment.participantLabel.setVisibility(View.GONE);
                    this.fragment.takePhoto.setOnClickListener(new AttachImageClickListener(this.fragment));
                    this.fragment.coverUploadLayout.setOnClickListener(new AttachImageClickListener(this.fragment));
                } else {
                    this.fragment.coverUploadLayout.setClickable(false);
                    this.fragment.participantLabel.setVisibility(View.GONE);
                }
            } else {
                this.fragment.coverUploadLayout.setClickable(false);
                this.fragment.participantLabel.setVisibility(View.GONE);
            }
        } else {
            this.fragment.coverUploadLayout.setClickable(false);
            this.fragment.participantLabel.setVisibility(View.GONE);
        }
        // Invite wiring is skipped for social binders. The button stays only for group
        // chats whose kind has its flag on (ACLFUN5 for regular binders, ACLFUN5C for custom
        // binders) and that have chatDetail. In that case ChatMemberAccessCallback gets the
        // members; otherwise the button is hidden.
        View inviteButton = this.fragment.inviteLayout;
        if (inviteButton != null && !this.fragment.socialBinder) {
            BinderMembersFragment binderMembersFragment = this.fragment;
            inviteButton.setOnClickListener(new SelectContactsClickListener(binderMembersFragment));
            if ((PreferenceManager.getACLFUN5(binderMembersFragment.getContext()) && !ChatUtils.isCustomBinder(binderMembersFragment.chat) && !binderMembersFragment.chat.isIndividualChat()) || (PreferenceManager.getACLFUN5C(binderMembersFragment.getContext()) && ChatUtils.isCustomBinder(binderMembersFragment.chat) && !binderMembersFragment.chat.isIndividualChat())) {
                ChatDetail chatDetail = binderMembersFragment.chatDetail;
                if (chatDetail != null) {
                    chatDetail.getMembers(new ChatMemberAccessCallback(binderMembersFragment));
                } else {
                    binderMembersFragment.inviteLayout.setVisibility(View.GONE);
                }
            } else {
                binderMembersFragment.inviteLayout.setVisibility(View.GONE);
            }
        }
        this.fragment.updateActionView();
        // Members are refreshed when some ids remain selected, or when none do but the list is not
        // empty. The progress dialog is dismissed either way.
        if (this.fragment.selectedContacts == null || this.fragment.selectedContacts.size() <= 0) {
            if (list != null && list.size() > 0) {
                this.fragment.loadBridgeData();
            }
        } else {
            this.fragment.loadBridgeData();
        }
        this.fragment.progressDialog.dismiss();
    }
}
