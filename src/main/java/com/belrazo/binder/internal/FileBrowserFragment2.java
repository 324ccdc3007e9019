/*
 * Fragment that browses a remote file tree through a transfer API bound to the session agent and
 * hands the downloaded files back to its caller. onAttach builds and attaches the API, onCreate
 * reads the arguments, and onViewCreated starts the first listing at rootDir. Folder clicks,
 * refresh and reload start new listings, which report back through onGetListCompleted or
 * onGetListFailed. onUpload starts a download that ends in onDownloadFileComplete or
 * onDownloadFileFailed. Any task still referenced is cancelled in onDestroy, and the API is
 * detached in onDetach.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.SwipeRefreshFileBrowserFragment;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferDownloadFileTask$OnTransferDownloadFileListener;
import com.belrazo.binder.ui.transfer.TransferGetFileListTask$OnGetFileListTaskListener;
import com.belrazo.binder.ui.transfer.TransferPassport;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MimeUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * File browser over a TransferAPI. It lists folders with ListFolderTask, downloads the selection
 * with FileDownloader and posts the result as an ActionEvent.
 */
public class FileBrowserFragment2 extends SwipeRefreshFileBrowserFragment
        implements TransferGetFileListTask$OnGetFileListTaskListener, TransferDownloadFileTask$OnTransferDownloadFileListener {
    /**
     * Folder the first listing starts from. The arg_root_dir argument overrides it in onCreate.
     */
    public String rootDir = "/";
    /**
     * Caller tag from the REQUEST_FROM argument, copied into the completion event's arguments.
     */
    public String requestFrom = null;
    /**
     * Local download target from the downloads argument, shared with the adapter and the
     * downloader.
     */
    public String downloadPath = null;
    /**
     * When true, isSupportedFileType also requires a supported file extension.
     */
    public boolean flattened = false;
    public boolean multiSelect = false;
    public FileDownloader uploadTask = null;
    /**
     * Latest listing. Each new listing replaces it, and only the one held here can be cancelled
     * from onClick or onDestroy.
     */
    public ListFolderTask listTask = null;
    public FileTransferAdapter adapter = null;
    /**
     * Null until attachTransfer finds an agent in AppSession. Listings, downloads and the adapter
     * all use it.
     */
    public TransferAPI transferApi = null;

    public FileBrowserFragment2() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachTransfer(activity);
    }

    public void attachTransfer(Activity activity) {
        if (AppSession.getInstance().agent != null) {
            SessionInfo agent = AppSession.getInstance().agent;
            this.transferApi = new XeAgentTransferAPI(agent.agent, this);
        }

        // Attaches only when an API exists, so a session without an agent leaves the fragment with
        // no transfer API.
        if (this.transferApi != null) {
            this.transferApi.attach(activity);
        }

    }

    @Override
    public void checkLeftButton() {
        super.checkLeftButtonWithSignOut(true);
    }

    /**
     * Keeps the adapter so that reload and the download callbacks can clear or redraw it; the
     * search text becomes its title.
     */
    @Override
    public final BaseEnhancedAdapter createAdapter(String searchText) {
        adapter = new FileTransferAdapter(getActivity(), transferApi, downloadPath);
        adapter.title = searchText;
        return adapter;
    }

    @Override
    public final int getSignOutRes() {
        return R.string.Back;
    }

    /**
     * True only for a size strictly above 104857600, so an entry of exactly 104857600 passes.
     */
    @Override
    public final boolean isExceededSizeLimit(Object item) {
        EntryInfo fileEntry = (EntryInfo) item;
        return fileEntry.size > 104857600L;
    }

    @Override
    public final boolean isFile(Object item) {
        EntryInfo fileEntry = (EntryInfo) item;
        return !fileEntry.isFolder;
    }

    /**
     * Unselectable entries are always rejected. Otherwise any entry passes, unless flattened is
     * set, in which case it needs a non-empty extension that MimeUtil supports. With flattened on,
     * an empty extension returns false.
     */
    @Override
    public final boolean isSupportedFileType(Object item) {
        EntryInfo fileEntry = (EntryInfo) item;
        if (!fileEntry.selectable) {
            return false;
        } else if (!this.flattened) {
            return true;
        } else {
            String sx = MimeUtil.getExtension(fileEntry.name);
            if (!TextUtils.isEmpty(sx) && MimeUtil.isSupportFiletypeInBelrazoPageResource(sx)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void listFolder(Object item) {
        EntryInfo fileEntry = (EntryInfo) item;
        // The progress HUD shown here is dismissed by onGetListCompleted or onGetListFailed.
        MXProgressHUD.show(getActivity());
        if (this.transferApi instanceof TransferPassport) {
            ((TransferPassport) this.transferApi).checkPassport();
        }

        super.navigateTo(fileEntry.name);
        // Subfolders are listed by their entry (the parameter the transfer API lists a folder by)
        // with a null path. The first listing goes by rootDir instead.
        this.listTask = new ListFolderTask(this.transferApi, (String) null, fileEntry.entry, this);
        this.listTask.startFileList();
    }

    @Override
    public final void listRootFolder() {
        // With an agent, shows the HUD and navigates to the agent's name without starting a
        // listing in this method. With no agent, the fragment is popped.
        if (AppSession.getInstance().agent != null) {
            MXProgressHUD.show(getActivity());
            super.navigateTo(AppSession.getInstance().agent.getName());
        } else {
            UIDevice.popFragment(getActivity());
        }
    }

    @Override
    public final void onClick(View view) {
        // Cancels the current listing when the left image button is pressed, before the base class
        // handles the click.
        if (view.getId() == R.id.btn_left_image && this.listTask != null) {
            this.listTask.cancelTask();
        }

        super.onClick(view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("l31", "onCreate");
        BusProvider.getInstance().d(this);
        // Each argument falls back to a default when the bundle is missing or lacks the key: null
        // for the two strings, false for flattened and "/" for rootDir.
        this.downloadPath = getArguments() != null && getArguments().containsKey("downloads") ? getArguments().getString("downloads") : null;
        this.requestFrom = getArguments() != null && getArguments().containsKey("REQUEST_FROM") ? getArguments().getString("REQUEST_FROM") : null;
        this.flattened = getArguments() != null && getArguments().containsKey("flattened") ? getArguments().getBoolean("flattened") : false;
        this.rootDir = getArguments() != null && getArguments().containsKey("arg_root_dir") ? getArguments().getString("arg_root_dir") : "/";
    }

    @Override
    public final void onDestroy() {
        BusProvider.getInstance().f(this);
        // Cancels whatever listing and download are still referenced before the base class tears
        // down.
        if (this.listTask != null) {
            this.listTask.cancelTask();
        }

        if (this.uploadTask != null) {
            this.uploadTask.cancelDownload();
        }

        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        if (this.transferApi != null) {
            this.transferApi.detach();
        }

        super.onDetach();
    }

    @Override
    public void onDownloadFileComplete(List downloads) {
        AndroidUtils.lockScreenRotation(false, getActivity());
        // A null list only redraws the adapter. Otherwise the files ride on an ActionEvent as its
        // tag, with REQUEST_FROM in its arguments and the unwrapped BinderFolderVO, converted to a
        // folder, as its target; a null VO gives a null target.
        if (downloads == null) {
            this.adapter.notifyDataSetChanged();
        } else {
            BinderFolderVO binderFolderVO = (BinderFolderVO) Parcels.unwrap(this.getArguments().getParcelable("BinderFolderVO"));
            ActionEvent event = new ActionEvent(binderFolderVO != null ? binderFolderVO.toBinderFolder() : null, 123);
            Bundle data = new Bundle();
            data.putString("REQUEST_FROM", this.requestFrom);
            event.setArguments(data);
            event.setTag(downloads);
            BusProvider.getInstance().c(event);
        }
        // In both branches the adaptive UI is then closed with result code -1 and no data.
        UIDevice.destroyAdaptiveUIForResult(this.getActivity(), -1, (Intent) null);
    }

    @Override
    public final void onDownloadFileFailed(String errorDesc) {
        AndroidUtils.lockScreenRotation(false, getActivity());
        adapter.notifyDataSetChanged();
        // An error text of exactly "Cancel" shows no toast; any other text is formatted into the
        // download-failed message.
        if (!errorDesc.equals("Cancel")) {
            UIDevice.showToastMessage(getActivity(), getString(R.string.Download_failed_please_try_again, errorDesc));
        }
    }

    @Override
    public final void onGetListCompleted(ArrayList fileList) {
        MXProgressHUD.dismiss();
        super.fillIntoTopEntry(fileList);
        super.setRefreshing(false);
    }

    @Override
    public final void onGetListFailed(String errorDesc) {
        MXProgressHUD.dismiss();
        // The toast uses the application context, so it is shown even when the fragment is already
        // detached.
        UIDevice.showToastMessage(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_access_files));
        // Detached fragments stop here. Otherwise the refresh spinner stops, and an INVALID_TOKEN
        // error also closes the adaptive UI.
        if (!this.isDetached()) {
            super.setRefreshing(false);
            if (errorDesc.equals("INVALID_TOKEN")) {
                getActivity().getSupportFragmentManager();
                getActivity();
                UIDevice.destroyAdaptiveUI(getActivity());
            }

        }
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        this.reload();
    }

    @Override
    public final void onResume() {
        super.onResume();
        super.checkLeftButton();
    }

    @Override
    public final void onSignOut() {
        FragmentActivity activity = getActivity();
        UIDevice.popFragment(activity);
    }

    @Override
    public final void onUpload(List selected) {
        // For passport APIs whose checkPassport returns true, the passport prompt is shown and no
        // download starts.
        if (this.transferApi instanceof TransferPassport && ((TransferPassport) this.transferApi).checkPassport()) {
            ((TransferPassport) this.transferApi).inputPassport();
        } else {
            // Rotation stays locked until onDownloadFileComplete or onDownloadFileFailed unlocks
            // it.
            AndroidUtils.lockScreenRotation(true, getActivity());
            // The downloader reports back to this fragment and also receives the fragment
            // arguments. It is kept in uploadTask so that onDestroy can cancel it.
            this.uploadTask = new FileDownloader(getActivity(), this.transferApi, this.downloadPath, selected, this, this.getArguments());
            this.uploadTask.indeterminate = this.multiSelect;
            this.uploadTask.startDownload();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getListView().setRecyclerListener(new FileRecycleListener());
        this.listTask = new ListFolderTask(this.transferApi, this.rootDir, (String) null, this);
        this.listTask.startFileList();
    }

    @Override
    public final void reload() {
        adapter.clear();
        EntryInfo topFile = null;
        // With a top adapter whose tag is an EntryInfo, that folder's entry is listed again with a
        // null path. With no top adapter or a null tag, rootDir is listed with a null entry.
        if (this.topAdapter != null) {
            topFile = (EntryInfo) this.topAdapter.tag;
        }

        this.listTask = topFile != null
                ? new ListFolderTask(this.transferApi, (String) null, topFile.entry, this)
                : new ListFolderTask(this.transferApi, this.rootDir, (String) null, this);
        this.listTask.startFileList();
    }
}
