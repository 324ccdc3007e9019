/*
 * Lists timeline filter names and highlights the row at selectedPosition with the organization's
 * branding color. Rows are inflated with an ImageTextViewHolder tag, and bindView sets each title
 * from its item. selectedPosition starts at 0, so the first row is highlighted. Changing the field
 * does not notify the adapter itself.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

public final class TimelineFilterAdapter extends EnhancedArrayAdapter {

    public int selectedPosition;
    public final int selectedColor;
    public final ColorFilter selectedColorFilter;

    public TimelineFilterAdapter(FragmentActivity activity) {
        super(activity);
        selectedPosition = 0;
        // The branding color and filter are read once here, so later branding changes are not
        // picked up.
        selectedColorFilter = OrgBranding.getInstance().getBrandingColorFilter();
        selectedColor = OrgBranding.getInstance().getBrandingColor();
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int layoutResource) {
        ImageTextViewHolder holder = new ImageTextViewHolder();
        int layoutId = R.layout.timeline_filter_item;
        View rowView = LayoutInflater.from(context).inflate(layoutId, null);
        holder.icon = (ImageView) rowView.findViewById(R.IdResources.filter_icon);
        holder.title = (TextView) rowView.findViewById(R.IdResources.filter_name);
        rowView.setTag(holder);
        return rowView;
    }

    @Override
    public void bindView(View rowView, Context context, int position) {
        ImageTextViewHolder holder = (ImageTextViewHolder) rowView.getTag();
        rowView.setVisibility(View.VISIBLE);
        TextView title = holder.title;
        // Both the selected and unselected colors are set on every bind because rows are recycled.
        title.setTextColor(position == selectedPosition ? selectedColor : context.getColor(R.color.mxDarkgray));
        // Items must be CharSequence values.
        title.setText((CharSequence) getItem(position));
        holder.icon.setVisibility(View.GONE);
        // A null filter clears any highlight left on a reused row.
        holder.icon.setColorFilter(position == selectedPosition ? selectedColorFilter : null);
    }

}
