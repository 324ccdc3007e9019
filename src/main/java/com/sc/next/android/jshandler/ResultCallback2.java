package com.sc.next.android.jshandler;

/**
 * Receives the one text result of a native task (DownloadHandler.savePdf: the saved file's
 * content URI).
 */
public interface ResultCallback2 {
    void invoke(String result);
}
