/*
 * Holds a list of ExtEntry items and hands it to the view when the view attaches. On save, each
 * entry's enabled flag is merged into id-keyed flags kept in the private "apps" SharedPreferences.
 * The saved list then replaces the held one, so a later onViewCreate shows what was last saved.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.app.PartnerServiceFactory;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.importer.RepositoriesPresenter;
import com.belrazo.binder.ui.importer.RepositoriesView;

import java.util.ArrayList;
import java.util.List;

public final class AppRepositoriesPresenter implements RepositoriesPresenter {

    public final Context context;
    public List<ExtEntry> repositories;

    public RepositoriesView view;

    public AppRepositoriesPresenter(Context context, ArrayList<ExtEntry> repositories) {
        this.context = context;

        this.repositories = repositories;
    }

    @Override
    public void initialize(PartnerServiceFactory obj) {
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void onViewCreate(RepositoriesView view) {
        // The view may arrive as null, in which case no list is pushed.
        this.view = view;

        if (this.view != null) {
            this.view.setListItems(repositories);
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void save(List<ExtEntry> repositories) {
        SharedPreferences prefs = context.getSharedPreferences("apps", Context.MODE_PRIVATE);

        // Stored flags are loaded first, so ids missing from the saved list keep their stored
        // values. If an id appears twice in the list, the later entry wins because put overwrites.
        SparseBooleanArray sparseArray = SelectedIdPreferences.loadIds(prefs);

        for (ExtEntry entry : repositories) {
            sparseArray.put(entry.id, entry.enabled);
        }

        // Persist the updated flags
        SelectedIdPreferences.saveIds(prefs, sparseArray);

        // Update repositories
        this.repositories = repositories;
    }
}
