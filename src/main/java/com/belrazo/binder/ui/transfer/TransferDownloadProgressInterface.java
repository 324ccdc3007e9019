package com.belrazo.binder.ui.transfer;

public interface TransferDownloadProgressInterface {

    void onDownloadProgress(long progress, long total);
}
