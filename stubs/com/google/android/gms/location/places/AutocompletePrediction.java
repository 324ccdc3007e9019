package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/*
 * Stand-in for a Places autocomplete prediction (play-services-places, not served): a place id
 * with its primary (name) and secondary (address) text.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return primaryText;
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return secondaryText;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return secondaryText == null || secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
    }
}
