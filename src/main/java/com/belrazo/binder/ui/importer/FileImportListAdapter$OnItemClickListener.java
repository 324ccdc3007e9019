/*
 * Callback taking the clicked view and its position in a list.
 */
package com.belrazo.binder.ui.importer;

import android.view.View;

public interface FileImportListAdapter$OnItemClickListener {
   abstract void onItemClick(View view, int position);
}
