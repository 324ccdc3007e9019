package u3

/**
 * Masks over a node's flag slot (ResourceHolder's node-bounds role): the id in bits 0..24, the
 * child-start (parent link) field in bits 25..49, the child count in bits 50..59; each mask clears
 * its field and keeps the rest.
 */
object LayoutMasks {
    const val WITHOUT_CHILD_START: Long = (0x1ffffffL shl 25).inv()
    const val WITHOUT_CHILD_COUNT: Long = (0x3ffL shl 50).inv()
}
