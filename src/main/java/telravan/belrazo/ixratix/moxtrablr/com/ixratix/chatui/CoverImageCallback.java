/*
 * Receives an asynchronous result that is a local file path, stores it on the members fragment,
 * and loads that file into the fragment's cover image view with Picasso. The default cover is used
 * both as the placeholder and as the error image.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.net.Uri;

import com.belrazo.sdk.common.ApiCallback;

import java.io.File;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class CoverImageCallback implements ApiCallback {
    
    public final BinderMembersFragment owner;
    
    public CoverImageCallback(BinderMembersFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onCompleted(Object result) {
        // The result is cast to String, so the call must deliver a path; any other type throws
        // here.
        String path = (String) result;
        BinderMembersFragment binderMembersFragment = this.owner;
        binderMembersFragment.coverPath = path;
        RequestCreator request = Picasso.get().load(Uri.fromFile(new File(path)));
        request.fit();
        request.placeholder(R.drawable.default_cover);
        request.error(R.drawable.default_cover);
        request.noFade();
        request.into(binderMembersFragment.coverImage);
    }
    
    /**
     * Errors are ignored, which leaves the stored path and the cover image as they were.
     */
    @Override
    public final void onError(int errorCode, String msg) {
    }
    
}
