/*
 * Adapter that shows a list of integer field-type codes as rows of an icon plus a label. Each row
 * reuses the recycled view when one is supplied and otherwise inflates the choose-field item
 * layout. It then sets the title text and icon from the code.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

import java.util.ArrayList;

public final class FieldTypeAdapter extends ArrayAdapter<Integer> {
    public FieldTypeAdapter(Context context, ArrayList<Integer> types) {
        // Resource id 0 is passed because getView inflates and binds rows itself instead of using
        // ArrayAdapter's default text binding.
        super(context, 0, types);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // intValue on the boxed item throws if the list holds null.
        int type = getItem(position).intValue();
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_field_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_title);
        // Codes 60, 70, 80, 90 and 100 map to signature, initials, date, text and checkbox. Any
        // other code leaves the text and icon that the recycled view last showed.
        switch (type) {
            case 60:
                name.setText(R.string.Signature);
                icon.setImageResource(R.drawable.field_signature);
                break;
            case 70:
                name.setText(R.string.Initials);
                icon.setImageResource(R.drawable.field_initials);
                break;
            case 80:
                name.setText(R.string.Date);
                icon.setImageResource(R.drawable.field_date);
                break;
            case 90:
                name.setText(R.string.Text);
                icon.setImageResource(R.drawable.field_text);
                break;
            case 100:
                name.setText(R.string.Checkbox);
                icon.setImageResource(R.drawable.field_checkbox);
                break;
        }
        return convertView;
    }
}
