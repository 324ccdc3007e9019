package com.belrazo.binder.ui.meet.video.thumbs;

import com.belrazo.binder.ui.base.MvpView;

public interface MXVideoThumbsListView extends MvpView {
}
