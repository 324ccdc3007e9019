/*
 * Handles the picked-image result. A null result is ignored. Otherwise the Uri is stored on the
 * fragment and resolved to a file path, and a non-empty path is handed to CameraUtil to start
 * cropping with the fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import androidx.activity.result.ActivityResultCallback;
import android.net.Uri;
import android.text.TextUtils;

import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;

public final class ProfileImageResultListener implements ActivityResultCallback {
    public final ProfileFragment fragment;

    public ProfileImageResultListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is cast to Uri, so a result of any other type throws here.
        Uri uri = (Uri) result;
        if (uri != null) {
            uri.toString();
            fragment.outputUri = uri;
            fragment.imagePath = FileUriParser.getPath(fragment.context, uri);
            if (!TextUtils.isEmpty(fragment.imagePath)) {
                CameraUtil.cropImage(fragment.getContext(), fragment, fragment.imagePath);
            }
        }
    }
}
