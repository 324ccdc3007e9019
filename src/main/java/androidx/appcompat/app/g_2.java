package androidx.appcompat.app;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * Click listener for a dialog list: records an item's checked state, then notifies the params'
 * listener.
 */
public final class g_2 implements AdapterView.OnItemClickListener {
   public final h_2 c;
   public final AlertController$RecycleListView a;
   public final j_2 b;

   public g_2(h_2 params, AlertController$RecycleListView listView, j_2 controller) {
      this.c = params;
      this.a = listView;
      this.b = controller;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      boolean[] checkedItems = this.c.u;
      AbsListView listView = this.a;
      // With no checked-items array, only the listener is called; otherwise position must be
      // within the array.
      if (checkedItems != null) {
         checkedItems[position] = listView.isItemChecked(position);
      }

      // The listener gets the state read back from the list, matching what was just stored.
      this.c.y.onClick(this.b.b, position, listView.isItemChecked(position));
   }
}
