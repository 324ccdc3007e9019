package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.UserNameUtil;

/**
 * The contacts suggested under the dial pad: each row shows the contact's name and the number
 * that matched the typed digits.
 */
public class DialpadChooserAdapter extends EnhancedArrayAdapter<UserContactSearchItem> {

    public DialpadChooserAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, int position) {
        UserContactSearchItem item = getItem(position);
        if (item == null) {
            return;
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(UserNameUtil.getDisplayName(item));
        ((TextView) view.findViewById(android.R.id.text2)).setText(matchedNumber(item));
    }

    /** The number the search matched: mobile, then extension, then work, as the fragment picks. */
    public static String matchedNumber(UserContactSearchItem item) {
        if (item.isPhoneNumMatched()) {
            return item.getPhoneNum();
        } else if (item.isExtPhoneNumMatched()) {
            return item.getExtPhoneNum();
        } else if (item.isWorkPhoneNumMatched()) {
            return item.getWorkPhoneNum();
        }
        return "";
    }
}
