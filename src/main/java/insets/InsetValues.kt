package insets

/**
 * The four insets (left, top, right, bottom, in pixels) a composition provides to its nodes
 * through [InsetsLocals.key].
 */
class InsetValues(val first: Int, val second: Int, val third: Int, val fourth: Int)
