package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.content.Intent;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UnreadCountService;

public final class UnreadCountRepoListener implements BaseRepo.OnRepoChangedListener {

    public final UnreadCountService service;

    public UnreadCountRepoListener(final UnreadCountService service) {
        this.service = service;
    }

    @Override
    public final void onCreated(List list) {
    }

    @Override
    public final void onUpdated(List list) {
        BaseRepo chatRepo = service.chatRepo;
        if (chatRepo != null) {
            for (Chat chat : (List<Chat>) chatRepo.getList()) {
                service.unreadCount = service.unreadCount + chat.getUnreadFeedCount();
            }

        }
        System.out.print("print count total==============>" + service.unreadCount);
        int i = service.unreadCount;
        Intent intent = new Intent("send-unread-message-count");
        intent.putExtra("count", i);

        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        service.unreadCount = 0;
    }

    @Override
    public final void onDeleted(List list) {
    }
}
