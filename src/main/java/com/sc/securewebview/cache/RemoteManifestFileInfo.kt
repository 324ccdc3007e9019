/*
 * Names one manifest file and its hash, which defaults to aa_2.a(1421) when omitted.
 */
package com.sc.securewebview.cache

import app.secure.aa_2

data class RemoteManifestFileInfo(
    val file: String,
    val hash: String = aa_2.a(1421) // Hash is optional
)
