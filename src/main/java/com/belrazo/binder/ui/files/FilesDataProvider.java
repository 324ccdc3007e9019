package com.belrazo.binder.ui.files;

public interface FilesDataProvider {
}
