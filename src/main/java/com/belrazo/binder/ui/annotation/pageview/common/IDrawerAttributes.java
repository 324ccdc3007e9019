package com.belrazo.binder.ui.annotation.pageview.common;

public interface IDrawerAttributes {
}
