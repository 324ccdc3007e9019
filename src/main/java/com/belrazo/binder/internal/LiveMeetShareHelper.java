/*
 * Routes results from pickers, sub-activities and event-bus messages back into a live meet
 * fragment. The constructor registers the helper on the shared bus, so onSubscribeEvent can turn
 * import events into share calls. onActivityResult handles picked files, new web notes, web URLs
 * or clips and web-note edits by request code, then passes the result on to PageSourceHelper
 * unless the fragment is gone. Shares go to shareCallback when it is set, while meetFragment
 * supplies the context, permission requests and progress. The two location methods either defer to
 * a customizer callback, request fine-location permission with code 111, or start a location
 * screen or lookup.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.LocationServiceFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcels;

import org.greenrobot.eventbus.Subscribe;

/**
 * Helper class to deal with the callback from picker or activity etc.
 */
public final class LiveMeetShareHelper {

    public static final int REQUEST_CODE_NONE = 0;

    /**
     * The fragment whose activity, context and permission requests this helper uses; when its
     * activity is null, the helper treats it as destroyed.
     */
    public final AbsMeetFragment meetFragment;

    /**
     * The receiver of every share call made here; each call checks it for null, so a null value
     * drops the share silently.
     */
    public AbsMeetFragment shareCallback;

    public FileImportFragment importFragment;

    /**
     * Set to true when requestLocation issues a permission request, and reset to false once it
     * goes on to fetch the location.
     */
    public boolean waitingForLocationPermission;

    public LiveMeetShareHelper(AbsMeetFragment meetFragment,
                               AbsMeetFragment selectListener) {
        this.meetFragment = meetFragment;
        this.shareCallback = selectListener;

        // Registering here lets onSubscribeEvent receive ActionEvents from construction onward.
        BusProvider.getInstance().register(this);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without an activity, the content resolver and context used below are unavailable, so the
        // whole result is dropped, including the PageSourceHelper hand-off.
        if (isFragmentDestroyed()) {
            Log.w("bs0", "onActivityResult: original fragment is destroyed!!");
            return;
        }

        // Only the web-note edit branch fills this; it is passed to LiveMeetManager even if it is
        // still null.
        BinderPage page = null;
        switch (requestCode) {
            case 132:
                // A cancelled pick or a missing intent yields a null URI, which skips the rest of
                // this branch.
                Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
                String fileName = null;
                if (uri != null) {
                    if ("content".equals(uri.getScheme())) {
                        fileName = FileUriParser.getFileNameFromContentUri(uri,
                                meetFragment.getActivity().getContentResolver());
                        // If the resolved display name still contains separators, only the last
                        // segment is kept; for example, "docs/report.pdf" becomes "report.pdf".
                        if (fileName != null && fileName.contains(File.separator)) {
                            String[] fileNames = fileName.split(File.separator);
                            fileName = fileNames[fileNames.length - 1];
                        }
                    } else if ("file".equals(uri.getScheme())) {
                        fileName = uri.getLastPathSegment();
                    }

                    // Other schemes, or a failed name lookup, fall back to a random UUID so the
                    // temp file still has a name.
                    if (fileName == null) {
                        Log.d("bs0", "use UUID as file name");
                        fileName = UUID.randomUUID().toString();
                    }

                    // The picked content is copied into the SDK resource temp folder so the share
                    // receives a local absolute path instead of a URI.
                    File file = new File(SdkFactory.getBinderSdk().getResourceTempFolder(),
                            fileName);
                    CoreFileUtil.copyFile(meetFragment.getContext(), uri, file);

                    Log.d("bs0", "pick file, uri=" + uri + ", name=" + file.getName());

                    if (shareCallback != null) {
                        shareCallback.onShareFile(file.getAbsolutePath());
                    }
                }
                break;
            case 300: {
                // Only a successful result carrying the create-web-note action is shared, as a
                // cached file path plus the file_name extra.
                if (resultCode == Activity.RESULT_OK && "com.belrazo.action.CREATE_WEB_NOTE_FOR_LIVE_MEET"
                        .equals(data.getAction())) {
                    Uri uri2 = data.getData();
                    Bundle extras = data.getExtras();
                    String fileName2 = extras.getString("file_name");

                    if (shareCallback != null) {
                        String path = FileUriParser.uriToCacheFilepath(
                                ApplicationDelegate.getContext(), uri2);
                        shareCallback.onShareWebNote(path, fileName2);
                    }
                }
            }
            break;
            case 301: {
                if (resultCode == Activity.RESULT_OK) {
                    // web_url is checked first, so an intent carrying both keys is shared as a URL
                    // titled with the Web_Page string.
                    if (data.getExtras().containsKey("web_url")) {
                        String url = data.getExtras().getString("web_url");

                        if (shareCallback != null) {
                            shareCallback.onShareWebUrl(url, ApplicationDelegate.getString(
                                    R.string.Web_Page));
                        }
                    } else if (data.getExtras().containsKey("web_clip_path")) {
                        String clipPath = data.getExtras().getString(
                                "web_clip_path");

                        if (shareCallback != null) {
                            shareCallback.onShareFile(clipPath);
                        }
                    }
                }
            }
            break;
            case 302: {
                // The page is rebuilt from the parcelled BinderPageVO's item id and object id; any
                // other entity leaves it null.
                if (data != null) {
                    Object entity = Parcels.unwrap(data.getParcelableExtra("entity"));
                    if (entity instanceof BinderPageVO) {
                        page = new BinderPage();
                        page.setId(((BinderPageVO) entity).getItemId());
                        page.setObjectId(((BinderPageVO) entity).getObjectId());
                    }
                }
                // lockWebEditor is called with false for every result under this code, cancelled
                // or not, before any update is considered.
                LiveMeetManager.getInst().lockWebEditor(page, false);
                // Only a successful update-web-note result that carries a URI is copied to a cache
                // path and applied to the page.
                if (resultCode == Activity.RESULT_OK && "com.belrazo.action.UPDATE_WEB_NOTE"
                        .equals(data.getAction())) {
                    Uri uri3 = data.getData();
                    if (uri3 != null) {
                        String path = FileUriParser.uriToCacheFilepath(
                                ApplicationDelegate.getContext(), uri3);
                        LiveMeetManager.getInst().updateWebNote(page, path);
                    }
                }
            }
            break;
            default:
                break;
        }

        // This hand-off happens for every request code, matched or not. PageSourceHelper reports
        // back through a callback that wraps this helper.
        PageSourceHelper.onActivityResult(meetFragment.getContext(), new ShareFilePageSourceCallback(this),
                requestCode, resultCode, data);
    }

    public final boolean isFragmentDestroyed() {
        return meetFragment.getActivity() == null;
    }

    /**
     * A customizer location callback takes over completely when one is set and the meet has a user
     * binder. Otherwise, when checkSelfPermission returns true, a permission request with code 111
     * is made; when it returns false, LocationFragment opens for result with request code 10.
     */
    public final void openLocation3() {
        if (isFragmentDestroyed()) {
            Log.w("bs0", "openLocation: original fragment is destroyed!!");
            return;
        }

        UserBinder binder = LiveMeetManager.getInst().getBinderObject().getUserBinder();
        if (MXUICustomizer.getOnLocationClickedCallback() != null && binder != null) {
            MXUICustomizer.getOnLocationClickedCallback().onLocationClicked(binder.getBinderId(),
                    null);
            return;
        }
        Log.d("bs0", "openLocation()");
        if (AndroidUtils.checkSelfPermission(meetFragment.getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i("bs0", "Request <ACCESS_FINE_LOCATION> permission");
            meetFragment.requestPermissions(new String[] {
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            }, 111);
        } else {
            UIDevice.showAdaptiveUIForResult(meetFragment.getContext(), meetFragment,
                    10,
                    Navigator.getActivity(8), LocationFragment.class.getName(),
                    null, null);
        }
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Only ids 123, 140 and 160 are acted on; any other event is ignored.
        switch (event.getId()) {
            case 123:
                // Only imports requested from the meet are handled, and each path in the tag list
                // is shared as its own file, in list order.
                if (event.getArguments() != null && "MEET".equals(
                        event.getArguments().getString("REQUEST_FROM"))) {
                    BinderFolder binderFolder = (BinderFolder) event.getSource();
                    List<String> paths = (List<String>) event.getTag();
                    for (int i = 0; i < paths.size(); ++i) {
                        if (shareCallback != null) {
                            shareCallback.onShareFile(paths.get(i));
                        }
                    }
                }
                break;

            case 140:
                List<DecoratedFile> files = (List<DecoratedFile>) event.getSource();
                Bundle bundle = (Bundle) event.getTag();
                String binderId = bundle.getString("binder_id", null);
                // A missing file list or binder_id aborts the whole event after logging an error,
                // so nothing is shared.
                if (files == null || binderId == null) {
                    Log.e("bs0",
                            "Error, files or binder is null when import pages from" + " binder.");
                    return;
                }

                // Each DecoratedFile is unwrapped to its source, and the cast requires every
                // source to be a BinderFile.
                List<BinderFile> viewFiles = new ArrayList<BinderFile>();
                for (DecoratedFile f : files) {
                    viewFiles.add((BinderFile) f.getSource());
                }

                if (shareCallback != null) {
                    shareCallback.onShareBinderFiles(binderId, viewFiles);
                }
                break;

            case 160:
                // The remote desktop agent and its cached entry are forwarded unchanged.
                XeAgent agent = (XeAgent) event.getSource();
                Entry cachedFile = (Entry) event.getTag();
                if (shareCallback != null) {
                    shareCallback.onShareRemoteDesktopFile(agent, cachedFile);
                }
                break;
        }
    }

    /**
     * Unlike openLocation3, this method fetches the current location itself. When
     * checkSelfPermission returns true, it records the pending request and asks for permission
     * with code 111. Otherwise it shows progress and asks the location provider, which reports
     * back through PlaceSelectCallback.
     */
    public final void requestLocation() {
        Context context = meetFragment.getContext();
        if (AndroidUtils.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i("bs0", "Request <ACCESS_FINE_LOCATION> permission");
            waitingForLocationPermission = true;
            meetFragment.requestPermissions(new String[] {
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            }, 111);
            return;
        }

        meetFragment.showProgress();
        waitingForLocationPermission = false;
        LocationServiceFactory locationServiceFactory = ApplicationDelegate.getInstance()
                .getLocationServiceFactory();
        // Without a location service factory, no location request is made.
        if (locationServiceFactory != null) {
            locationServiceFactory.getLocationProvider().getCurrentLocation(context,
                    new PlaceSelectCallback(this));
        }
    }
}
