/*
 * Shows who has read a feed item. onViewCreated builds the presenter, the list and its adapter,
 * unwraps the feed from a parceled BinderFeedVO argument, hands its binder to the presenter,
 * attaches this view and starts the fetch. The presenter answers through setReadStatus with a full
 * list and through onUserEnterBinder with single updates, both of which rebuild the adapter.
 * onDestroyView cleans up the presenter.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chat.ReadReceiptsView;
import com.belrazo.binder.ui.vo.BinderFeedVO;

import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class ReadReceiptsFragment extends MXFragment implements ReadReceiptsView, SimpleBarConfigurationFactory, View.OnClickListener {
    public BinderFeed feed;
    public RecyclerView receiptsList;
    public ReadReceiptsAdapter adapter;
    public ReadReceiptsPresenterImpl presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.fragment_read_receipts_detail, container, false);
        return mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter = new ReadReceiptsPresenterImpl();

        receiptsList = (RecyclerView) mRootView.findViewById(R.id.read_receipts_list);
        receiptsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ReadReceiptsAdapter(getActivity());
        receiptsList.setAdapter(adapter);

        // If the argument is absent or unwraps to null, no fetch starts and the list stays empty.
        BinderFeedVO feedVO = (BinderFeedVO) Parcels.unwrap(getArguments().getParcelable("BinderFeedVO"));
        if (feedVO != null) {
            this.feed = feedVO.toBinderFeed();
            if (feed != null) {
                // The binder is set before onViewCreate and fetchReadReceipts, which run in that
                // order.
                presenter.binder = feed.getBinderObject();
                presenter.onViewCreate(this);
                presenter.fetchReadReceipts(feed);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.cleanup();
        }
        super.onDestroyView();
    }

    /**
     * Replaces the whole status list, rebuilds the adapter's rows, marks them changed and redraws;
     * this is skipped before the adapter exists.
     */
    @Override
    public final void setReadStatus(List<BinderInteractor.ReadStatus> statuses) {
        if (adapter != null) {
            adapter.statuses = statuses;
            adapter.rebuildItems();
            adapter.dataChanged = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the left image button is handled; it closes the host activity.
        if (v.getId() == R.id.btn_left_image) {
            getActivity().finish();
        }
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean useTransparentSbBar) {
        return new InfoBarConfiguration();
    }

    /**
     * Applies one member's new read time to the matching existing status, found by member id.
     */
    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus status) {
        ReadReceiptsAdapter adapter = this.adapter;
        if (adapter != null) {
            List statuses = adapter.statuses;
            if (statuses != null && statuses.size() > 0) {
                Iterator iterator = adapter.statuses.iterator();
                while (iterator.hasNext()) {
                    BinderInteractor.ReadStatus existing = (BinderInteractor.ReadStatus) iterator.next();
                    if (existing.member.getId().equals(status.member.getId())) {
                        // Nothing to refresh when the timestamp is unchanged
                        if (existing.timestamp == status.timestamp) {
                            return;
                        }
                        existing.timestamp = status.timestamp;
                        break;
                    }
                }
            }
            // Also reached when no member matched or the list was empty; the incoming status is
            // not added, but the rows are still rebuilt.
            adapter.rebuildItems();
            adapter.dataChanged = true;
            adapter.notifyDataSetChanged();
        }
    }
}
