/*
 * Gathers attachments for a flow details screen and hands them to shareCallback. It can open local
 * storage, the file selector, a location picker or a contact picker, and it requests a missing
 * runtime permission first where needed. Results come back two ways: as event-bus ActionEvents
 * handled in onSubscribeEvent, and as activity results passed to handleActivityResult, which then
 * also forwards every result to PageSourceHelper. host supplies the context, permission requests
 * and activity starts, and selectorHost is told when the selector shows or hides.
 * openLocalStorage, showFileSelector, openLocation2 and handleActivityResult return early once
 * host has lost its activity.
 */
package com.belrazo.binder.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.parceler.Parcels;

public final class FlowAttachmentHelper {
    public final PermissionHelper permissionHelper;
    public final AbsFlowDetailsFragment host;
    /**
     * Receives every imported result; it is not final and each use checks it for null, so when it
     * is null results are dropped.
     */
    public AbsFlowDetailsFragment shareCallback;
    public final AbsFlowDetailsFragment selectorHost;
    /**
     * Cached selector fragment; showFileSelector reuses it to toggle between dismissing and
     * showing.
     */
    public FileImportFragment importFragment;
    /**
     * When set and a location-click callback is customised, openLocation2 hands this id to that
     * callback instead of opening the picker.
     */
    public String locationId;
    /**
     * Import listener given to a newly created FileImportFragment; the constructor builds it
     * around this helper.
     */
    public FlowFileImportListener listener = null;

    public FlowAttachmentHelper(AbsFlowDetailsFragment host, AbsFlowDetailsFragment shareCallback, AbsFlowDetailsFragment selector) {
        this.host = host;
        this.selectorHost = selector;
        this.shareCallback = shareCallback;
        // Registers this instance on the event bus so onSubscribeEvent receives ActionEvents;
        // events posted before this point are not delivered to it.
        BusProvider.getInstance().d(this);
        listener = new FlowFileImportListener(this);
        this.permissionHelper = new PermissionHelper(host);
    }

    /**
     * host counts as destroyed once getActivity() returns null, i.e. it is detached from its
     * activity.
     */
    public final boolean isHostDestroyed() {
        return this.host.getActivity() == null;
    }

    public final void openLocalStorage() {
        if (isHostDestroyed()) {
            Log.w("aw", "openLocalStorage: original fragment is destroyed!!");
            return;
        }
        // A true result from checkSelfPermission leads to requesting read-storage permission with
        // code 107; the import folder screen opens only when it is false.
        if (AndroidUtils.checkSelfPermission(this.host.getActivity(), AndroidUtils
                .getReadStoragePermissions())) {
            Log.i("aw", "Request <READ_EXTERNAL_STORAGE> permission");
            this.host.requestPermissions(AndroidUtils.getReadStoragePermissions(), 107);
        } else {
            Bundle arg = new Bundle();
            // onSubscribeEvent's case 123 uploads only for events whose arguments carry
            // REQUEST_FROM "MEET", the marker set here.
            arg.putString("REQUEST_FROM", "MEET");
            UIDevice.showAdaptiveUI(this.host.getContext(),
                    Navigator.getActivity(8), ImportFolderFragment.class.getName(), arg);
        }
    }

    public final void showFileSelector(androidx.fragment.app.FragmentManager fm, String binderId) {
        if (isHostDestroyed()) {
            Log.w("aw", "showFileSelector: original fragment is destroyed!!");
            return;
        }
        // A visible selector makes this call a toggle: it is dismissed and selectorHost is told it
        // is hidden.
        if (this.importFragment != null && this.importFragment.isVisible()) {
            this.importFragment.dismiss();
            this.selectorHost.onFileSelectorHidden();
        } else {
            // Otherwise a fragment already in the layout_chat_buttons container is reused; if none
            // exists, a new one is added there with REQUEST_FROM "FLOW" and, for a non-empty
            // binderId, current_binder_id.
            importFragment = (FileImportFragment) FragmentUtil.findFragmentById(fm, R.IdResources
                    .layout_chat_buttons);
            if (importFragment == null) {
                importFragment = FileImportFragment.newInstance(listener, binderId, false);
                Bundle arg = importFragment.getArguments();
                arg.putString("REQUEST_FROM", "FLOW");
                if(!TextUtils.isEmpty(binderId)) {
                    arg.putString("current_binder_id", binderId);
                }
                FragmentUtil.addFragmentById(fm, importFragment, arg, R.IdResources.layout_chat_buttons);
            } else {
                importFragment.show(fm, null);
            }
            // selectorHost hears that the selector is shown on both the create and the reuse
            // paths.
            selectorHost.onFileSelectorShown();
        }
    }

    public final void openLocation2() {
        if (isHostDestroyed()) {
            Log.w("aw", "openLocation: original fragment is destroyed!!");
            return;
        }
        // The customised callback takes over only when locationId is non-empty; with an empty id
        // the built-in flow below runs even if a callback exists.
        if (MXUICustomizer.getOnLocationClickedCallback() != null &&
                !TextUtils.isEmpty(locationId)) {
            MXUICustomizer.getOnLocationClickedCallback().onLocationClicked(locationId, null);
            return;
        }

        Log.d("aw", "openLocation()");

        // As in openLocalStorage, a true check leads to requesting fine location with code 111;
        // otherwise the location picker opens for a result with request code 10.
        if (AndroidUtils.checkSelfPermission(this.host.getActivity(), Manifest.permission
                .ACCESS_FINE_LOCATION)) {
            Log.i("aw", "Request <ACCESS_FINE_LOCATION> permission");
            this.host.requestPermissions(new String[]{Manifest.permission
                            .ACCESS_FINE_LOCATION},
                    111);
        } else {
            UIDevice.showAdaptiveUIForResult(this.host.getContext(), this.host,
                    10, Navigator.getActivity(8),
                    LocationFragment.class.getName(), null, null);
        }
    }

    public final void openLocalContact2() {
        Log.d("aw", "openLocalContact()");

        if (AndroidUtils.checkSelfPermission(this.host.getActivity(), Manifest.permission
                .READ_CONTACTS)) {
            Log.i("aw", "Request <READ_CONTACTS> permission");
            this.host.requestPermissions(new String[]{Manifest.permission
                            .READ_CONTACTS},
                    108);
        } else {
            // The contact picker starts with code 135, which handleActivityResult reads back as a
            // contact to upload as a vCard file.
            Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
            pickContactIntent.setData(ContactsContract.Contacts.CONTENT_URI);
            this.host.startActivityForResult(pickContactIntent, 135);
        }
    }

    /**
     * Runs for each posted ActionEvent; ids other than 184, 183 and 123 are ignored, and each
     * branch calls shareCallback only when it is set.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        int id = actionEvent.getId();
        switch (id) {
            case 184: {
                // Event 184 carries the chosen files as source and a Bundle with binder_id as tag.
                // If either is missing, handling ends. Otherwise each DecoratedFile's source is
                // cast to BinderFile and the list is copied through shareCallback.
                List<DecoratedFile> listFiles = (List<DecoratedFile>)
                        actionEvent.getSource();
                Bundle bundle = (Bundle) actionEvent.getTag();
                String binderId = bundle.getString("binder_id", null);
                if (listFiles == null || binderId == null) {
                    Log.e("aw", "Error, files or binder is null when import pages from binder.");
                    return;
                }

                List<BinderFile> binderFilesList = new ArrayList<>();
                for (DecoratedFile file : listFiles) {
                    binderFilesList.add((BinderFile) file.getSource());
                }
                if (shareCallback != null) {
                    shareCallback.onCopyBinderFiles(binderId, binderFilesList);
                }
                break;
            }
            case 183: {
                // Event 183 carries an agent as source and an entry as tag, passed together to
                // createRemoteDesktopFile.
                XeAgent agent = (XeAgent) actionEvent.getSource();
                Entry entry = (Entry) actionEvent.getTag();
                if (shareCallback != null) {
                    shareCallback.createRemoteDesktopFile(agent, entry);
                }
                break;
            }
            case 123:
                // Event 123 uploads only when its arguments say REQUEST_FROM is "MEET"; events
                // with no arguments or another origin, such as "FLOW", are skipped.
                boolean isMeetRequest = false;
                Bundle data = actionEvent.getArguments();
                if (data != null) {
                    isMeetRequest = "MEET".equals(data.getString("REQUEST_FROM"));
                }
                if (isMeetRequest) {
                    BinderFolder folder = (BinderFolder) actionEvent.getSource();
                    List<String> filePaths = (List<String>) (actionEvent.getTag());
                    if (shareCallback != null) {
                        shareCallback.uploadFile(folder, filePaths);
                    }
                }
                break;
        }
    }

    /**
     * Dispatches results of activities this helper started, then passes the same result to
     * PageSourceHelper even after a case above has handled it; only a destroyed host skips both.
     */
    public final void handleActivityResult(final int requestCode, int resultCode,
                                     final Intent data) {
        if (isHostDestroyed()) {
            Log.w("aw", "onActivityResult: original fragment is destroyed!!");
            return;
        }

        switch (requestCode) {
            case 135: {
                if (data == null) {
                    break;
                }

                Uri contactData = data.getData();
                if (contactData == null) {
                    break;
                }

                // The first row of the picked contact supplies its lookup key, which builds the
                // contact's vCard URI; an empty cursor ends the case.
                @SuppressWarnings("deprecation")
                Cursor c = this.host.getActivity().
                        getContentResolver().query(contactData, null, null, null, null);
                if (!c.moveToFirst()) {
                    break;
                }

                String lookupKey = c.getString(c.getColumnIndex("lookup"));
                Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                try {
                    AssetFileDescriptor fd = this.host.getActivity()
                            .getContentResolver().openAssetFileDescriptor(uri, "r");
                    java.io.FileInputStream fis = fd.createInputStream();
                    // Read to the end, as the descriptor's declared length may be unknown (-1).
                    byte[] buf = IOUtils.toByteArray(fis);
                    // new String(buf) decodes with the platform default charset, and the write
                    // below encodes back with that same default.
                    String VCard = new String(buf);

                    String pwRole;
                    ezvcard.VCard vc = null;
                    // The text is parsed only to read the UID for the file name; the file written
                    // is the raw text, not the parsed card.
                    try {
                        ezvcard.io.text.VCardReader reader = new ezvcard.io.text.VCardReader(VCard);
                        reader.setCaretDecodingEnabled(true);
                        try {
                            vc = reader.readNext();
                        } finally {
                            reader.close();
                        }
                    } catch (IOException e) {
                        // Read failures are rethrown unchecked and land in the outer catch, so
                        // such a contact is logged and not uploaded.
                        throw new UncheckedIOException(e);
                    }
                    // The file name is the vCard's UID, or the contact's display name where the card
                    // has none, with ".vcf" appended. getName keeps only the last path segment, so
                    // "a/b" gives "b.vcf" inside the temp folder.
                    pwRole = (vc.getUid() != null ? vc.getUid().getValue() : c.getString(c.getColumnIndex("display_name"))) + ".vcf";

                    String destFileName = new File(pwRole).getName();
                    // The file goes into the app temp folder, replacing any file of that name
                    // because append is false, and its path is uploaded with no target folder.
                    String destinationFolderPath = ApplicationDelegate.getTempFolder();
                    String destFilePath = destinationFolderPath + File.separator + destFileName;
                    FileOutputStream mFileOutputStream = new FileOutputStream(destFilePath, false);
                    mFileOutputStream.write(VCard.toString().getBytes());
                    if(shareCallback != null) {
                        shareCallback.uploadFile(null, Arrays.asList(destFilePath));
                    }
                    Log.d("aw", VCard);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.e("aw", "Upload contact error:", e1);
                }
                break;
            }
            case 300: {
                // Code 300 acts only on RESULT_OK with the web-note creation action; the returned
                // URI is copied to a cache file path and handed over with the file_name extra.
                if (resultCode == Activity.RESULT_OK && "com.belrazo.action.CREATE_WEB_NOTE_FOR_FLOW".equals(data.getAction())) {
                    Uri uri = data.getData();
                    String fileName = data.getExtras().getString("file_name");
                    if (shareCallback != null) {
                        shareCallback.createWebNote(
                                FileUriParser.uriToCacheFilepath(ApplicationDelegate.getContext(), uri), fileName);
                    }
                }
                break;
            }
            case 301: {
                // Code 301 prefers web_url and creates a URL file from it, using web_clip_path
                // only when web_url is absent; with neither key nothing happens.
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getExtras().containsKey("web_url")) {
                        String url = data.getExtras().getString("web_url");
                        if (shareCallback != null) {
                            shareCallback.createUrlFile(url, null);
                        }
                    } else if (data.getExtras().containsKey("web_clip_path")) {
                        String fileName = data.getExtras().getString("web_clip_path");
                        if (shareCallback != null) {
                            shareCallback.uploadFile(null, Arrays.asList(fileName));
                        }
                    }
                }
                break;
            }
            case 302: {
                // Code 302 rebuilds a BinderPage from a returned BinderPageVO; with no data or
                // another entity type, bpImporting stays null.
                BinderPage bpImporting = null;
                if (data != null) {
                    Object entity = Parcels.unwrap(data.getParcelableExtra("entity"));
                    if (entity instanceof BinderPageVO) {
                        bpImporting = new BinderPage();
                        BinderPageVO pageVo = (BinderPageVO) entity;
                        bpImporting.setId(pageVo.getItemId());
                        bpImporting.setObjectId(pageVo.getObjectId());
                    }
                }

                // lockWebEditor is called with false for every 302 result, whatever the result
                // code, before any update.
                LiveMeetManager.getInst().lockWebEditor(bpImporting, false);
                // Only RESULT_OK with the update action and a non-null URI updates the note from
                // the URI's path.
                if (resultCode == Activity.RESULT_OK && "com.belrazo.action.UPDATE_WEB_NOTE".equals(data.getAction())) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        LiveMeetManager.getInst().updateWebNote(bpImporting, uri.getPath());
                    }
                }
                break;
            }
            default:
                break;
        }

        // A new PageSourceResultCallback wrapping this helper receives whatever PageSourceHelper
        // produces for this result.
        PageSourceHelper.onActivityResult(host.getContext(),
                new PageSourceResultCallback(this), requestCode, resultCode, data);
    }

}
