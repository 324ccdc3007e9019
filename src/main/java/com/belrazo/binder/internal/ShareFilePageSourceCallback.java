/*
 * Receives page-source results as Messages and hands each one to the share callback of the
 * LiveMeetShareHelper passed to the constructor. Only messages whose what is 1012 are acted on.
 * arg1 selects the branch, and msg.obj carries a SharedFileInfo, a List of them, or a MediaInfo.
 * Each branch drops the result if the helper's fragment is destroyed, and reads shareCallback at
 * delivery time. A video whose path is empty but whose uri is set is first copied into the SDK
 * resource temp folder, so the callback gets a file path.
 */
package com.belrazo.binder.internal;

import android.os.Message;
import android.text.TextUtils;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.meet.ShareFileHelper$OnShareFileCallback;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Forwards picked or captured page sources to the share file callback of the helper.
 */
public final class ShareFilePageSourceCallback implements PageSourceHelper.PageSourceCallback {

    /**
     * Every branch reads this helper's meetFragment, shareCallback and destroyed state when the
     * message arrives, not when this object is built.
     */
    public final LiveMeetShareHelper fragment;

    public ShareFilePageSourceCallback(LiveMeetShareHelper meetShareFragment) {
        this.fragment = meetShareFragment;
    }

    @Override
    public void onPostExecute(Message msg) {
        // Messages with any other what value fall through and are ignored.
        switch (msg.what) {
            case 1012:
                if (msg.getData() != null) {
                    // arg1 decides how msg.obj is cast, so the object a sender puts in obj must
                    // match the type that branch casts to.
                    switch (msg.arg1) {
                        // Values 1 and 6 share one path: both carry a single SharedFileInfo, and
                        // its filePath is forwarded.
                        case 1:
                        case 6: { // take new photo
                            SharedFileInfo info = (SharedFileInfo) msg.obj;
                            // The destroyed check comes before any use of meetFragment. If the
                            // fragment is gone, the result is dropped without reaching the
                            // callback.
                            if (fragment.isFragmentDestroyed()) {
                                Log.w("bs0", "onTakePhoto: original fragment is destroyed!!");
                                return;
                            }
                            // Runs before the null check on info, so the rotation call is made
                            // even when no photo came back.
                            AndroidUtils.lockScreenRotation(false, fragment.meetFragment.getActivity());
                            if (info != null) {
                                ShareFileHelper$OnShareFileCallback callback = fragment.shareCallback;
                                if (callback != null) {
                                    callback.onShareFile(info.filePath);
                                }
                            }
                            break;
                        }
                        case 5: { // take new video
                            MediaInfo media = (MediaInfo) msg.obj;
                            if (fragment.isFragmentDestroyed()) {
                                Log.w("bs0", "onTakeVideo: original fragment is destroyed!!");
                                return;
                            }
                            AndroidUtils.lockScreenRotation(false, fragment.meetFragment.getActivity());
                            if (media != null) {
                                // copy the video into the temp folder when only its uri is known
                                if (TextUtils.isEmpty(media.path) && media.uri != null) {
                                    // Example: a media with an empty path and a set uri gets path
                                    // set to the copied file's absolute path, and uri is cleared
                                    // so the callback sees only the path.
                                    media.path = CoreFileUtil.copyFileToDirectory(fragment.meetFragment.getContext(), media.uri,
                                            SdkFactory.getBinderSdk().getResourceTempFolder()).getAbsolutePath();
                                    media.uri = null;
                                }
                                // If no callback is set, the media is dropped, even after a copy
                                // has already been made.
                                ShareFileHelper$OnShareFileCallback callback = fragment.shareCallback;
                                if (callback != null) {
                                    callback.onShareVideoFile(media);
                                }
                            }
                            break;
                        }
                        case 2: { // pick files or photos
                            List<SharedFileInfo> mPicList = (List<SharedFileInfo>) msg.obj;
                            if (fragment.isFragmentDestroyed()) {
                                Log.w("bs0", "onPickPhotos: original fragment is destroyed!!");
                                return;
                            }
                            Log.d("bs0", "onPickPhotos()");
                            // A null list is logged and stops handling. An empty list passes this
                            // check and forwards nothing.
                            if (mPicList == null) {
                                Log.e("bs0", "Invalid parameters pics=" + mPicList);
                                return;
                            }
                            // Each picked file goes out in its own onShareFile call, in list
                            // order. The callback is read again on every pass.
                            for (int i = 0; i < mPicList.size(); i++) {
                                SharedFileInfo pic = mPicList.get(i);
                                ShareFileHelper$OnShareFileCallback callback = fragment.shareCallback;
                                if (callback != null) {
                                    callback.onShareFile(pic.filePath);
                                }
                            }
                            break;
                        }
                        case 4: { // pick files or videos
                            MediaInfo media = (MediaInfo) msg.obj;
                            // Unlike the other branches, a null media returns before the destroyed
                            // check and without logging.
                            if (media == null) {
                                return;
                            }
                            if (fragment.isFragmentDestroyed()) {
                                Log.w("bs0", "onPickVideos: original fragment is destroyed!!");
                                return;
                            }
                            // copy the video into the temp folder when only its uri is known
                            if (TextUtils.isEmpty(media.path) && media.uri != null) {
                                media.path = CoreFileUtil.copyFileToDirectory(fragment.meetFragment.getContext(), media.uri,
                                        SdkFactory.getBinderSdk().getResourceTempFolder()).getAbsolutePath();
                                media.uri = null;
                            }
                            Log.d("bs0", "onPickVideos() - succeed");
                            ShareFileHelper$OnShareFileCallback callback = fragment.shareCallback;
                            if (callback != null) {
                                callback.onShareVideoFile(media);
                            }
                            break;
                        }
                        case 8: { // geo location
                            SharedFileInfo info = (SharedFileInfo) msg.obj;
                            if (fragment.isFragmentDestroyed()) {
                                Log.w("bs0", "onGeoLocation: original fragment is destroyed!!");
                                return;
                            }
                            Log.d("bs0", "onGeoLocation()");
                            if (info == null) {
                                Log.e("bs0", "Invalid parameters info=" + info);
                                return;
                            }
                            // The default name is built before the callback is checked, so it is
                            // computed even when no callback is set.
                            String geoLocationFileDefaultName = BinderPageUtil.getGeoLocationFileDefaultName(info,
                                    fragment.meetFragment.getActivity());
                            ShareFileHelper$OnShareFileCallback callback = fragment.shareCallback;
                            if (callback != null) {
                                callback.onShareGeoLocation(info, geoLocationFileDefaultName);
                            }
                            break;
                        }
                        // Any other arg1 value is ignored.
                        default:
                            break;
                    }
                }
                break;
        }
    }

}
