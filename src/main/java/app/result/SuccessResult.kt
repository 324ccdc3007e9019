package app.result

/** A use case's result when it ran through: [data] is what it produced (null for nothing found). */
class SuccessResult(@JvmField val data: Any?)
