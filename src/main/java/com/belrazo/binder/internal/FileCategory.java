/*
 * Lists the fixed set of file categories, including All and Favorite.
 */
package com.belrazo.binder.internal;

public enum FileCategory {
    All,
    Music,
    Video,
    Picture,
    Theme,
    Doc,
    Zip,
    Apk,
    Custom,
    Other, Favorite
}
