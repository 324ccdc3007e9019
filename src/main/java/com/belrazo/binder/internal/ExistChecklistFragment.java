/*
 * Shows checklist templates in a RecyclerView to pick from. Picking one passes it to the presenter
 * and pops this fragment. onCreate builds the adapter and the presenter from the BinderFlowVO
 * argument. onViewCreated wires the list and the search field, then attaches this view to the
 * presenter, so data arriving through setListData reaches an adapter already on screen. The left
 * text button pops without a selection.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.ExistChecklistAdapter$OnViewsClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.flow.ExistChecklistPresenter;
import com.belrazo.binder.ui.flow.ExistChecklistView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.widget.ClearableEditText;

import java.util.List;

import org.parceler.Parcels;

/**
 * Pick a Checklist Template fragment
 */
public class ExistChecklistFragment
    extends
        MvpFragment<ExistChecklistPresenter>
    implements
        ExistChecklistView,
        SimpleBarConfigurationFactory,
        ExistChecklistAdapter$OnViewsClickListener,
        View.OnClickListener {

    public static final int DEFAULT_REQUEST_CODE = 0;

    public RecyclerView recyclerView;

    public ChecklistAdapter adapter;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isRoot) {
        return new ExistingListBarConfiguration(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left text button is handled, and clicks on any other view are ignored.
        if (v.getId() == R.id.btn_left_text) {
            UIDevice.popFragment(getActivity());
        }
    }

    @Override
    public void setListData(List<ChecklistTemplate> list) {
        // Data that arrives before onCreate builds the adapter is dropped. The list is assigned
        // rather than copied, and the whole list is redrawn.
        if (adapter != null) {
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new ChecklistAdapter(this);

        Bundle args = getArguments();
        // The arguments must hold a parcel under "BinderFlowVO". It is not null-checked, so its
        // absence throws here.
        BinderFlowVO binderFlowVO = Parcels.unwrap(args.getParcelable("BinderFlowVO"));

        // The presenter is initialised with the flow before any view exists. The view is attached
        // later, in onViewCreated.
        mPresenter = new ExistChecklistPresenterImpl();
        mPresenter.initialize(binderFlowVO.toBinderFlow());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exist_checklist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // search
        ClearableEditText search = (ClearableEditText) view.findViewById(R.id.search_query);
        // Search field events go to SearchTextListener4, which holds this fragment.
        search.setOnEventListener(new SearchTextListener4(this));

        // This runs last, so the adapter and layout manager are in place before the presenter sees
        // the view.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }

    }

    @Override
    public void onItemClick(ChecklistTemplate item) {
        // A null item is ignored without popping the fragment.
        if (item == null) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onTemplateSelect(item);
        }

        // The fragment is popped even when there is no presenter to receive the selection.
        UIDevice.popFragment(getActivity());
    }
}
