package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.highlights.todo.FlowTodosPresenter;
import com.belrazo.binder.ui.highlights.todo.FlowTodosView;
import com.belrazo.binder.ui.highlights.todo.FlowTodosViewHolder$OnActionListener;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.EmptyRecyclerView;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class FlowTodosFragment extends MvpFragment<FlowTodosPresenter> implements FlowTodosView, FlowTodosViewHolder$OnActionListener {

    public EmptyRecyclerView recyclerView;
    public TodoListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Scrolls to the top, empties the adapter's list and its item helper's binder cache, and
     * redraws the empty list before asking the presenter to reload, so stale rows and cached
     * binders do not linger while new data loads.
     */
    public void reloadList() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter != null) {
            adapter.items.clear();
            CachedTrackingListProvider itemHelper = adapter.itemHelper;
            if (itemHelper != null) {
                itemHelper.binderCache.clear();
            }
            adapter.notifyDataSetChanged();
        }
        if (mPresenter != null) {
            mPresenter.reload();
        }
    }

    @Override
    public void hideRefreshIndicator() {
        // The presenter may answer after the fragment has left its activity; in that case the
        // indicator is left alone.
        if (getActivity() == null) {
            return;
        }
        if (null != swipeRefresh) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onBinderClick(View view, AbsTodo binderTodo) {
        Log.i("ew", "onBinderClick: todo={}", binderTodo);
        if (mPresenter != null) {
            mPresenter.preOpenBinder(binderTodo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists and only receives the view later, in
        // onViewCreated.
        mPresenter = new FlowTodosPresenterImpl();
        mPresenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flow_todos, container, false);
    }

    @Override
    public void onItemClick(View view, AbsTodo binderTodo, boolean longClick) {
        // The longClick flag is not read, so long and short clicks behave alike; only BinderTodo
        // items are forwarded and other AbsTodo kinds are ignored.
        if (binderTodo instanceof BinderTodo) {
            if (mPresenter != null) {
                mPresenter.preOpenTodoDetail((BinderTodo) binderTodo);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.cleanupBinderInteractor();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new TodoListAdapter();
        // The fragment itself takes row actions, which then reach onBinderClick and onItemClick.
        adapter.itemListener = this;
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        // A pull gesture runs the same full reload as reloadList.
        swipeRefresh.setOnRefreshListener(() -> reloadList());
        swipeRefresh.setColorSchemeResources(R.color.light_blue,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_purple);
        View emptyView = view.findViewById(R.id.empty);
        recyclerView.setEmptyView(emptyView);
        if (mPresenter != null) {
            // Attaching the view last means every field the presenter's callbacks touch already
            // exists.
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void openBinder(final UserBinder binder, final BinderFeed feed) {
        // Nothing happens for a null binder; otherwise navigation uses the feed's binder id and
        // passes the feed along.
        if (null != binder) {
            Navigator.navigateToSearchResult(getActivity(), null, feed.getBinderId(), 0, feed, null);
        }
    }

    @Override
    public void openTodoDetail(BinderTodo binderTodo) {
        Bundle data = new Bundle();
        final BinderTodoVO todoVO = new BinderTodoVO();
        todoVO.copyFrom(binderTodo);
        data.putParcelable("BinderTodoVO", Parcels.wrap(todoVO));
        data.putBoolean("arg_flow_detail_show_keyboard", false);
        data.putBoolean("extra_need_clear_focus_for_edittext", true);
        data.putInt("arg_start_from_tag", 1);
        data.putBoolean("arg_flow_detail_show_binder_name", true);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoDetailsFragmentImpl.class.getName(), data, "wy0");
    }

    @Override
    public void setListData(List list) {
        if (adapter != null) {
            // The presenter's list object becomes the adapter's list rather than being copied into
            // it, so a later reloadList clear empties that same list.
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFeedDeletedAlert() {
        String strMsg = getString(R.string.This_item_has_been_deleted);
        MXAlertDialog.showAlert(getContext(), strMsg, new AlertCancelListener2(this));
    }
}
