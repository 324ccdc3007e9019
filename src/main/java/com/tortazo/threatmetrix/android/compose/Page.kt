/*
 * Holds the page name given to composables.
 */
package com.tortazo.threatmetrix.android.compose

data class Page(val name: String? = null)
