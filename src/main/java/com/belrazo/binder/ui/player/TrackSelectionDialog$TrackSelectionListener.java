package com.belrazo.binder.ui.player;

import tracks.RequestAction;

/**
 * Callback that receives the selected tracks as a single RequestAction.
 */
public interface TrackSelectionDialog$TrackSelectionListener {
    void onTracksSelected(RequestAction requestAction);
}
