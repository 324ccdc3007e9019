package com.belrazo.sdk.chat.controller;

public interface FileController {
    void startFileActivity();
    void startSignFileActivity();
    void cleanup();
}
