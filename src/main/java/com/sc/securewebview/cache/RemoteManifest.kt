/*
 * Describes a remote bundle: its build and git details, and its file list with a combined hash.
 */
package com.sc.securewebview.cache

data class RemoteManifest(
    val name: String,
    val version: String,
    val buildTime: String,
    val git: RemoteManifestGitInfo,
    val totalFiles: Int,
    val filesHash: String,
    val files: List<RemoteManifestFileInfo>,
    val entryFiles: List<String> = emptyList(),
    val assetFiles: List<String> = emptyList()
)
