package com.belrazo.binder.internal;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The state and work of the file browser screen: the root and current directories, the mode (1
 * browse, 2 pick), the selected entries, the copy/delete operations, and the listing of the current
 * directory into the fragment's list.
 */
public final class FileFlowController {
    public static final String TAG = "FileFlowController";

    public final FileExplorerFragment fragment;
    public final Context context;
    public final FileOperations fileOperations;
    public final ArrayList selectedFiles = new ArrayList();
    public final SortComparatorRegistry sortRegistry = new SortComparatorRegistry();
    /** Set by an ImportFolderFragment host, whose import button follows the selection. */
    public ImportFolderFragment importFolderFragment;
    public ProgressDialog progressDialog;
    public int mode;
    public String rootDirectory = "/";
    public String currentDirectory = "/";
    /** The navigation dropdown of the path's folders. */
    public View overlayView;
    /** Shown while a copy or delete runs. */
    public View loadingView;

    public FileFlowController(FileExplorerFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.activity;
        this.fileOperations = new FileOperations(this);
        this.overlayView = fragment.rootView.findViewById(R.id.dropdown_navigation);
        this.loadingView = fragment.rootView.findViewById(R.id.file_loading);
        ((ListView) fragment.rootView.findViewById(R.id.file_path_list)).setOnItemClickListener(new FileItemClickListener(this));
    }

    /** Shows or hides the navigation dropdown. */
    public final void showProgress(boolean show) {
        if (overlayView != null) {
            overlayView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final void setBusy(boolean busy) {
        fileOperations.busy = busy;
    }

    public final boolean isSelected(String id) {
        for (Object entry : selectedFiles) {
            if (id != null && id.equals(((FileEntry) entry).id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists the current directory with the category's filter (folders first, then by name), hidden
     * files only when they are shown, and puts the entries in the fragment's list.
     */
    public final void refresh() {
        File dir = new File(currentDirectory);
        CategoryFilter filterSettings = fragment.filterSettings;
        FilenameFilter filter = filterSettings == null ? null : CategoryFilter.filters.get(filterSettings.category);
        if (filter == null) {
            filter = FileUtils.defaultFilter;
        }
        FeatureToggle toggle = FeatureToggle.instance;
        boolean showHidden = toggle != null && toggle.enabled;
        ArrayList<FileEntry> entries = new ArrayList<>();
        File[] files = dir.listFiles(filter);
        if (files == null) {
            Log.w(TAG, "refresh: cannot list " + currentDirectory);
        } else {
            for (File file : files) {
                if (file.isHidden() && !showHidden) {
                    continue;
                }
                FileEntry entry = FileUtils.getFileInfo(file, filter, showHidden);
                if (entry != null) {
                    entries.add(entry);
                }
            }
        }
        Comparator comparator = sortRegistry.comparators.get(sortRegistry.defaultSortKey);
        Collections.sort(entries, comparator);
        fragment.fileList.clear();
        fragment.fileList.addAll(entries);
        refreshViews();
        if (fragment.listView != null) {
            fragment.listView.post(new SetSelectionRunnable(fragment, 0));
        }
    }

    /** Has the media store scan what a copy or delete changed under the path. */
    public final void refresh(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public final void reload() {
        refresh();
    }

    public final void refreshViews() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        if (importFolderFragment != null) {
            importFolderFragment.updateImportButton(selectedFiles);
        }
    }

    /** A delete has started: the deleted entries leave the selection. */
    public final void onDeleteStarted() {
        selectedFiles.clear();
        refreshViews();
    }

    /** Copies the selected entries into the current directory in the background. */
    public final void confirm() {
        fileOperations.setItems(new ArrayList(selectedFiles));
        fileOperations.runInBackground(new FileCopyRunnable(fileOperations, currentDirectory));
        selectedFiles.clear();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
