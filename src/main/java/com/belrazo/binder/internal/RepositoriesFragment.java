/*
 * Shows a checkable list of storage entries and saves the choice. onCreate parses the
 * available-entries argument into ExtEntry objects and builds the presenter from them.
 * onViewCreated attaches the adapter and lets the presenter fill the list through setListItems. A
 * row click toggles that entry's checked flag. The right text button passes every entry to the
 * presenter's save, then calls UIDevice.destroyAdaptiveUI. The presenter's view is cleared in
 * onDestroyView and the presenter itself in onDestroy.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.importer.RepositoriesView;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.List;

public class RepositoriesFragment extends BaseMvpFragment implements RepositoriesView, View.OnClickListener, SimpleBarConfigurationFactory {
    public static final int DEFAULT_INDEX = 0;

    public CloudStorageServiceAdapter adapter;
    public AppRepositoriesPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in the inherited mRootView as well as returned.
        mRootView = inflater.inflate(R.layout.fragment_repositories, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CloudStorageServiceAdapter(getActivity());
        super.getListView().setAdapter(adapter);

        // presenter is created in onCreate, which runs before this.
        if (this.presenter != null) {
            this.presenter.onViewCreate(this);
        }
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        if (this.adapter == null)
            return;

        // The adapter holds ExtEntry items. A click only flips checked and redraws, and nothing is
        // saved until the button is pressed.
        ExtEntry entry = (ExtEntry) this.adapter.getItem(position);
        if (entry == null)
            return;

        entry.checked = !entry.checked;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setListItems(final List results) {
        // Null or empty results leave the adapter unchanged. Otherwise entries are appended after
        // any already present.
        if (results == null || results.isEmpty()) {
            return;
        }
        adapter.addAll(results);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.btn_right_text) {
            ArrayList<ExtEntry> entryList = new ArrayList<>();
            ExtEntry entry;
            int count = adapter.getCount();
            // Every non-null entry is collected, checked or not, so save receives the checked flag
            // of each.
            for (int i = 0; i < count; i++) {
                entry = (ExtEntry) adapter.getItem(i);
                if (entry != null) {
                    entryList.add(entry);
                }
            }
            if (this.presenter != null) {
                this.presenter.save(entryList);
            }

            // Runs after save, whether or not a presenter exists.
            UIDevice.destroyAdaptiveUI(getActivity());

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The argument is a ';'-separated list of key=value pairs. For example, "3=true;5=false"
        // gives ExtEntry(3, true) and ExtEntry(5, false). getArguments must not be null here.
        final String entriesArg = args.getString("available-entries");

        final Context context = ApplicationDelegate.getContext();
        final ArrayList<ExtEntry> availableEntries;
        if (TextUtils.isEmpty(entriesArg)) {
            availableEntries = new ArrayList<>(0);
        } else {
            String[] entriesStr = entriesArg.split(";");
            availableEntries = new ArrayList<>(entriesStr.length);
            for (String entryStr : entriesStr) {
                String[] infos = entryStr.split("=");
                // Pieces that do not split into exactly two parts, such as "4" or "4=a=b", are
                // skipped.
                if (infos.length != 2)
                    continue;

                // A non-numeric key makes Integer.valueOf throw NumberFormatException. Any status
                // other than "true", ignoring case, reads as false.
                int key = Integer.valueOf(infos[0]);
                boolean status = Boolean.valueOf(infos[1]);

                ExtEntry entry = new ExtEntry(key, status);
                // Entries with a cloud storage key are still added, but marked not enabled.
                if (KeyCodeUtils.isCloudStorageEntry(key)) {
                    entry.enabled = false;
                }
                availableEntries.add(entry);
            }
        }

        presenter = new AppRepositoriesPresenter(context, availableEntries);
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            // Only the presenter's view reference is dropped here, and the presenter itself lives
            // until onDestroy.
            this.presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(final boolean landscape) {
        // The landscape flag does not change the bar configuration.
        return new ActionBarConfigurator2();
    }

}
