/*
 * Dispatches a tap on an entry of the file-import sheet in a flow's details screen. Each entry id
 * calls one of the attachment helper's openers, opens a fragment for a result on the helper's host
 * fragment, starts a gallery or camera picker, or shows a binder or repositories screen; any
 * unlisted id goes to a partner cloud-storage chooser. The host fragment supplies the context and
 * receives results under the request codes passed below. Every case leaves the switch with break,
 * including the destroyed-host exits, so the dismissal at the end runs after each tap.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.FlowShareFileHelper$OnShareFileCallback;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.util.Log;

public final class FlowFileImportListener implements FileImportFragment.OnFileImportEntryListener {
    public final FlowAttachmentHelper picker;

    public FlowFileImportListener(FlowAttachmentHelper fileSourcePicker) {
        this.picker = fileSourcePicker;
    }

    @Override
    public final void onFileEntryClick(int entryId, View v, Bundle data) {
        switch (entryId) {
            case 4:
                this.picker.openLocalContact2();
                break;
            case 5:
                this.picker.openLocalStorage();
                break;
            case 6: {
                // The whiteboard entry does nothing when no share callback is set.
                FlowShareFileHelper$OnShareFileCallback onShareFileCallback = this.picker.shareCallback;
                if (onShareFileCallback != null) {
                    onShareFileCallback.createWhiteboardFile();
                }
                break;
            }
            // Opens the editor fragment for a result on the host under request code 300, with
            // empty content and a flow-specific action type.
            case 7: {
                Context context = this.picker.host.getContext();
                AbsFlowDetailsFragment host = this.picker.host;
                Bundle bundle = new Bundle();
                bundle.putString("action_content", "");
                bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE_FOR_FLOW");
                UIDevice.showAdaptiveUIForResult(context, host, 300, Navigator.getActivity(10),
                        WEditorFragment.class.getName(), bundle, "WEditorFragment");
                break;
            }
            case 9:
                this.picker.openLocation2();
                break;
            // Same pattern as the editor with request code 301, but the context comes from the
            // application rather than the host.
            case 10: {
                AbsFlowDetailsFragment host = this.picker.host;
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_CLIP_FOR_FLOW");
                UIDevice.showAdaptiveUIForResult(ApplicationDelegate.getContext(), host, 301, Navigator.getActivity(9),
                        WebClipFragment.class.getName(), bundle, "WebClipFragment");
                break;
            }
            // Entry 11 starts nothing here; it only reaches the dismissal below.
            case 11:
                break;
            case 12: {
                FlowAttachmentHelper fileSourcePicker = this.picker;
                // Checked first because the steps below read the host's context.
                if (fileSourcePicker.isHostDestroyed()) {
                    Log.w("aw", "importBinderPages: original fragment is destroyed!!");
                    break;
                }
                Bundle bundle = new Bundle();
                // The binder picker lists files, hides the create and current-binder options, and
                // carries action id 184.
                bundle.putBoolean("show_files", true);
                bundle.putBoolean("show_create_binder", false);
                bundle.putBoolean("show_current_binder", false);
                bundle.putInt("action_id", 184);
                UIDevice.showAdaptiveUI(fileSourcePicker.host.getContext(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle,
                        "select_binder_fragment");
                break;
            }
            case 16:
                // Photos are picked through the host under request code 7.
                GalleryUtil.pickPhotos(this.picker.host.getContext(), this.picker.host, 7);
                break;
            case 17: {
                FlowAttachmentHelper fileSourcePicker = this.picker;
                if (fileSourcePicker.isHostDestroyed()) {
                    Log.w("aw", "pickVideos: original fragment is destroyed!!");
                    break;
                }
                Log.d("aw", "pickVideos()");
                GalleryUtil.pickVideos(fileSourcePicker.host, 5);
                break;
            }
            case 18: {
                FlowAttachmentHelper fileSourcePicker = this.picker;
                if (fileSourcePicker.isHostDestroyed()) {
                    Log.w("aw", "takePhoto: original fragment is destroyed!!");
                    break;
                }
                Log.d("aw", "takePhoto()");
                // Rotation is locked on the host's activity before the camera starts, for photos
                // and videos alike.
                AndroidUtils.lockScreenRotation(true, fileSourcePicker.host.getActivity());
                CameraUtil.takePhoto(fileSourcePicker.host, 3);
                break;
            }
            case 19: {
                FlowAttachmentHelper fileSourcePicker = this.picker;
                if (fileSourcePicker.isHostDestroyed()) {
                    Log.w("aw", "takeVideo: original fragment is destroyed!!");
                    break;
                }
                Log.d("aw", "takeVideo()");
                AndroidUtils.lockScreenRotation(true, fileSourcePicker.host.getActivity());
                CameraUtil.takeVideo(fileSourcePicker.host, 6);
                break;
            }
            case 21:
                this.picker.host.getContext();
                // The repositories fragment gets the entry's data bundle as passed in.
                UIDevice.showAdaptiveUI(this.picker.host.getContext(), Navigator.getActivity(8), RepositoriesFragment.class.getName(), data);
                break;
            // Any unlisted id is handed on to the cloud-storage chooser with a bundle holding the
            // app data folder as downloads, a REQUEST_FROM value and flattened set to true; with
            // no factory or provider nothing starts.
            default: {
                PartnerServiceFactory partnerServiceFactory = ApplicationDelegate.getInstance().getPartnerServiceFactory();
                if (partnerServiceFactory != null) {
                    CloudStorageServiceProvider cloudStorageProvider = partnerServiceFactory.getCloudStorageProvider();
                    if (cloudStorageProvider != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("downloads", ApplicationDelegate.getInstance().getAppDataFolder());
                        bundle.putString("REQUEST_FROM", "MEET");
                        bundle.putBoolean("flattened", true);
                        cloudStorageProvider.startFileChooser(this.picker.host.getContext(), entryId, bundle);
                    }
                }
                break;
            }
        }
        // The import fragment is dismissed only while visible, and only then is the selector host
        // told it is hidden.
        FlowAttachmentHelper fileSourcePicker = this.picker;
        androidx.fragment.app.Fragment fileImportFragment = fileSourcePicker.importFragment;
        if (fileImportFragment != null && fileImportFragment.isVisible()) {
            fileSourcePicker.importFragment.dismiss();
            fileSourcePicker.selectorHost.onFileSelectorHidden();
        }
    }
}
