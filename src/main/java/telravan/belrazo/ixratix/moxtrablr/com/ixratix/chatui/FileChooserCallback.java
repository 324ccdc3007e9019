/*
 * A result callback for a file chooser in NewGroupChatFragment. A picked Uri becomes the
 * fragment's coverUri and is resolved to a file path with FileUriParser. If that path is not
 * empty, the path is handed to CameraUtil for cropping.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.net.Uri;
import android.text.TextUtils;

import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;

public final class FileChooserCallback implements androidx.activity.result.ActivityResultCallback {
    public final NewGroupChatFragment fragment;

    public FileChooserCallback(NewGroupChatFragment newGroupChatFragment) {
        this.fragment = newGroupChatFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        // A null result, such as when nothing was picked, leaves the fragment's state unchanged.
        if (uri != null) {
            uri.toString();
            NewGroupChatFragment newGroupChatFragment = this.fragment;
            newGroupChatFragment.coverUri = uri;
            newGroupChatFragment.photoPath = FileUriParser.getPath(newGroupChatFragment.getContext(), uri);
            NewGroupChatFragment host = this.fragment;
            String path = host.photoPath;
            // If the Uri cannot be resolved to a path, coverUri is still set but no crop starts.
            if (!TextUtils.isEmpty(path)) {
                CameraUtil.cropImage(host.getContext(), host, path);
            }
        }
    }
}
