/*
 * Gson type token that captures a List of UrlConfigParams, so the URL array parses into typed
 * entries.
 */
package com.sc.next.android.jshandler;

import java.util.List;

import tk.TypeToken;

public final class UrlConfigListType extends TypeToken<List<? extends UrlConfigParams>> {
}
