/*
 * Shows locales as rows with the country name and its calling code, filtered by a substring of the
 * country name. getFilter creates one LocaleFilter bound to this adapter, and isMatched tests each
 * locale against the adapter's current filter string.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;

import java.util.Locale;

public final class CountryCodeAdapter extends FilterableArrayAdapter {

    public CountryCodeAdapter(Context context) {
        super(context);
    }

    @Override
    public final boolean isMatched(Object value) {
        // Values passed in by the base class are cast to Locale, so any other type throws
        // ClassCastException.
        return isMatched((Locale) value);
    }

    public final boolean isMatched(Locale locale) {
        // A null or empty filter matches every locale.
        if (TextUtils.isEmpty(mFilterString)) {
            return true;
        }

        // A locale with no display country never matches a non-empty filter.
        String name = locale.getDisplayCountry();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // Both the keyword and the name are lowercased with the English locale, so matching
        // ignores case. For example, filter "ger" is found at index 0 of "germany".
        String keyword = mFilterString.toString()
                .toLowerCase(Locale.ENGLISH);

        name = name.toLowerCase(Locale.ENGLISH);
        if (name.indexOf(keyword) != -1) {
            return true;
        }

        return false;
    }

    @Override
    public final Filter getFilter() {
        // The filter is created on the first call and reused after that.
        if (mFilter == null) {
            mFilter = new LocaleFilter(this);
        }
        return mFilter;
    }

    @Override
    public final void bindView(View view, Context context, int index) {
        Locale locale = (Locale) super.getItem(index);
        RowHolder holder = (RowHolder) view.getTag();
        holder.title.setText(locale.getDisplayCountry());
        // Country calling code for the region.
        holder.subtitle.setText(String.format("+%d", com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale.getCountry())));
    }

    @Override
    public final View newView(Context context, int index, ViewGroup parent, int flag) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view =
                inflater.inflate(android.R.layout.simple_list_item_2, null);

        RowHolder holder = new RowHolder();
        holder.title = (TextView) view
                .findViewById(android.R.id.text1);
        holder.subtitle = (TextView) view
                .findViewById(android.R.id.text2);

        view.setTag(holder);
        return view;
    }

}
