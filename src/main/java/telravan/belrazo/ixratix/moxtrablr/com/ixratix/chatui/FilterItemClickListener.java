/*
 * Handles a tap in TimelineFragment's filter list. It maps the tapped filter's string resource id
 * to a numeric filterMode, marks that filter as selected in the adapter, and hides the filter
 * list. It then updates the filter label with its count and asks the chat adapter to refresh its
 * sessions.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;
import android.widget.AdapterView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final TimelineFragment owner;

    public FilterItemClickListener(TimelineFragment timelineFragment) {
        this.owner = timelineFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Integer num = (Integer) this.owner.filterAdapter.getItem(position);
        int intValue = num.intValue();
        TimelineFragment timelineFragment = this.owner;
        // The resource ids map to modes 1 to 7 in this order: all, unread, internal, customers,
        // social, channels, service request. Any other id falls back to 1, the same as all.
        timelineFragment.filterMode = intValue == R.string.filter_all ? 1 : intValue == R.string.filter_unread ? 2 : intValue == R.string.filter_internal ? 3 : intValue == R.string.filter_customers ? 4 : intValue == R.string.filter_social_binder ? 5 : intValue == R.string.filter_channels_binder ? 6 : intValue == R.string.filter_service_requst_binder ? 7 : 1;
        FilterAdapter filterAdapter = timelineFragment.filterAdapter;
        filterAdapter.selectedFilter = intValue;
        filterAdapter.notifyDataSetChanged();
        this.owner.setFilterVisible(false);
        if (timelineFragment.filterText != null) {
            // Counts are keyed by the same resource-id Integer. A filter with no entry counts as
            // 0.
            int count = timelineFragment.filterCounts.containsKey(num) ? this.owner.filterCounts.get(num).intValue() : 0;
            String string = this.owner.getString(intValue);
            if (count > 0) {
                // Only positive counts are shown. For example, a count of 4 gives the label
                // followed by "(4)", while 0 leaves the plain label.
                string = String.format("%s(%d)", string, Integer.valueOf(count));
            }
            this.owner.filterText.setText(string);
        }
        this.owner.chatAdapter.updateSessions();
    }
}
