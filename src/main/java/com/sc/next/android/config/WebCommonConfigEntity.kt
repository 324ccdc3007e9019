/*
 * Carries string settings for web content (market, per-service domains and context paths,
 * languages, tenant id, environment), and every field defaults to the same StringLookup.get(863)
 * value.
 */
package com.sc.next.android.config

import androidx.annotation.Keep
import app.secure.StringLookup

/**
 * Keep preserves the class and field names through code shrinking, and JvmOverloads gives Java
 * callers constructors that can omit trailing arguments.
 */
@Keep
data class WebCommonConfigEntity @JvmOverloads constructor(
    val market: String = StringLookup.get(863),
    val expDomain: String = StringLookup.get(863),
    val bsoiDomain: String = StringLookup.get(863),
    val cslDomain: String = StringLookup.get(863),
    val assetDomain: String = StringLookup.get(863),
    val expContextPath: String = StringLookup.get(863),
    val expBasePathPrefix: String = StringLookup.get(863),
    val expBasePathSuffix: String = StringLookup.get(863),
    val bsoiContextPath: String = StringLookup.get(863),
    val assetContextPath: String = StringLookup.get(863),
    val cslContextPath: String = StringLookup.get(863),
    val availableLanguages: String = StringLookup.get(863),
    val cslTenantId: String = StringLookup.get(863),
    val currentEnv: String = StringLookup.get(863),
)
