/*
 * Shows the pending member requests of one binder in a ListView, and lets the user approve or deny
 * them one by one or all at once from a popup menu. onCreate reads the binder from the
 * "UserBinderVO" argument into the presenter, which gets this view in onViewCreated after the
 * adapter is set. setListItems, approveAll and denyAll only take feeds whose status is 10. The
 * methods that read or change the list are synchronized on the fragment.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chat.MemberRequestsPresenter;
import com.belrazo.binder.ui.chat.MemberRequestsView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class MemberRequestsFragment extends MvpFragment<MemberRequestsPresenter> implements MemberRequestsView,
        SimpleBarConfigurationFactory, View.OnClickListener {
    public ListView listView;
    public MemberRequestAdapter requestAdapter;
    /**
     * Never null after onCreate; it falls back to an empty string when there is no display title.
     */
    public String binderTitle;

    /**
     * Group id of the Approve All item; it equals the literal 0 used for Deny All.
     */
    public static final int FIRST_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_member_requests, container, false);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MemberRequestsPresenterImpl();
        UserBinderVO binderVO = null;
        if (getArguments() != null) {
            binderVO = (UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        }
        // Without the argument the presenter is left uninitialized, yet getBinder is still called
        // on it below.
        if (binderVO != null) {
            mPresenter.initialize(binderVO);
        }
        binderTitle = BinderUtil.getDisplayTitle(mPresenter.getBinder());
        if (binderTitle == null) {
            binderTitle = "";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(android.R.id.list);
        requestAdapter = new MemberRequestAdapter(this, getContext());
        listView.setAdapter(requestAdapter);
        // Attached after the adapter is set so presenter callbacks find the list ready.
        mPresenter.onViewCreate(this);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isRoot) {
        // Returns a new configuration on each call; isRoot is not used.
        return new MemberRequestsBarConfiguration();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_text:
                close();
                break;

            case R.id.btn_right_image:
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                // Item id 0 is Approve All and 1 is Deny All; PopupMenuListener gets this fragment
                // to act on the choice.
                popupMenu.setOnMenuItemClickListener(new PopupMenuListener(this));
                popupMenu.getMenu().add(FIRST_INDEX, 0, 0, R.string.FR_Approve_All);
                popupMenu.getMenu().add(0, 1, 0, R.string.FR_Deny_All);
                popupMenu.show();
                break;
        }
    }

    /**
     * Collects every adapter row with status 10 and hands the list, which may be empty, to the
     * presenter.
     */
    public synchronized void denyAll() {
        List<BinderFeed> denyAllrequest = new ArrayList<BinderFeed>();
        if (requestAdapter != null) {
            for (int i = 0; i < requestAdapter.getCount(); i++) {
                BinderFeed feed = (BinderFeed) requestAdapter.getItem(i);
                if (feed != null && feed.getStatus() == 10) {
                    denyAllrequest.add(feed);
                }
            }
        }
        if (mPresenter != null) {
            mPresenter.denyAllRequests(denyAllrequest);
        }
    }

    /**
     * Same selection as denyAll, sent for approval instead.
     */
    public synchronized void approveAll() {
        List<BinderFeed> approveAllRequest = new ArrayList<BinderFeed>();
        if (requestAdapter != null) {
            for (int i = 0; i < requestAdapter.getCount(); i++) {
                BinderFeed feed = (BinderFeed) requestAdapter.getItem(i);
                if (feed != null && feed.getStatus() == 10) {
                    approveAllRequest.add(feed);
                }
            }
        }
        if (mPresenter != null) {
            mPresenter.approveAllRequests(approveAllRequest);
        }
    }

    @Override
    public synchronized void setListItems(List requests) {
        if (requestAdapter != null && requests != null) {
            // Automatic refresh is turned off first so each add does not trigger its own redraw.
            requestAdapter.setNotifyOnChange(false);
            Iterator itr = requests.iterator();
            while (itr.hasNext()) {
                BinderFeed request = (BinderFeed) itr.next();
                if (request.getStatus() == 10) {
                    requestAdapter.add(request);
                }
            }
        }
    }

    @Override
    public synchronized void notifyItemsUpdated(List requests) {
        if (requestAdapter != null) {
            requestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public synchronized void notifyItemsCreated(List requests) {
        if (requestAdapter != null) {
            // Unlike setListItems, this adds every request with no status filter.
            requestAdapter.addAll(requests);
        }
    }

    public void approveRequest(BinderFeed request) {
        if (mPresenter != null) {
            mPresenter.approveInviteRequest(request);
        }
    }

    public void denyRequest(BinderFeed request) {
        if (mPresenter != null) {
            mPresenter.denyInviteRequest(request);
        }
    }

    @Override
    public void close() {
        FragmentActivity activity = getActivity();
        // Closes the screen through the adaptive UI helper for this activity.
        UIDevice.destroyAdaptiveUI(activity);
    }
}
