/*
 * Callback that reports a finished download as local file paths, or a failure message.
 */
package com.belrazo.binder.ui.transfer;

import java.util.List;

public interface TransferDownloadFileTask$OnTransferDownloadFileListener {

	public void onDownloadFileComplete(List<String> localPaths);

	public void onDownloadFileFailed(String errorMsg);

}
