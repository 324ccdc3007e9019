/*
 * Presenter contract for the import list: it supplies the available entries and drops one by item
 * id.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.internal.ExtEntry;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface FileImportPresenter extends
		MvpPresenter<FileImportView, String> {
	public List<ExtEntry> getAvailableEntries();
	void removeFileImportEntry(int itemId);
}
