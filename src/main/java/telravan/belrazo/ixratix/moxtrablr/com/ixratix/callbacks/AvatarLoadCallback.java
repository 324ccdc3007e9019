/*
 * Loads a downloaded avatar image into the ring activity's avatar view once the SDK reports the
 * saved file path. The Picasso request is built from a file URI, cropped by a circle transform and
 * fitted to the view. An API error leaves the view untouched.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.net.Uri;

import com.belrazo.sdk.common.ApiCallback;

import java.io.File;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;

/**
 * Avatar Download Callback
 */
public final class AvatarLoadCallback implements ApiCallback
{
    public final MEPRingActivity activity;

    public AvatarLoadCallback(MEPRingActivity activity) { this.activity = activity; }

    @Override
    public final void onCompleted(final Object data)
    {
        String savePath = (String) data;
        RequestCreator imageRequest = Picasso.get().load(Uri.fromFile(new File(savePath)));
        imageRequest.transform(new CircleTransformRound());
        imageRequest.fit();
        // The default avatar drawable serves both as the image shown while loading and as the
        // fallback if the file cannot be decoded.
        imageRequest.placeholder(R.drawable.user_avatar);
        imageRequest.error(R.drawable.user_avatar);
        imageRequest.noFade();
        imageRequest.into(this.activity.avatarView);
    }

    @Override
    public final void onError(final int errCode, final String errMsg) { }
}
