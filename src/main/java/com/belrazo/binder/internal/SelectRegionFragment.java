/*
 * Shows the live meet's dial-in numbers so one can be picked. The current location and number come
 * from the fragment arguments and are passed to DialInAdapter. onViewCreated fills the list from
 * LiveMeetManager when a presenter exists. Tapping a row returns the chosen location and number
 * with RESULT_OK, under the same extra keys that were read in. The right bar text button calls
 * destroyAdaptiveUI instead.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.telephony.SelectRegionView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.MxSession;

import java.util.List;

public class SelectRegionFragment extends MXFragment implements SelectRegionView,
        SimpleBarConfigurationFactory, AdapterView.OnItemClickListener, View.OnClickListener {
    public SelectRegionPresenterImpl presenter;

    /** the list view presents all the phone numbers of live meet */
    public ListView listView;

    public DialInAdapter adapter;

    public String location;
    public String number;

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isPhoneLayout) {
        return new CountryBarConfiguration();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments. A missing key leaves the field null.
        location = (String) getArguments().get("extra_key_location");
        number = (String) getArguments().get("extra_key_number");
        presenter = new SelectRegionPresenterImpl();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in mRootView so that onViewCreated can find the list in it.
        mRootView = inflater.inflate(R.layout.fragment_select_region, container, false);
        return mRootView;
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (presenter != null) {
            // The presenter outlives the view and is only dropped in onDestroy, so its view
            // reference is cleared here.
            presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(AdapterView adapter, View view, int index, long id) {
        MxSession.PhoneNumberInfo item = ((MxSession.PhoneNumberInfo) (this.adapter.getItem(index)));
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The result uses the same keys as the arguments, so the caller reads the reply the same
        // way it passed the input.
        bundle.putString("extra_key_location", item.location);
        bundle.putString("extra_key_number", item.number);
        data.putExtras(bundle);
        UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, data);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) mRootView.findViewById(android.R.id.list);
        adapter = new DialInAdapter(getActivity(), location, number);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // to check if presenter is ok
        if (presenter != null) {
            // presenter is set in onCreate, which runs before onViewCreated, so this check passes
            // on a normal creation.
            setListItems(LiveMeetManager.getInst().getTelephonyCallinNumbers());
        }
    }

    @Override
    public final void setListItems(List phoneNumbers) {
        if (adapter != null) {
            // addAll appends to the current contents; nothing is cleared first.
            adapter.addAll(phoneNumbers);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only the right bar text button is handled; clicks with other ids are ignored.
        if (id == R.IdResources.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }
}
