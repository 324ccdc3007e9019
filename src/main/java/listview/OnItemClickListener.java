/*
 * Callback that receives a clicked row's adapter item, its view and its position.
 */
package listview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(Object item, View view, int position);
}
