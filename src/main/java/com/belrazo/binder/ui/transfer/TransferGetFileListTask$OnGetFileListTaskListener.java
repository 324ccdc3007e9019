/*
 * Callback that receives a fetched list of file entries, or an error message on failure.
 */
package com.belrazo.binder.ui.transfer;

import com.belrazo.binder.internal.EntryInfo;

import java.util.ArrayList;

public interface TransferGetFileListTask$OnGetFileListTaskListener {

	public void onGetListCompleted(ArrayList<EntryInfo> files);

	public void onGetListFailed(String errorMsg);
}
