package g3

/**
 * A ripple's state layer: bounded (a), its alpha provider (b), its animated alpha (c, an
 * Animatable), the open interactions (d) and the one its alpha was last animated for (e).
 */
class StateLayer {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
}
