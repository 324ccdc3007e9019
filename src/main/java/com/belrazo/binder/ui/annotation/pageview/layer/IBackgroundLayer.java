package com.belrazo.binder.ui.annotation.pageview.layer;

public interface IBackgroundLayer {
}
