/*
 * Receives a local cover path for one Session and loads it with Picasso into that session's row in
 * ActionAdapter. Group sessions and sessions without a chat use the adapter's circle transform and
 * default_cover, falling back to the branding cover when no path came back. Individual chats use
 * the round transform and default_binder with no fallback. Errors are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.recyclerview.widget.RecyclerView;
import android.net.Uri;
import android.text.TextUtils;

import com.belrazo.binder.ui.customization.Branding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.belrazo.sdk.common.ApiCallback;

import java.io.File;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

public final class LoadCoverCallback implements ApiCallback<String> {
    public final ActionAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Session session;

    public LoadCoverCallback(ActionAdapter actionAdapter, Session session, RecyclerView.ViewHolder viewHolder) {
        this.adapter = actionAdapter;
        this.session = session;
        this.holder = viewHolder;
    }

    public final void onCompleted(String result) {
        // A row rebound to another session since the request keeps that session's cover.
        if (!Integer.valueOf(this.session.hashCode()).equals(((SessionViewHolder) this.holder).cover.getTag(R.id.tag_key))) {
            return;
        }
        Uri uri = null;
        if (!TextUtils.isEmpty(result)) {
            uri = Uri.fromFile(new File(result));
        }
        Transformation transformation;
        int placeholderRes;
        if (this.session.chat == null || !this.session.chat.isIndividualChat()) {
            transformation = this.adapter.circleTransform;
            placeholderRes = R.drawable.default_cover;
            if (uri == null) {
                // The branding path also goes through isEmpty, so an unset branding cover leaves
                // uri null.
                result = Branding.getInstance().getDefaultBrandingCoverPath();
                if (!TextUtils.isEmpty(result)) {
                    uri = Uri.fromFile(new File(result));
                }
            }
        } else {
            transformation = this.adapter.roundTransform;
            placeholderRes = R.drawable.default_binder;
        }
        // If uri is still null, for example an individual chat with an empty result, Picasso shows
        // the placeholder.
        RequestCreator request = Picasso.get().load(uri);
        request.transform(transformation);
        request.fit();
        request.placeholder(placeholderRes);
        request.error(placeholderRes);
        request.noFade();
        // fit sizes the image to the cover view and centerCrop fills it, cropping any overflow.
        request.centerCrop();
        request.into(((SessionViewHolder) this.holder).cover);
    }

    /**
     * A failure leaves the cover as it was, with no placeholder and no retry.
     */
    public final void onError(int errorCode, String errorMessage) {
    }
}
