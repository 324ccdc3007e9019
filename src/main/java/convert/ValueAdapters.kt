package convert

import hs.AckMapper

/**
 * Adapts a value to the form a caller asks for. [adapt] gives an object's name: the name of its
 * class, as its log tag (AckMapper.tag); the local logger's preferences file is named after it
 * (app.dispatch.SwitchThunk kind 21).
 */
object ValueAdapters {
    @JvmStatic
    fun adapt(owner: Any): String = AckMapper.tag(owner)
}
