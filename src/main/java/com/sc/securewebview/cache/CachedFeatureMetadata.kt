/*
 * Records a cached feature group's version, its stored files and last update time.
 */
package com.sc.securewebview.cache

data class CachedFeatureMetadata(
    val groupName: String,
    val version: String,
    val cachedFiles: List<String>,
    val lastUpdated: Long
)
