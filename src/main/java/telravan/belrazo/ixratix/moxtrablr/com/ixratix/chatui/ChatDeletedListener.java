/*
 * Closes the hosting activity of a BinderMembersFragment when the chat that fragment shows is
 * deleted from the repository. Creation and update notifications are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

public final class ChatDeletedListener implements BaseRepo.OnRepoChangedListener<Chat> {
    public final BinderMembersFragment fragment;

    public ChatDeletedListener(final BinderMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreated(List<Chat> list) {
    }

    @Override
    public final void onDeleted(List<Chat> list) {
        // The shown chat's id is read once per notification. The loop stops at the first match, so
        // finish runs at most once per deleted list.
        final String chatId = fragment.chat.getId();
        for (Chat chat : list) {
            if (StringUtils.equals(chatId, chat.getId())) {
                fragment.getActivity().finish();
                return;
            }
        }
    }

    @Override
    public final void onUpdated(List<Chat> list) {
    }
}
