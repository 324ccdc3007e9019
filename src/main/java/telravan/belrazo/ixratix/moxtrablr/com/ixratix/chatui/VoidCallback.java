/*
 * Refreshes the timeline of the fragment reached through the listener's adapter holder once a call
 * with no result value completes; errors are ignored, so a failed call leaves the timeline as it
 * was.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

public final class VoidCallback implements ApiCallback<Void> {
    public final ChatOpenClickListener2 holder;

    public VoidCallback(ChatOpenClickListener2 listener) {
        this.holder = listener;
    }

    @Override
    public void onCompleted(Void v) {
        this.holder.adapterHolder.fragment.refreshTimeline();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
