/*
 * For each supported kind, the handler first checks whether the host fragment is destroyed. If it
 * is, it only logs a warning; otherwise it validates the payload and calls the matching
 * shareCallback method. Capture results (photo and video taken) also call lockScreenRotation with
 * false on the host activity. Videos that have a uri but no file path are first copied into the
 * SDK's resource temp folder, so the callback always gets a path for them.
 */
package com.belrazo.binder.internal;

import android.os.Message;
import android.text.TextUtils;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.FlowShareFileHelper$OnShareFileCallback;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Hands picked or captured media to the FlowAttachmentHelper's shareCallback. Messages are ignored
 * unless what is 1012 and a data bundle is present; arg1 picks the media kind.
 */
public final class PageSourceResultCallback implements PageSourceHelper.PageSourceCallback {
    public final FlowAttachmentHelper owner;

    public PageSourceResultCallback(FlowAttachmentHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onPostExecute(Message msg) {
        if (msg.what == 1012 && msg.getData() != null) {
            // Any arg1 other than 1, 2, 4, 5 or 8 matches no case, and the message is dropped
            // silently.
            switch (msg.arg1) {
                case 1: {
                    // Taken photo: the single result is wrapped in a one-element list so it goes
                    // through the same createImageFiles call as picked photos.
                    SharedFileInfo photo = (SharedFileInfo) msg.obj;
                    if (this.owner.isHostDestroyed()) {
                        Log.w("aw", "onTakePhoto: original fragment is destroyed!!");
                    } else {
                        // This runs before the null checks, so the rotation call happens even when
                        // the photo or the callback is missing.
                        AndroidUtils.lockScreenRotation(false, this.owner.host.getActivity());
                        if (photo != null && this.owner.shareCallback != null) {
                            this.owner.shareCallback.createImageFiles(Arrays.asList(new SharedFileInfo[]{photo}));
                            return;
                        }
                    }
                    break;
                }
                case 2: {
                    // Raw List cast: the element type is not checked here, and the list is handed
                    // to createImageFiles as it is.
                    List pics = (List) msg.obj;
                    if (this.owner.isHostDestroyed()) {
                        Log.w("aw", "onPickPhotos: original fragment is destroyed!!");
                    } else {
                        Log.d("aw", "onPickPhotos()");
                        // A null list is logged as an error, but an empty list is still passed on
                        // to the callback.
                        if (pics == null) {
                            Log.e("aw", "Invalid parameters pics=" + pics);
                        } else if (this.owner.shareCallback != null) {
                            this.owner.shareCallback.createImageFiles(pics);
                            return;
                        }
                    }
                    break;
                }
                case 4: {
                    MediaInfo video = (MediaInfo) msg.obj;
                    // A null picked video returns before the destroyed-host check, so nothing at
                    // all is logged for it.
                    if (video == null) {
                        return;
                    }
                    if (this.owner.isHostDestroyed()) {
                        Log.w("aw", "onPickVideos: original fragment is destroyed!!");
                    } else {
                        Log.d("aw", "onPickVideos() - succeed");
                        // Copy content that has no local path into the temp folder first
                        if (TextUtils.isEmpty(video.path) && video.uri != null) {
                            // The copy's absolute path replaces the uri, and uri is cleared
                            // so later steps use path only. The copy runs on the thread that
                            // delivers this message.
                            video.path = CoreFileUtil.copyFileToDirectory(ApplicationDelegate.getContext(), video.uri,
                                    SdkFactory.getBinderSdk().getResourceTempFolder()).getAbsolutePath();
                            video.uri = null;
                        }
                        if (this.owner.shareCallback != null) {
                            this.owner.shareCallback.createVideoFile(video);
                            return;
                        }
                    }
                    break;
                }
                case 5: {
                    // Taken video: unlike case 4, the rotation call comes before the null check,
                    // and a null video is then skipped without a log.
                    MediaInfo video = (MediaInfo) msg.obj;
                    if (this.owner.isHostDestroyed()) {
                        Log.w("aw", "onTakeVideo: original fragment is destroyed!!");
                    } else {
                        AndroidUtils.lockScreenRotation(false, this.owner.host.getActivity());
                        if (video != null) {
                            // For example, a video with an empty path and a set uri is copied into
                            // the temp folder, gets the copy's absolute path, and has its uri
                            // cleared. A video that already has a path passes through unchanged.
                            if (TextUtils.isEmpty(video.path) && video.uri != null) {
                                video.path = CoreFileUtil.copyFileToDirectory(ApplicationDelegate.getContext(), video.uri,
                                        SdkFactory.getBinderSdk().getResourceTempFolder()).getAbsolutePath();
                                video.uri = null;
                            }
                            if (this.owner.shareCallback != null) {
                                this.owner.shareCallback.createVideoFile(video);
                                return;
                            }
                        }
                    }
                    break;
                }
                case 8: {
                    SharedFileInfo location = (SharedFileInfo) msg.obj;
                    if (this.owner.isHostDestroyed()) {
                        Log.w("aw", "onGeoLocation: original fragment is destroyed!!");
                    } else {
                        Log.d("aw", "onGeoLocation()");
                        if (location == null) {
                            Log.e("aw", "Invalid parameters info=" + location);
                        } else {
                            // The default file name is built from the location and the host
                            // activity before the callback null check, so it is computed even when
                            // no callback is set.
                            String fileName = BinderPageUtil.getGeoLocationFileDefaultName(location,
                                    this.owner.host.getActivity());
                            // Unlike the other cases, shareCallback is read once into a local, so
                            // the null check and the call use the same reference.
                            FlowShareFileHelper$OnShareFileCallback callback = this.owner.shareCallback;
                            if (callback != null) {
                                callback.createGeoLocation(location, fileName);
                            }
                        }
                    }
                    break;
                }
            }
        }

    }
}
