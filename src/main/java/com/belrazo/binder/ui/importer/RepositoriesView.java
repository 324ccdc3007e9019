/*
 * View contract for the repositories screen, taking the entry list to show.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.internal.ExtEntry;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface RepositoriesView extends MvpView {
	void setListItems(List<ExtEntry> listItems);
}
