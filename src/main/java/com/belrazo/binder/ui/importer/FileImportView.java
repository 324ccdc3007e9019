/*
 * View contract for the import list, taking the entries to show.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.internal.ExtEntry;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface FileImportView extends MvpView {
	void setListItems(List<ExtEntry> listItems);
}
