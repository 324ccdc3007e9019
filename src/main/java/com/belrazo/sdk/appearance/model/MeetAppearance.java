package com.belrazo.sdk.appearance.model;

/**
 * Colours of the SDK's meet screens (see {@link Appearance}).
 */
public class MeetAppearance extends Appearance {
}
