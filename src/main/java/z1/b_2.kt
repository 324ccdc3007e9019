package z1

/** A ripple's state-layer alphas: dragged (a), focused (b), hovered (c), pressed (d). */
class b_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
