package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

/**
 * Records the last activity time on every chat change and passes the chats to the fragment with a
 * change code.
 */
public final class RepoCreateUpdateListener implements BaseRepo.OnRepoChangedListener<Chat> {
    public final CustomerHomeFragment fragment;

    public RepoCreateUpdateListener(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreated(List<Chat> chats) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        // Codes: 0 created, 1 updated, 2 deleted; BinderApiCallback uses 3.
        fragment.onMeetsUpdated(chats, 0);

    }

    @Override
    public final void onDeleted(List<Chat> chats) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        fragment.onMeetsUpdated(chats, 2);

    }

    @Override
    public final void onUpdated(List<Chat> chats) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        fragment.onMeetsUpdated(chats, 1);

    }


}
