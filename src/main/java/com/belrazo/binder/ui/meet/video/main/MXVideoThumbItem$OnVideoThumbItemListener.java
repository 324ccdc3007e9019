package com.belrazo.binder.ui.meet.video.main;

/**
 * The listener on video thumb item.
 */
public interface MXVideoThumbItem$OnVideoThumbItemListener {
    /**
     * Called when the expand button were clicked.
     */
    void onExpandClicked();

    /**
     * Called when the collapse button were clicked.
     */
    void onCollapseClicked();

    /**
     * Called when the minimize button were clicked.
     */
    void onMinmizeClicked();
}
