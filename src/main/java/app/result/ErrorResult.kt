package app.result

/** A use case's result when it failed with [exception]. */
class ErrorResult(@JvmField val exception: Exception)
