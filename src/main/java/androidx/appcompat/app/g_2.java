/*
 * Handles item clicks in a dialog's multi-choice list. It keeps the params' checked array in step
 * with the list and then notifies the checkbox listener.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

public final class g_2 implements AdapterView.OnItemClickListener {
   public final AlertController.AlertParams c;
   public final AlertController.RecycleListView a;
   public final AlertController b;

   public g_2(AlertController.AlertParams params, AlertController.RecycleListView listView, AlertController controller) {
      this.c = params;
      this.a = listView;
      this.b = controller;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      boolean[] checkedItems = this.c.mCheckedItems;
      AbsListView listView = this.a;
      // The array is optional. When present it is indexed by position, so it must hold an entry
      // for every list item.
      if (checkedItems != null) {
         checkedItems[position] = listView.isItemChecked(position);
      }

      // The listener gets the dialog, the position and the checked state read back from the list.
      // mOnCheckboxClickListener must be set before any click.
      this.c.mOnCheckboxClickListener.onClick(this.b.mDialog, position, listView.isItemChecked(position));
   }
}
