package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UnreadCountReceiver extends BroadcastReceiver {

    public final MEPChatInteractorImpl chatInteractor;

    public UnreadCountReceiver(MEPChatInteractorImpl chatInteractor) {
        this.chatInteractor = chatInteractor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int unreadCount = intent.getIntExtra("count", 0);
	    chatInteractor.unreadCountCallback.onCompleted(unreadCount);
    }
}
