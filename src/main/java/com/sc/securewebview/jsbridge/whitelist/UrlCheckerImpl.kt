/*
 * Decides which URLs a web view may load, request or hand to other apps, and launches native
 * intents for certain link schemes. Three whitelists are filled in the constructor from two fixed
 * request entries plus the bridge config XML read by the inner parser; the public checks only read
 * them afterwards. isInWhiteList tries the navigation, request and external-intent lists in that
 * order. isValidUrl rejects exit URLs and reports them through an optional callback, while
 * checkLinkIsMedia and isNativeIntentLaunchLink classify or act on single links.
 */
package com.sc.securewebview.jsbridge.whitelist

import android.content.Context
import android.content.Intent
import android.net.InetAddresses
import android.net.Uri
import events.ExitUrlEvent
import org.xmlpull.v1.XmlPullParser
import app.secure.StringLookup.strLookup

class UrlCheckerImpl constructor(val context: Context) {

    /**
     * Checked first by every lookup; shouldAllowRequest also consults it, so a navigation entry
     * implies request permission.
     */
    private val allowedNavigations = Whitelist()
    private val allowedIntents = Whitelist()
    private val allowedRequests = Whitelist()
    /**
     * Path suffixes that mark a link as media; compared case-sensitively by checkLinkIsMedia.
     */
    private val mediaTypeList = arrayListOf(
        strLookup(1643),
        strLookup(1641),
        strLookup(1642)
    )

    /**
     * Builds the whitelists during construction, so the checks see complete lists as soon as the
     * object exists.
     */
    init {
        allowedRequests.addWhiteListEntry(strLookup(1644), false)
        allowedRequests.addWhiteListEntry(strLookup(1645), false)
        CustomConfigXmlParser().parse(context)
    }

    private fun isIPAddress(url: Uri?): Boolean =
        InetAddresses.isNumericAddress(url?.authority.toString())

    private fun shouldAllowRequest(url: String): Boolean =
        if (shouldAllowNavigation(url))
            true
        else
            allowedRequests.isUrlWhiteListed(url)

    private fun shouldOpenExternalUrl(url: String): Boolean =
        allowedIntents.isUrlWhiteListed(url)

    fun checkLinkIsMedia(link: String): Boolean {
        if (link.isEmpty())
            return false

        try {
            Uri.parse(link).path?.let { path ->
                return mediaTypeList.firstOrNull {
                    path.endsWith(it)
                } != null
            }
        } catch (ignore: Exception) {
        }
        return false
    }

    /**
     * The first list that matches wins, and later lists are not consulted.
     */
    fun isInWhiteList(url: String): Boolean {
        var inWhiteList = shouldAllowNavigation(url)
        if (!inWhiteList) {
            inWhiteList = shouldAllowRequest(url)

            if (!inWhiteList) {
                inWhiteList = shouldOpenExternalUrl(url)
            }
        }
        return inWhiteList
    }

    /**
     * Launches an activity as a side effect when the scheme matches one of three cases and returns
     * true; any other scheme, a null scheme, or an exception from parsing or launching returns
     * false.
     */
    fun isNativeIntentLaunchLink(link: String, context: Context): Boolean {
        try {
            Uri.parse(link)?.let { uri ->
                when (uri.scheme) {
                    strLookup(1650) -> {
                        context.startActivity(
                            Intent(
                                strLookup(1651),
                                uri
                            ), null
                        )
                        return true
                    }
                    strLookup(1652) -> {
                        // Replaces every occurrence of one fixed substring in the whole link
                        // before building the Uri for the intent.
                        context.startActivity(Intent(strLookup(1653), Uri.parse(link.replace(strLookup(1654), strLookup(1655)))), null)
                        return true
                    }
                    strLookup(1656) -> {
                        val intent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(strLookup(1657))
                        // Clear any explicit target before launching the parsed intent
                        intent.component = null
                        intent.selector = null
                        // Assignment replaces any flags parsed from the link, leaving only
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent, null)
                        return true
                    }
                }
            }
        }catch (e: Exception){
        }
        return false
    }

    fun isValidUrl(url: Uri?, pageEvents: ((ExitUrlEvent) -> Unit)? = null): Boolean {
        if (isExitUrl(url?.toString())){
            // Computed before the branch so both callback cases share the same kill-session value.
            val isKillSession = isKillSession(url)

            if (isRedirectUrl(url)){
                url?.getQueryParameter(strLookup(1658))?.let {
                    pageEvents?.invoke(ExitUrlEvent(it, null, isKillSession))
                }
                return false
            } else if (!isIPAddress(url)){
                pageEvents?.invoke(ExitUrlEvent(null, null, isKillSession))
            }
            return false
        }

        return true
    }

    fun shouldAllowNavigation(url: String): Boolean {
        return allowedNavigations.isUrlWhiteListed(url)
    }

    /**
     * Turns start tags of the bridge config into whitelist entries; each tag kind feeds a fixed
     * list.
     */
    inner class CustomConfigXmlParser: BridgeConfigXmlParser() {

        override fun handleStartTag(parser: XmlPullParser) {
            when (parser.name) {
                strLookup(96) -> {
                    val origin = parser.getAttributeValue(null, strLookup(94))
                    // One fixed origin value is stored as a different fixed entry instead of
                    // itself.
                    if (strLookup(93).equals(origin)) {
                        allowedNavigations.addWhiteListEntry(strLookup(97), false)
                    } else {
                        // The attribute is required here; origin!! throws if the tag lacks it.
                        allowedNavigations.addWhiteListEntry(origin!!, false)
                    }
                }
                strLookup(98) -> {
                    val origin = parser.getAttributeValue(null, strLookup(99))
                    allowedNavigations.addWhiteListEntry(origin!!, false)
                }
                strLookup(95) -> {
                    val origin = parser.getAttributeValue(null, strLookup(94))
                    allowedIntents.addWhiteListEntry(origin!!, false)
                }
                strLookup(100) -> {
                    val origin = parser.getAttributeValue(null, strLookup(101))
                    val subdomains = parser.getAttributeValue(null, strLookup(102))
                    val launchExternal = parser.getAttributeValue(null, strLookup(103))
                    // A tag carrying the launch attribute goes to the intent list whatever its
                    // value; without it the origin goes to the request list unless it equals the
                    // fixed value checked above. Subdomain matching is on only when that attribute
                    // equals a fixed string, ignoring case.
                    if (launchExternal != null) {
                        if (origin != null) {
                            allowedIntents.addWhiteListEntry(
                                origin,
                                subdomains != null && strLookup(104).compareTo(
                                    subdomains,
                                    true
                                ) == 0
                            )
                        }
                    } else if (!strLookup(93).equals(origin)) {
                        if (origin != null) {
                            allowedRequests.addWhiteListEntry(
                                origin,
                                subdomains != null && strLookup(104).compareTo(
                                    subdomains,
                                    true
                                ) == 0
                            )
                        }
                    }
                }
            }
        }

        /**
         * Entries are complete at their start tag, so no end-tag handling is needed.
         */
        override fun handleEndTag(parser: XmlPullParser) {

        }
    }
}
