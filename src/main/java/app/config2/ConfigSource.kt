package app.config2

/**
 * One source of the sessions settings RemoteConfigResolver weighs (the local override and the
 * remote one): the sampling rate it holds, null when it has none, and its refresh.
 */
interface ConfigSource {
    val samplingRate: Double?

    suspend fun updateSettings()
}
