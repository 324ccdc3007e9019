package com.belrazo.binder.ui.player;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/**
 * Callback that receives the selected tracks as a single TrackSelectionParameters.
 */
public interface TrackSelectionDialog$TrackSelectionListener {
    void onTracksSelected(TrackSelectionParameters trackSelectionParameters);
}
