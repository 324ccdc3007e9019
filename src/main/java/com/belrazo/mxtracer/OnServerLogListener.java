package com.belrazo.mxtracer;

public interface OnServerLogListener {
    void onOutputServerLog(String tag, int priority, String message);
}
