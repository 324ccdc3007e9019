package tn;

/**
 * The markets the app is set up for; the settings take the default one's name as the first theme
 * name.
 */
public enum Region {
    HK
}
