/*
 * Click handler for one row of a SimpleListView. It keeps the list view, the row position and the
 * row view. On a click it passes the adapter's item at that position to the list view's
 * OnItemClickListener, if one is set.
 */
package listview;

import android.view.View;
import android.widget.Adapter;

import com.orhanobut.simplelistview.SimpleListView;

public final class ItemClickListener implements View.OnClickListener {
    public final SimpleListView listView;
    public final int position;
    public final View itemView;

    public ItemClickListener(SimpleListView simpleListView, int i, View view) {
        super();
        this.listView = simpleListView;
        this.position = i;
        this.itemView = view;
    }

    @Override
    public final void onClick(View v) {
        SimpleListView listView = this.listView;
        OnItemClickListener listener = listView.g;
        if (listener != null) {
            Adapter adapter = listView.a;
            // With no listener the click is dropped. The item is read from the adapter at the
            // moment of the click, so it reflects whatever the adapter holds at that position
            // then.
            listener.onItemClick(adapter.getItem(this.position), this.itemView, this.position);
        }
    }
}
