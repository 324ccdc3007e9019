package com.belrazo.binder.ui.chooser.file;

public interface DividerItemDecoration {
}
