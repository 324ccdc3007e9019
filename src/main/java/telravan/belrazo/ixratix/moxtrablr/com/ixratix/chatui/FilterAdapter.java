/*
 * Backs the list of timeline filters for TimelineFragment. items holds Integer string resource ids
 * and selectedFilter holds the chosen one. getView rebuilds each row's label and colour from these
 * and from the fragment's filterCounts map. The constructor does not set items, so the list stays
 * empty while items is null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

/**
 * Lists filters as string resource ids, highlights the selected one and appends a count from
 * filterCounts when that count is positive.
 */
public final class FilterAdapter extends BaseAdapter {

    public ArrayList items;
    public int selectedFilter;
    public final TimelineFragment fragment;

    public FilterAdapter(TimelineFragment fragment) {
        this.fragment = fragment;
        // The default selection is the filter_all string id, which getView compares with each
        // row's item.
        this.selectedFilter = R.string.filter_all;
    }

    @Override
    public int getCount() {
        int count = 0;
        ArrayList items = this.items;
        if (items != null) {
            count = items.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        ArrayList items = this.items;
        Object item = null;
        if (items != null) {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item must be an Integer; a null item fails when it is unboxed in the comparison
        // below.
        Integer itemData = (Integer)this.getItem(position);
        TextView itemView;
        if (convertView == null) {
            View inflated = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_timeline_filter_layout, parent, false);
            convertView = inflated;
            itemView = (TextView)inflated.findViewById(R.id.item_tv_filter);
            // The TextView is cached as the plain tag so recycled rows skip findViewById, while
            // the item id goes under tag_key and is refreshed on every bind.
            inflated.setTag(itemView);
            inflated.setTag(R.id.tag_key, itemData);
        } else {
            itemView = (TextView)convertView.getTag();
            convertView.setTag(R.id.tag_key, itemData);
        }

        // Unboxing compares ids by value: the selected row is drawn in mep_nav_bg and all other
        // rows in gray_dark.
        if (this.selectedFilter == (Integer)convertView.getTag(R.id.tag_key)) {
            TimelineFragment fragment = this.fragment;
            itemView.setTextColor(fragment.getContext().getResources().getColor(R.color.mep_nav_bg));
        } else {
            TimelineFragment fragment = this.fragment;
            itemView.setTextColor(fragment.getContext().getResources().getColor(R.color.gray_dark));
        }

        String displayString = null;
        int count = 0;
        if (this.fragment.filterCounts.containsKey(itemData)) {
            count = this.fragment.filterCounts.get(itemData);
        }

        // A missing key or a count of 0 shows the bare label; otherwise a label Unread with count
        // 3 becomes "Unread(3)", with no space before the parenthesis.
        if (count > 0) {
            String label = this.fragment.getString(itemData);
            displayString = String.format("%s(%d)", label, count);
        } else {
            displayString = this.fragment.getString(itemData);
        }

        itemView.setText(displayString);
        return convertView;
    }
}
