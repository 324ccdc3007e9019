/*
 * Shows the trigger list screen. It builds the RecyclerView with a swipe helper and an adapter,
 * fetches triggers using the current filter, and fills the adapter through setTriggers. Results
 * arrive either from TriggersListCallback after loadTriggers, or through onActivityResult from a
 * filter screen that returns both a new filter and an already fetched response. The filter badge
 * counts active filter groups, and the empty view replaces the list whenever the adapter has no
 * entries.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

public class TriggerListFragment extends Fragment {

    public TextView emptyView;

    public RecyclerView recyclerView;

    public TriggerListAdapter adapter;

    /**
     * Null until loadTriggers creates a default or a returned result replaces it; it drives both
     * the request and the badge count.
     */
    public TriggerFilterRequest filterRequest;

    public ImageView filterIcon;

    public TextView filterBadgeCounter;

    public SwipeRefreshLayout swipeRefreshLayout;

    public static final int NO_FILTER_COUNT = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 4096:
                // Both extras must be present; if either is missing, the result is ignored and the
                // list keeps its current content.
                if (data != null && data.hasExtra("extra_data") && data.hasExtra("extra_data_2")) {
                    filterRequest = (TriggerFilterRequest) data.getSerializableExtra("extra_data");
                    TriggersListResponse response = (TriggersListResponse) data.getSerializableExtra("extra_data_2");
                    updateFilterBadge();
                    // The returned response is shown as is, so no new request is sent here.
                    setTriggers(response);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trigger, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterIcon = view.findViewById(R.id.iv_trigger_filter);
        filterBadgeCounter = view.findViewById(R.id.filter_badge_counter);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.tv_empty_view);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        if (filterIcon != null) {
            filterIcon.setOnClickListener(new RefreshFilterOptionsClickListener(this));
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        }

        // recyclerView and emptyView are used without null checks, so the layout must contain both
        // ids.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // The same swipe helper is attached to the list and handed to the adapter, whose click
        // listeners call closeSwipedItem on it.
        SwipeItemTouchCallback touchCallback = new SwipeItemTouchCallback();
        ActionCallback swipeHelper = new ActionCallback(touchCallback);
        swipeHelper.attachToRecyclerView(recyclerView);

        adapter = new TriggerListAdapter(getActivity(), swipeHelper, this);
        recyclerView.setAdapter(adapter);

        updateFilterBadge();
        // Runs last, after the adapter is set, because setTriggers does nothing while adapter is
        // null.
        loadTriggers();
    }

    public void loadTriggers() {
        MXProgressHUD.show(getContext());
        if (null == filterRequest) {
            filterRequest = new TriggerFilterRequest();
        }
        // The filter is sent in its toString form, and the response is handled asynchronously by
        // TriggersListCallback with this fragment.
        ApiClientFactory.getService(MEPAppConfig.getContext()).getTriggersList(filterRequest.toString()).enqueue(new TriggersListCallback(this));
    }

    public void updateEmptyView() {
        // A null adapter counts as not empty, so the list stays visible.
        boolean noTriggers = adapter != null && adapter.getItemCount() == 0;
        recyclerView.setVisibility(noTriggers ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(noTriggers ? View.VISIBLE : View.GONE);
    }

    public void updateFilterBadge() {
        int selected = NO_FILTER_COUNT;
        if (null != filterRequest) {
            // From and to dates together count as one filter. For example, a from date set, an
            // empty status and a tm_id present give a badge of 2.
            selected = (TextUtils.isEmpty(filterRequest.getFrom_date()) && TextUtils.isEmpty(filterRequest.getTo_date())) ? selected : selected + 1;
            selected = TextUtils.isEmpty(filterRequest.getStatus()) ? selected : selected + 1;
            selected = null == filterRequest.getTm_id() ? selected : selected + 1;
        }

        if (null != filterBadgeCounter) {
            filterBadgeCounter.setText(selected + "");
        }
    }

    /**
     * Flattens the day groups into one list, inserting a date-title entry before each group's
     * triggers; two groups of 2 and 1 triggers give 5 entries.
     */
    public void setTriggers(TriggersListResponse response) {
        if (adapter != null && response != null) {
            List<TriggersListResponse.DataBean> dateList = response.getData();
            ArrayList<TriggersListResponse.DataBean.TriggerDataBean> triggerList = new ArrayList<>();
            if (dateList != null) {
                for (TriggersListResponse.DataBean dataBean : dateList) {
                    // A group with a null trigger list adds nothing, not even a header; an empty
                    // list still adds a header that uses event_date.
                    if (dataBean.getTrigger_data() != null) {
                        String dateString = dataBean.getEvent_date();
                        if (dataBean.getTrigger_data().size() > 0) {
                            TriggersListResponse.DataBean.TriggerDataBean triggerDataBean = dataBean.getTrigger_data().get(0);
                            if (null != triggerDataBean) {
                                // The header date comes from the first trigger's creation time in
                                // dd/MM/yyyy, the format the adapter parses back to build the
                                // header text.
                                dateString = DateFormatUtil.formatDate(triggerDataBean.getCreate_date_utc_millis(), "dd/MM/yyyy");
                            }
                        }

                        TriggersListResponse.DataBean.TriggerDataBean title = new TriggersListResponse.DataBean.TriggerDataBean();
                        title.setDateTitle(true);
                        title.setCreated_date(dateString);
                        triggerList.add(title);
                        triggerList.addAll(dataBean.getTrigger_data());
                    }
                }
            }

            // The whole list is replaced, so notifyDataSetChanged is used instead of per-item
            // notifications.
            adapter.items = triggerList;
            adapter.notifyDataSetChanged();
        }
        // Runs even when the response or adapter is null, keeping the empty view in step with the
        // current items.
        updateEmptyView();
    }

}
