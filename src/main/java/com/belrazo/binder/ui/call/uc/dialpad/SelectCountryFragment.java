/*
 * Country picker listing every ISO region that libphonenumber maps to a nonzero calling code,
 * sorted by a locale comparator. onViewCreated builds the list and wires up the search box and
 * item clicks. Picking a row finishes the adaptive UI with RESULT_OK and an Intent holding the
 * country's display name and, when known, its calling code. The right text button closes the
 * screen without a result, and a view with id text1 finishes with RESULT_OK and no data.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CountryCodeAdapter;
import com.belrazo.binder.internal.CountrySelectBarConfiguration;
import com.belrazo.binder.internal.LocaleCountryComparator;
import com.belrazo.binder.internal.SearchTextListener3;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class SelectCountryFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Extra keys the caller reads; the code is stored as a decimal string, e.g. "1" for region US,
     * not as an int.
     */
    public final static String EXTRA_COUNTRY_CODE   = "country_code";
    public final static String EXTRA_COUNTRY_NAME   = "country_name";

    public ListView listView;
    public CountryCodeAdapter adapter;
    /**
     * Used once to sort the adapter after it has been filled.
     */
    public final LocaleCountryComparator comparator = new LocaleCountryComparator();

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new CountrySelectBarConfiguration();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.IdResources.btn_right_text){
            UIDevice.destroyAdaptiveUI(getActivity());
        }else if(id==android.R.id.text1){
            // Passing null data means the caller gets RESULT_OK with neither extra.
            UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK,null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_country, container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter stays null until onViewCreated runs, so clicks before then do nothing.
        if(adapter!=null) {
            // The item comes from whichever adapter the list is bound to, so the position matches
            // the rows actually shown.
            Object object = parent.getAdapter().getItem(position);
            if (object instanceof Locale) {
                Intent result = new Intent();
                Locale locale = (Locale) object;
                result.putExtra(EXTRA_COUNTRY_NAME, locale.getDisplayCountry());
                // The Locale has an empty language, so getCountry returns the bare ISO code, e.g.
                // "FR" gives 33.
                int countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale.getCountry());
                // Zero means libphonenumber knows no calling code; the extra is then left out, so
                // the caller must handle it being absent.
                if (countryCode != 0) {
                    result.putExtra(EXTRA_COUNTRY_CODE, String.valueOf(countryCode));
                }
                UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, result);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ClearableEditText)view.findViewById(R.IdResources.search_query)).setOnEventListener(new SearchTextListener3(this));

        listView = (ListView)view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);
        adapter = new CountryCodeAdapter(getContext());
        List<Locale> countryLst = new ArrayList<Locale>();
        for (String iso2 : Locale.getISOCountries()) {
            int countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso2);
            // Regions with no calling code are dropped, so every listed row normally yields a code
            // when clicked.
            if (countryCode != 0) {
                // An empty language makes getDisplayCountry name only the region, in the default
                // locale.
                countryLst.add(new Locale("", iso2));
            }
        }
        adapter.addAll(countryLst);
        // Sorting after addAll orders the whole list once.
        adapter.sort(comparator);

        listView.setAdapter(adapter);
    }
}
