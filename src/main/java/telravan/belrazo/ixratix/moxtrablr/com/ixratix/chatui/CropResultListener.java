/*
 * Handles an activity result Uri for BinderMembersFragment: it stores the Uri and its resolved
 * file path on the fragment, and when that path is non-empty it passes the file to
 * CameraUtil.cropImage with the fragment as the caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.net.Uri;
import android.text.TextUtils;

import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;

import androidx.activity.result.ActivityResultCallback;

public final class CropResultListener implements ActivityResultCallback {

    public final BinderMembersFragment fragment;

    public CropResultListener(BinderMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object o) {
        Uri uri = (Uri)o;
        // A null result leaves the fragment's imageUri and imagePath unchanged.
        if (uri != null) {
            uri.toString();
            fragment.imageUri = uri;
            fragment.imagePath = FileUriParser.getPath(fragment.getContext(), uri);
            BinderMembersFragment fragment = this.fragment;
            String filePath = fragment.imagePath;
            if (!TextUtils.isEmpty(filePath)) {
                CameraUtil.cropImage(fragment.getContext(), fragment, filePath);
            }
        }
    }
}
