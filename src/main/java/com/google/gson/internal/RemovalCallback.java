package com.google.gson.internal;

/** Told of each value a spanned-data holder (ResourceHolder's kind 5) drops. */
public interface RemovalCallback {
}
