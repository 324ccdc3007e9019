/*
 * Shows a browsable list of files on the device and, when started for PICK or GET_CONTENT, can
 * return the chosen file to the caller. onCreateView reads the launching intent to set the
 * controller's mode, an optional Custom extension filter, the root directory and the start
 * directory, then binds the adapter over fileList and refreshes. A receiver for media mount and
 * unmount broadcasts is registered there and unregistered in onDestroyView, and
 * updateStorageVisibility switches between the list and a not-available page by storage state.
 * getFileAt indexes the same fileList the adapter displays.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public class FileExplorerFragment extends androidx.fragment.app.Fragment implements ActivityContext {
    /**
     * Path of the primary external storage, read once when the class loads; used to raise the root
     * and start directories when browsing is based on that storage.
     */
    public static final String externalStorageRoot;
    public FileBrowserAdapter adapter;
    public FileFlowController browser;
    public View rootView;
    public FragmentActivity activity;
    public ListView listView;
    public IconResolver thumbnailCache;
    public String pendingPath;
    /**
     * True only when the intent carried a data URI and its action was neither PICK nor
     * GET_CONTENT; set in onCreateView.
     */
    public boolean hasDataUri;
    public CategoryFilter filterSettings;
    public final ArrayList<FileEntry> fileList = new ArrayList<>();
    public final ArrayList<Object> selectedFiles = new ArrayList<>();
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so the two calls must stay
     * paired.
     */
    public final MediaMountReceiver mediaReceiver = new MediaMountReceiver(this);

    /**
     * The list and navigation bar show only while external storage reports "mounted"; otherwise
     * only the not-available page is visible. Refresh runs only when
     * mounted.
     */
    public final void updateStorageVisibility() {
        String[] strArr = FileUtils.cacheDirs;
        boolean equals = Environment.getExternalStorageState().equals("mounted");
        this.rootView.findViewById(R.IdResources.sd_not_available_page).setVisibility(equals ? View.GONE : View.VISIBLE);
        this.rootView.findViewById(R.IdResources.navigation_bar).setVisibility(equals ? View.VISIBLE : View.GONE);
        this.listView.setVisibility(equals ? View.VISIBLE : View.GONE);
        if (equals) {
            this.browser.refresh();
        }
    }

    @Override
    public final Context getContext() {
        // Returns the activity captured in onCreateView; before the view is created, the host's
        // context.
        return this.activity != null ? this.activity : super.getContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Captured first because the registry, controller, adapter, preference reads and receiver
        // registration below all use it.
        this.activity = getActivity();
        this.rootView = layoutInflater.inflate(R.layout.file_explorer_list, viewGroup, false);
        // Creates the shared registry when none exists yet, then records the hosting activity
        // under the key "FileView".
        MapRegistry mapRegistry = MapRegistry.instance;
        if (mapRegistry == null) {
            mapRegistry = new MapRegistry();
            MapRegistry.instance = mapRegistry;
        }
        mapRegistry.entries.put("FileView", this.activity);
        this.filterSettings = new CategoryFilter();
        this.browser = new FileFlowController(this);
        Intent intent = this.activity.getIntent();
        String action = intent.getAction();
        // PICK and GET_CONTENT set mode 2 and may install a Custom filter; any other or empty
        // action sets mode 1.
        if (!TextUtils.isEmpty(action) && (action.equals("android.intent.action.PICK") || action.equals("android.intent.action.GET_CONTENT"))) {
            this.browser.mode = 2;
            // Folder picking installs an extension filter built from an empty array under the
            // Custom category and shows the confirm and cancel bar.
            if (intent.getBooleanExtra("pick_folder", false)) {
                FileCategory category = FileCategory.Custom;
                this.filterSettings.category = category;
                // CategoryFilter.filters is static, so replacing the Custom entry here affects
                // every CategoryFilter, not only this fragment's filterSettings.
                HashMap filters = CategoryFilter.filters;
                if (filters.containsKey(category)) {
                    filters.remove(category);
                }
                filters.put(category, new ExtensionFilenameFilter(new String[0]));
                this.rootView.findViewById(R.IdResources.pick_operation_bar).setVisibility(View.VISIBLE);
                this.rootView.findViewById(R.IdResources.button_pick_confirm).setOnClickListener(new ParseUriClickListener(this));
                this.rootView.findViewById(R.IdResources.button_pick_cancel).setOnClickListener(new FinishOnClickListener(this));
            } else {
                // Without an ext_filter extra the filter settings keep their defaults.
                String[] stringArrayExtra = intent.getStringArrayExtra("ext_filter");
                if (stringArrayExtra != null) {
                    FileCategory category = FileCategory.Custom;
                    this.filterSettings.category = category;
                    HashMap filters = CategoryFilter.filters;
                    if (filters.containsKey(category)) {
                        filters.remove(category);
                    }
                    filters.put(category, new ExtensionFilenameFilter(stringArrayExtra));
                }
            }
        } else {
            this.browser.mode = 1;
        }
        this.listView = (ListView) this.rootView.findViewById(R.IdResources.file_path_list);
        this.thumbnailCache = new IconResolver(this.activity);
        this.adapter = new FileBrowserAdapter(this.activity, R.layout.file_browser_item, this.fileList, this.browser, this.thumbnailCache);
        String primaryFolderKey = PrimaryFolderActivity.PRIMARY_FOLDER;
        boolean readRoot = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("pref_key_read_root", false);
        String primaryFolder = PrimaryFolderActivity.getPrimaryFolder(this.activity);
        String[] strArr = FileUtils.cacheDirs;
        // An explicit key_base_sd extra wins; otherwise it is true only when the read-root
        // preference is off and the primary folder lies under external storage, e.g. preference
        // off, primary folder "/storage/emulated/0/Docs" and storage root "/storage/emulated/0"
        // give true.
        boolean booleanExtra = intent.getBooleanExtra("key_base_sd", !readRoot && primaryFolder.startsWith(Environment.getExternalStorageDirectory().getPath()));
        Log.i("yr", "baseSd = " + booleanExtra);
        String stringExtra = intent.getStringExtra("root_directory");
        // A non-empty root_directory extra is kept, except that with baseSd it is raised to the
        // storage root when it is a prefix of it, e.g. "/storage" becomes "/storage/emulated/0";
        // with no extra the root is the storage root under baseSd, else "/".
        if (!TextUtils.isEmpty(stringExtra)) {
            if (booleanExtra && externalStorageRoot.startsWith(stringExtra)) {
                stringExtra = externalStorageRoot;
            }
        } else if (booleanExtra) {
            stringExtra = externalStorageRoot;
        } else {
            stringExtra = "/";
        }
        // currentDirectory starts at the root here and is overwritten below with the primary
        // folder or the intent's data path.
        this.browser.rootDirectory = stringExtra;
        this.browser.currentDirectory = stringExtra;
        String primaryFolder2 = PrimaryFolderActivity.getPrimaryFolder(this.activity);
        Uri data = intent.getData();
        // With a data URI the start is its path; under baseSd a path that is a prefix of the
        // storage root, such as "/", is raised to the storage root.
        if (data != null) {
            if (booleanExtra) {
                String storageRoot = externalStorageRoot;
                if (storageRoot.startsWith(data.getPath())) {
                    primaryFolder2 = storageRoot;
                } else {
                    primaryFolder2 = data.getPath();
                }
            } else {
                primaryFolder2 = data.getPath();
            }
        }
        this.browser.currentDirectory = primaryFolder2;
        Log.i("yr", "CurrentDir = " + primaryFolder2);
        this.hasDataUri = data != null && (TextUtils.isEmpty(action) || (!action.equals("android.intent.action.PICK") && !action.equals("android.intent.action.GET_CONTENT")));
        this.listView.setAdapter(this.adapter);
        this.browser.refresh();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media mount broadcasts carry file-scheme data, and a filter without a data scheme
        // matches no intent that has data, so the receiver would get none of them.
        intentFilter.addDataScheme("file");
        this.activity.registerReceiver(this.mediaReceiver, intentFilter);
        // Runs after the first refresh, so when storage is mounted the list is refreshed a second
        // time.
        updateStorageVisibility();
        setHasOptionsMenu(true);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A view created again registers the receiver again in onCreateView, keeping one
        // registration per view.
        this.activity.unregisterReceiver(this.mediaReceiver);
    }

    public final void returnSelectedFile(FileEntry fileEntry) {
        try {
            // The entry id is used as a file path and returned as a file URI with RESULT_OK.
            // On a URI syntax error the stack trace is printed and the activity stays open.
            Intent parseUri = Intent.parseUri(Uri.fromFile(new File(fileEntry.id)).toString(), 0);
            this.activity.setResult(Activity.RESULT_OK, parseUri);
            this.activity.finish();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for any index outside 0 to size minus 1, which is every index when the list is
     * empty.
     */
    public final FileEntry getFileAt(int i) {
        if (i < 0 || i > this.fileList.size() - 1) {
            return null;
        }
        return this.fileList.get(i);
    }

    static {
        String[] strArr = FileUtils.cacheDirs;
        externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    }
}
