/*
 * Shows a list of annotation tools the user can switch on and off, and saves the switched-on set
 * when the right bar button is tapped. onCreate reads an optional config mask from the arguments
 * and builds a presenter whose store is an AnnotationToolsInteractor initialized with the context.
 * onViewCreated installs the adapter and then hands the fragment to the presenter. Incoming tools
 * arrive through setListItems, which filters them by the mask before adding them. Item clicks flip
 * each tool's enabled flag in place, so the adapter's items hold the selection that onClick later
 * collects.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsView;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnnotationToolsFragment extends BaseMvpFragment implements ToolsView, View.OnClickListener, SimpleBarConfigurationFactory {

    public AnnotationToolAdapter adapter;
    public AnnotationToolsPresenter2 annotationPresenter;
    /**
     * -1 means no mask was passed; with -1 or 0, setListItems keeps every tool.
     */
    public int annotationConfig = -1;

    public AnnotationToolsFragment() {

    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean hasDivider) {
        return new AnnotationToolsBarConfiguration();
    }

    @Override
    public final void onClick(View view) {
        // Only the right text button reacts; clicks on any other view do nothing.
        if (view.getId() == R.IdResources.btn_right_text) {
            ArrayList selectedTools = new ArrayList();
            int count = this.adapter.getCount();

            // Collects the enabled tools in adapter order, skipping null items.
            for (int position = 0; position < count; ++position) {
                ActiveTool tool = (ActiveTool) this.adapter.getItem(position);
                if (tool != null && tool.enabled) {
                    selectedTools.add(tool);
                }
            }

            if (this.annotationPresenter != null) {
                this.annotationPresenter.save(selectedTools);
            }

            // destroyAdaptiveUI runs whether or not there was a presenter to save to.
            UIDevice.destroyAdaptiveUI(this.getActivity());
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = this.getArguments();
        // Without the key, annotationConfig keeps its default of -1.
        if (arguments.containsKey("extra_annotation_config")) {
            this.annotationConfig = arguments.getInt("extra_annotation_config", -1);
        }

        this.annotationPresenter = new AnnotationToolsPresenter2();
        Context context = this.getContext();
        AnnotationToolsInteractor interactor = new AnnotationToolsInteractor();
        // The store is assigned and initialized here, before onViewCreated hands the fragment to
        // the presenter.
        annotationPresenter.store = interactor;
        (annotationPresenter.store).initialize(context);


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // system attaches the returned view.
        mRootView = inflater.inflate(R.layout.fragment_tools, container, false);
        return mRootView;
    }

    @Override
    public final void onDestroy() {

        if (this.annotationPresenter != null) {
            this.annotationPresenter = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (this.annotationPresenter != null) {
            // Only the view reference is cleared here, so the presenter outlives the view until
            // onDestroy drops it.
            this.annotationPresenter.view = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onListItemClick(ListView listView, View itemView, int position, long id) {
        if (this.adapter != null) {
            ActiveTool tool = (ActiveTool) this.adapter.getItem(position);
            if (tool != null) {
                // The enabled flag on the item object is the selection itself;
                // notifyDataSetChanged redraws the rows so they show it.
                tool.enabled = !tool.enabled;
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created each time the view is created.
        this.adapter = new AnnotationToolAdapter(this.getActivity());
        this.getListView().setAdapter(this.adapter);
        // The adapter is installed before the presenter sees the fragment, so setListItems has an
        // adapter to fill.
        if (this.annotationPresenter != null) {
            this.annotationPresenter.onViewCreate(this);
        }

    }

    @Override
    public final void setListItems(List tools) {
        if (this.adapter != null) {
            // Filtering runs only for a non-empty list and a mask other than -1 or 0.
            if (tools != null && !tools.isEmpty() && this.annotationConfig != -1 && this.annotationConfig != 0) {
                Iterator iterator = tools.iterator();

                // Drop tools whose bit is not set in the annotation config mask.
                while (iterator.hasNext()) {
                    ActiveTool tool = (ActiveTool) iterator.next();
                    for (int round = 1; round < 12; ++round) {

                        // Tool id n is tested against bit n + 1, so bit 0 of the mask is never
                        // read. For example, with a mask of 10 (binary 1010), id 0 tests 2 and is
                        // kept, id 1 tests 4 and is removed, and id 2 tests 8 and is kept.
                        if ((1 << tool.id + 1 & this.annotationConfig) == 0) {

                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            // After filtering, the list may be empty, and then nothing is added.
            if (tools != null && !tools.isEmpty()) {
                AnnotationToolAdapter toolAdapter = this.adapter;
                toolAdapter.addAll(tools);
            }
        }

    }
}
