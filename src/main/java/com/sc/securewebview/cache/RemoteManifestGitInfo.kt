/*
 * Carries the commit hash, its short form and the branch for a RemoteManifest.
 */
package com.sc.securewebview.cache

data class RemoteManifestGitInfo(
    val commitHash: String,
    val shortHash: String,
    val branch: String
)
