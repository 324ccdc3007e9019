package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.highlights.mention.MentionMePresenter;
import com.belrazo.binder.ui.highlights.mention.MentionMeView;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.EmptyRecyclerView;
import com.belrazo.util.Log;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The highlights tab that lists the feeds mentioning the current user. A row opens its binder,
 * replies in its flow or dismisses the mention; pulling down reloads the list.
 */
public class MentionMeFragment extends MvpFragment<MentionMePresenter> implements MentionMeView {
    public MentionMeAdapter adapter;
    public EmptyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean showKeyboard;
    public boolean newActivitiesShown;

    public static MvpPresenter getPresenter(MentionMeFragment fragment) {
        return fragment.mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MentionMePresenterImpl();
        mPresenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mentioned_me_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new MentionMeAdapter();
        adapter.config = this;
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        swipeRefreshLayout.setColorSchemeResources(R.color.light_blue, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_purple);
        recyclerView.setEmptyView(view.findViewById(R.id.empty));
        // Last, so the list is in place when the presenter delivers the mentions.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.cleanupBinderInteractor();
        }
    }

    /**
     * Empties the list and asks the presenter for the mentions again.
     */
    public void reloadActivities() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter != null) {
            adapter.items.clear();
            adapter.seenIds.clear();
            adapter.notifyDataSetChanged();
        }
        if (mPresenter != null) {
            mPresenter.reload();
        }
    }

    @Override
    public void setListData(List<BinderFeed> list) {
        if (adapter == null) {
            return;
        }
        adapter.items = new ArrayList(list);
        Collections.sort(adapter.items, adapter.placeholder);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsCreated(List<BinderFeed> items) {
        if (adapter == null || items == null || items.isEmpty()) {
            return;
        }
        for (BinderFeed feed : items) {
            if (!adapter.items.contains(feed)) {
                adapter.items.add(feed);
            }
        }
        Collections.sort(adapter.items, adapter.placeholder);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsUpdated(List<BinderFeed> items) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * true: the mentions are gone and leave the list. false: they stay listed but are marked
     * seen, so their rows no longer take clicks.
     */
    @Override
    public void notifyItemsDeleted(List<BinderFeed> items, boolean remove) {
        if (adapter == null || items == null) {
            return;
        }
        for (BinderFeed feed : items) {
            if (feed == null) {
                continue;
            }
            if (remove) {
                adapter.seenIds.remove(feed.getId());
                adapter.items.remove(feed);
            } else {
                adapter.seenIds.put(feed.getId(), Boolean.TRUE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNewActivitiesLayout(boolean visible) {
        Log.i("MentionMeFragment", "showNewActivitiesLayout: {}", visible);
        newActivitiesShown = visible;
    }

    @Override
    public void hideRefreshIndicator() {
        if (getActivity() != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showFeedDeletedAlert(BinderFeed feed, boolean removeMention) {
        MXAlertDialog.showAlert(getContext(), getString(R.string.This_item_has_been_deleted),
                new MentionDismissListener(this, removeMention, feed));
    }

    public void onBinderClick(View view, BinderFeed feed) {
        if (mPresenter != null) {
            mPresenter.preOpenBinder(feed);
        }
    }

    public void onReplyClick(View view, BinderFeed feed, boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        if (mPresenter != null) {
            mPresenter.preOpenFlow(feed);
        }
    }

    public void onDismissClick(View view, BinderFeed feed) {
        if (mPresenter != null) {
            mPresenter.removeMention(feed);
        }
    }

    @Override
    public void openBinder(UserBinder userBinder, BinderFeed feed) {
        if (userBinder != null) {
            Navigator.navigateToSearchResult(getActivity(), null, feed.getBinderId(), 0, feed, null);
        }
    }

    @Override
    public void openFlow(BinderFlow flow) {
        Navigator.navigateToFlow(getContext(), flow, showKeyboard, false, true);
    }

    @Override
    public void openTodoDetail(BinderTodo todo) {
        BinderTodoVO todoVO = new BinderTodoVO();
        todoVO.copyFrom(todo);
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_flow_detail_show_keyboard", showKeyboard);
        bundle.putParcelable("BinderTodoVO", Parcels.wrap(todoVO));
        bundle.putBoolean("arg_flow_detail_show_binder_name", true);
        bundle.putBoolean("extra_need_clear_focus_for_edittext", true);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoDetailsFragmentImpl.class.getName(), bundle, "wy0");
    }
}
