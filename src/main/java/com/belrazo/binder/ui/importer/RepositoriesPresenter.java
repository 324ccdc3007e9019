/*
 * Presenter contract for the repositories screen, typed with RepositoriesView and
 * PartnerServiceFactory; save takes a list of entries.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.internal.ExtEntry;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface RepositoriesPresenter extends
		MvpPresenter<RepositoriesView, PartnerServiceFactory> {
	public void save(List<ExtEntry> listItems);
}
