@file:JvmName("ExitUrlRules")

package com.sc.securewebview.jsbridge.whitelist

import android.net.Uri

/*
 * The exit links of UrlCheckerImpl.isValidUrl: a page link that leaves the web view (optionally
 * ending the session, optionally naming a deep link to follow). Which URLs are exit links is
 * kept among the shield's hidden strings and shown by no caller, so none is known here: no URL is
 * an exit link, and every URL goes on to the allow lists.
 */

fun isExitUrl(url: String?): Boolean = false

fun isKillSession(url: Uri?): Boolean = false

fun isRedirectUrl(url: Uri?): Boolean = false
