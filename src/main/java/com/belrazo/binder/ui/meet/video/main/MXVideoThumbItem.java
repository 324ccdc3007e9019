package com.belrazo.binder.ui.meet.video.main;

public interface MXVideoThumbItem {
}
