package x1

/** Supplies a value when asked (the ripple's current alphas). */
fun interface ValueSupplier {
    operator fun invoke(): Any?
}
