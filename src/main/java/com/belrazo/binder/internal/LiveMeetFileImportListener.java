/*
 * Dispatches a tap on an entry of the file-import sheet during a live meeting, following the same
 * pattern as the flow listener but working through the meeting share helper and its meet fragment.
 * Entries open a file browser, the helper's location view, a whiteboard callback, editor and clip
 * fragments for a result, a computer list, a binder picker, gallery and camera pickers, or the
 * repositories screen or a host-supplied action; any unlisted id goes to a partner cloud-storage
 * chooser. After the switch the import fragment is dismissed whenever it exists, visible or not,
 * and no selector callback follows.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.ShareFileHelper$OnShareFileCallback;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

public final class LiveMeetFileImportListener implements FileImportFragment.OnFileImportEntryListener {
    public final LiveMeetShareHelper helper;

    public LiveMeetFileImportListener(LiveMeetShareHelper liveMeetShareHelper) {
        this.helper = liveMeetShareHelper;
    }

    @Override
    public final void onFileEntryClick(int entryId, View v, Bundle data) {
        switch (entryId) {
            case 5: {
                LiveMeetShareHelper liveMeetShareHelper = this.helper;
                // A destroyed meet fragment skips the browser with only a log line, since the
                // browser is started on that fragment.
                if (liveMeetShareHelper.isFragmentDestroyed()) {
                    Log.w("bs0", "openLocalStorage: original fragment is destroyed!!");
                    break;
                }
                Log.d("bs0", "openLocalStorage()");
                // The file browser reports back to the meet fragment under request code 132.
                GalleryUtil.startFileBrowser(liveMeetShareHelper.meetFragment, 132, true);
                break;
            }
            case 6: {
                // The whiteboard entry does nothing when no share callback is set.
                ShareFileHelper$OnShareFileCallback onShareFileCallback = this.helper.shareCallback;
                if (onShareFileCallback != null) {
                    onShareFileCallback.onShareWhiteboard();
                }
                break;
            }
            // Opens the editor fragment for a result under request code 300, with empty content
            // and a live-meeting action type.
            case 7: {
                Context context = this.helper.meetFragment.getContext();
                AbsMeetFragment absMeetFragment = this.helper.meetFragment;
                Bundle bundle = new Bundle();
                bundle.putString("action_content", "");
                bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE_FOR_LIVE_MEET");
                UIDevice.showAdaptiveUIForResult(context, absMeetFragment, 300, Navigator.getActivity(10),
                        WEditorFragment.class.getName(), bundle, "WEditorFragment");
                break;
            }
            case 9:
                this.helper.openLocation3();
                break;
            // Same pattern as the editor with request code 301, but the context comes from the
            // application rather than the meet fragment.
            case 10: {
                AbsMeetFragment absMeetFragment = this.helper.meetFragment;
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_CLIP_FOR_LIVE_MEET");
                UIDevice.showAdaptiveUIForResult(ApplicationDelegate.getContext(), absMeetFragment, 301, Navigator.getActivity(9),
                        WebClipFragment.class.getName(), bundle, "WebClipFragment");
                break;
            }
            case 11:
                // Sets the shared SessionInfo.unsetIndex to 160 before showing the computer list
                // with no arguments.
                SessionInfo.unsetIndex = 160;
                UIDevice.showAdaptiveUI(this.helper.meetFragment.getContext(), Navigator.getActivity(2), ComputerListFragment.class.getName(), null);
                break;
            case 12: {
                LiveMeetShareHelper liveMeetShareHelper = this.helper;
                if (liveMeetShareHelper.isFragmentDestroyed()) {
                    Log.w("bs0", "importBinderPages: original fragment is destroyed!!");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_files", true);
                bundle.putBoolean("show_create_binder", false);
                bundle.putBoolean("show_current_binder", false);
                // Same binder picker setup as in flows, but with action id 140.
                bundle.putInt("action_id", 140);
                UIDevice.showAdaptiveUI(liveMeetShareHelper.meetFragment.getContext(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle,
                        "select_binder_fragment");
                break;
            }
            case 16:
                // Photo and video pickers take an extra boolean argument here: true for photos,
                // false for videos.
                GalleryUtil.pickPhotos(this.helper.meetFragment, 7, true);
                break;
            case 17: {
                LiveMeetShareHelper liveMeetShareHelper = this.helper;
                if (liveMeetShareHelper.isFragmentDestroyed()) {
                    Log.w("bs0", "pickVideos: original fragment is destroyed!!");
                    break;
                }
                Log.d("bs0", "pickVideos()");
                GalleryUtil.pickVideos(liveMeetShareHelper.meetFragment, 5, false);
                break;
            }
            case 18: {
                LiveMeetShareHelper liveMeetShareHelper = this.helper;
                if (liveMeetShareHelper.isFragmentDestroyed()) {
                    Log.w("bs0", "takePhoto: original fragment is destroyed!!");
                    break;
                }
                Log.d("bs0", "takePhoto()");
                // Rotation is locked on the meet fragment's activity before the camera starts.
                AndroidUtils.lockScreenRotation(true, liveMeetShareHelper.meetFragment.getActivity());
                CameraUtil.takePhoto(liveMeetShareHelper.meetFragment, 3);
                break;
            }
            case 19: {
                LiveMeetShareHelper liveMeetShareHelper = this.helper;
                if (liveMeetShareHelper.isFragmentDestroyed()) {
                    Log.w("bs0", "takeVideo: original fragment is destroyed!!");
                    break;
                }
                Log.d("bs0", "takeVideo()");
                AndroidUtils.lockScreenRotation(true, liveMeetShareHelper.meetFragment.getActivity());
                CameraUtil.takeVideo(liveMeetShareHelper.meetFragment, 6);
                break;
            }
            case 21: {
                this.helper.meetFragment.getContext();
                // The resource uploader for the current meeting binder is set to null before
                // either path below runs.
                MXUICustomizer.setResourceUploader(LiveMeetManager.getInst().getBinderObject(), null);
                // Looks up the controller registered under "MeetSessionController"; a missing
                // controller or listener falls through to the built-in screen.
                MeetSessionControllerImpl impl = (MeetSessionControllerImpl) MeetObjects.getMeetObject(ActionListenerManager.getInstance(),
                        "MeetSessionController");
                // A host-provided "more files" action replaces the built-in repository picker
                if (impl != null && impl.getMoreFilesActionListener() != null) {
                    impl.getMoreFilesActionListener().onAction(null, null);
                    // Leaves only the switch, so the dismissal below still runs after the host
                    // action.
                    break;
                }
                // Copies the entry's data into a new bundle, so adding REQUEST_FROM leaves the
                // caller's bundle unchanged; null data gives a bundle holding only that key.
                Bundle bundle = new Bundle();
                if (data != null) {
                    bundle.putAll(data);
                }
                bundle.putString("REQUEST_FROM", "MEET");
                UIDevice.showAdaptiveUI(this.helper.meetFragment.getContext(), Navigator.getActivity(8), RepositoriesFragment.class.getName(),
                        bundle);
                break;
            }
            // Any unlisted id is handed on to the cloud-storage chooser with the app data folder,
            // a REQUEST_FROM value and flattened set to true; with no factory or provider nothing
            // starts.
            default: {
                PartnerServiceFactory partnerServiceFactory = ApplicationDelegate.getInstance().getPartnerServiceFactory();
                if (partnerServiceFactory != null) {
                    CloudStorageServiceProvider cloudStorageProvider = partnerServiceFactory.getCloudStorageProvider();
                    if (cloudStorageProvider != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("downloads", ApplicationDelegate.getInstance().getAppDataFolder());
                        bundle.putString("REQUEST_FROM", "MEET");
                        bundle.putBoolean("flattened", true);
                        cloudStorageProvider.startFileChooser(this.helper.meetFragment.getContext(), entryId, bundle);
                    }
                }
                break;
            }
        }
        androidx.fragment.app.DialogFragment fileImportFragment = this.helper.importFragment;
        // Reached after every entry, including the destroyed-fragment exits, because each case
        // ends with break.
        if (fileImportFragment != null) {
            fileImportFragment.dismiss();
        }
    }
}
