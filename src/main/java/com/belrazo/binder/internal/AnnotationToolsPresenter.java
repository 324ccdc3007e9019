/*
 * Keeps an action panel view in step with the tools stored in the private "annotation_tools"
 * preferences file. The interactor created in initialize gives the first list when a view
 * attaches. The presenter also listens to the preferences file, so later writes to its "ids" key
 * rebuild the list and push it again. initialize must run before onViewCreate or getActiveTools,
 * since both read the interactor it creates. cleanup drops that interactor, so neither may be
 * called after it. onViewDestroy detaches the view and stops listening.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.pageview.ActionPanelPresenter;
import com.belrazo.binder.ui.pageview.ActionPanelView;
import com.belrazo.util.Log;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationToolsPresenter implements ActionPanelPresenter, SharedPreferences.OnSharedPreferenceChangeListener {
    public ActionPanelView view;
    public AnnotationToolsInteractor toolStore;
    public Context context;

    public void initialize(Context obj) {
        // The context is kept for onViewDestroy, and the interactor gets the same context so it
        // can load tools.
        Context context = this.context = obj;
        (this.toolStore = new AnnotationToolsInteractor()).context = context;
        // onViewDestroy uses the same file name and mode, so it unregisters from the same
        // preferences object this registers on.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    public void onViewCreate(ActionPanelView mvpView) {
        this.view = mvpView;
        // The initial list comes from the interactor, not from parsing the preferences here.
        this.view.setActiveTools(this.toolStore.load());
    }

    public void onViewDestroy() {
        this.view = null;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    public void cleanup() {
        if (this.toolStore != null) {
            this.toolStore.context = null;
            this.toolStore = null;
        }
    }

    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        Log.d("f5", "onSharedPreferenceChanged(), key={}", key);
        // Only the "ids" key is handled. Changes to other keys are logged and ignored.
        if ("ids".equals(key)) {
            ArrayList<ActiveTool> tools = new ArrayList<>();
            String idsList = sp.getString(key, "");
            // A stored "3;7" becomes two enabled tools with ids 3 and 7. A missing or empty value
            // gives an empty list, which is still pushed to the view.
            if (StringChecks.isNotEmpty(idsList)) {
                String[] idsList2 = idsList.split(";");
                if (idsList2 != null && idsList2.length > 0) {
                    for (String idStr : idsList2) {
                        tools.add(new ActiveTool(Integer.valueOf(idStr).intValue(), true));
                    }
                }
            }
            // The view is null before onViewCreate and after onViewDestroy. A change that arrives
            // then is dropped, not queued.
            if (this.view != null) {
                this.view.setActiveTools(tools);
            }
        }
    }

    public List getActiveTools() {
        return this.toolStore.load();
    }
}
