/*
 * Builds the entries for a file import menu by combining four checks per entry id: per-user tab
 * visibility, feature bits or the to-do switch from a permissions config, flag settings, and UI
 * feature flags, together with the user's own selections stored in the "apps" shared preferences.
 * onViewCreate either builds the entries at once when there is no binder id, or loads the binder
 * first. A successful load goes on to fetch owner capabilities through FileImportOwnerCapCallback,
 * which receives this presenter, and a failed load builds the entries with the permissions held at
 * that point. initialize registers for preference changes so that a change to "ids-v2" rebuilds
 * the lists. cleanup releases the interactor and undoes that registration.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.importer.FileImportPresenter;
import com.belrazo.binder.ui.importer.FileImportView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter of the file import entries.
 */
public final class FileImportPresenterImpl implements FileImportPresenter, SharedPreferences.OnSharedPreferenceChangeListener, BinderInteractor.OnBinderCallback
{
    /**
     * This id only ever goes into visibleEntries, at the front, so getAvailableEntries never
     * returns it.
     */
    public static final int DEFAULT_ENTRY_ID = 0;

    /**
     * Per-user visibility states keyed by entry id; an id with no stored state counts as enabled.
     */
    public final TabVisibilityMap userSettings;

    /** Entries shown in the import menu. */
    public final ArrayList<ExtEntry> visibleEntries = new ArrayList<>();

    /** All available entries. */
    public final ArrayList<ExtEntry> availableEntries = new ArrayList<>(20);

    /** Feature permissions for the entries. */
    public FileImportConfig permissions = new FileImportConfig(null);

    /**
     * Null after onViewDestroy, in which case refreshEntries still rebuilds the lists but does not
     * push them anywhere.
     */
    public FileImportView view;
    public final String binderId;
    /**
     * Created only when a binder id is given, and set back to null by cleanup, which turns
     * onBinderLoadSuccess into a no-op for a load that finishes late.
     */
    public BinderInteractorImpl binderInteractor;
    /**
     * Holds the user's entry selections read by SelectedIdPreferences.loadIds and is watched for
     * the "ids-v2" key while registered.
     */
    public final SharedPreferences prefs;

    public FileImportPresenterImpl(Context context, String binderId, String userId)
    {
        this.binderId = binderId;
        userSettings = new TabVisibilityMap(userId);
        prefs = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
    }

    @Override
    public final void onViewCreate(FileImportView view)
    {
        this.view = view;
        // Cleared at once so that a view created again does not keep old entries while the binder
        // is still loading.
        visibleEntries.clear();

        // Without a binder id there are no owner capabilities to fetch, so the entries are built
        // from the current permissions straight away.
        if (TextUtils.isEmpty(binderId)) {
            refreshEntries();
        } else {
            binderInteractor = new BinderInteractorImpl();
            // Registers this presenter for the load callbacks; this must happen before load so
            // that the success or failure result reaches it.
            binderInteractor.init(this);
            binderInteractor.load(binderId, null);
        }
    }

    @Override
    public final void onViewDestroy()
    {
        this.view = null;
    }

    @Override
    public final void initialize(String o) {
        // Must be balanced by cleanup, which unregisters the same listener from the same
        // preferences.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void cleanup() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final List<ExtEntry> getAvailableEntries() {
        return availableEntries;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        Log.d("qq", "onSharedPreferenceChanged(), key={}", key);

        // Other keys written to the same preferences do not rebuild the lists.
        if ("ids-v2".equals(key))
            refreshEntries();
    }

    public final void refreshEntries()
    {
        SparseBooleanArray selectedIds = SelectedIdPreferences.loadIds(prefs);

        visibleEntries.clear();
        // Both lists are emptied so that repeated refreshes, from preference changes or load
        // callbacks, do not add entries twice.
        availableEntries.clear();

        if (isEntryEnabled(DEFAULT_ENTRY_ID))
            visibleEntries.add(new ExtEntry(DEFAULT_ENTRY_ID, false));

        int n = SelectedIdPreferences.idMapping.size();
        for (int i = 0; i < n; i++) {
            int id = SelectedIdPreferences.idMapping.keyAt(i);

            if (!isEntryEnabled(id))
                continue;

            int index = selectedIds.indexOfKey(id);
            // An id with no stored selection counts as chosen. For example, id 5 absent gives
            // index -1 and true, while id 5 stored as false gives false and the entry is not
            // shown.
            boolean isUserEnabled = index < 0 || selectedIds.valueAt(index);
            // add the user supported entry
            Log.i("qq", "FileImport isUserEnabled = {}", isUserEnabled);
            ExtEntry extEntry =  new ExtEntry(id, isUserEnabled);
            availableEntries.add(extEntry);

            if (isUserEnabled) {
                // The same instance is in availableEntries, so this also changes the copy that
                // getAvailableEntries returns.
                if (KeyCodeUtils.isCloudStorageEntry(id))
                    extEntry.enabled = false;
                visibleEntries.add(extEntry);
            }
        }

        // When id 21 passes every check, the shared ExtEntry.PLACEHOLDER is appended after all
        // other visible entries.
        if (isEntryEnabled(21))
            visibleEntries.add(ExtEntry.PLACEHOLDER);

        if (view != null)
            view.setListItems(visibleEntries);
    }

    /**
     * Whether the entry is enabled by the user, permitted, flagged on and supported.
     */
    public final boolean isEntryEnabled(int id)
    {
        boolean isUserEnabled = isUserEnabled(id);
        boolean isFeatureEnabled = isPermitted(id);
        boolean isFlaggrEnabled = isFlaggrEnabled(id);
        Log.i("qq", "FileImport entryId = {} - {} - {} - {} - {}, ", id, isUserEnabled, isFeatureEnabled, isFlaggrEnabled, UiFlags.isFeatureEnabled(id));
        // The values above are only logged; the return runs the checks again from left to right
        // and stops at the first false.
        return isUserEnabled(id) && isPermitted(id) && isFlaggrEnabled(id) && UiFlags.isFeatureEnabled(id);
    }

    private boolean isUserEnabled(int id)
    {
        int index = userSettings.states.indexOfKey(id);
        // A negative index means the user never set this id, which counts as enabled.
        return index < 0 || userSettings.states.valueAt(index);
    }

    private boolean isPermitted(int id)
    {
        FileImportConfig config = permissions;
        // Entry 8 (to-do) has its own switch, the others are checked against the feature bits
        if (id != 8) {
            // An id with a mapped bit is permitted only if that bit overlaps the mask. For
            // example, with mask 0b0110, bit 0b0100 gives a nonzero result and passes, while bit
            // 0b1000 gives 0 and fails. Ids with no mapped bit are always permitted.
            SparseIntArray featureBits = FileImportConfig.featureFlags;
            int index = featureBits.indexOfKey(id);
            if (index >= 0) {
                return (config.featureMask & featureBits.valueAt(index)) != 0;
            }
            return true;
        }
        return config.showTodo;
    }

    private boolean isFlaggrEnabled(int id)
    {
        // Cloud storage entries are hidden unless their visibility is set to true, whereas other
        // ids are shown unless they map to a flag resource that Flaggr reports as off.
        if (KeyCodeUtils.isCloudStorageEntry(id)) {
            SparseBooleanArray navigationEnabled = EntryVisibilityConfig.extEntryVisibility;
            int index = navigationEnabled.indexOfKey(id);
            return index >= 0 && navigationEnabled.valueAt(index);
        }
        SparseIntArray flagIds = EntryVisibilityConfig.entryResIds;
        int index = flagIds.indexOfKey(id);
        return index < 0 || Flaggr.getInstance().isEnabled(flagIds.valueAt(index));
    }

    @Override
    public final void removeFileImportEntry(int entryId) {
        // Removes only the first entry with a matching id, and only from availableEntries;
        // visibleEntries keeps it until the next refresh.
        for (final Iterator<? extends ExtEntry> iterator = availableEntries.iterator();
             iterator.hasNext(); ) {
            final ExtEntry entry = iterator.next();
            if (entry.id == entryId) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public final void onBinderLoadSuccess(boolean uptodate) {
        // Null when cleanup ran before the load finished, in which case no capability fetch is
        // started.
        if (binderInteractor != null) {
            Log.i("qq", "FileImport fetchOwnerCap getOrgId = {}, getOrgName = {}", MyProfileInteractorImpl.getInstance().getOrgId(), MyProfileInteractorImpl.getInstance().getOrgName());
            binderInteractor.fetchOwnerCap(new FileImportOwnerCapCallback(this));
        }
    }

    @Override
    public final void onBinderLoadFailed(int errCode, String errMsg) {
        // Builds the entries with the permissions in place at this point, which start as new
        // FileImportConfig(null).
        refreshEntries();
    }

    @Override
    public final void onBinderUpdated() {

    }

    @Override
    public final void onBinderDeleted() {
    }

    @Override
    public final void onBinderThumbnailUpdated() {

    }

    @Override
    public final void onBinderMembersUpdated(List<BinderMember> members) {
    }

    @Override
    public final void onBinderMembersDeleted(List<BinderMember> members) {
    }

    @Override
    public final void onBinderMembersCreated(List<BinderMember> members) {

    }

    @Override
    public final void onBinderMemberTyping(BinderMember binderMember, long time) {

    }

    @Override
    public final void onBinderUpToDate() {

    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String message) {

    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

    @Override
    public final void onBinderLoadError(int errorCode, String message)
    {
    }
}
