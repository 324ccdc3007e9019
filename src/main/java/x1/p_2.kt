package x1

/** Supplies a value when asked (the ripple's current alphas). */
fun interface p_2 {
    operator fun invoke(): Any?
}
