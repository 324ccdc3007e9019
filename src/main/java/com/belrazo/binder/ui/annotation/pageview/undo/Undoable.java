package com.belrazo.binder.ui.annotation.pageview.undo;

public interface Undoable {
}
