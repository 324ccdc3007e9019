package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The chat header's message is HTML shown in a small web view; a link tapped in it opens in the
 * app that handles it, not in the header.
 */
public final class ChatHeaderWebViewClient extends WebViewClient {

    public final ChatHeaderRunnable owner;

    public ChatHeaderWebViewClient(ChatHeaderRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
