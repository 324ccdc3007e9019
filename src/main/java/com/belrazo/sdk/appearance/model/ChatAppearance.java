package com.belrazo.sdk.appearance.model;

/**
 * Colours of the SDK's chat screens (see {@link Appearance}).
 */
public class ChatAppearance extends Appearance {
}
