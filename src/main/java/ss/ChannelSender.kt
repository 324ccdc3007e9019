package ss

import kotlinx.coroutines.channels.SendChannel

/**
 * A channel's sending end as lazy-layout y0_2 kind 14 calls it: [c] offers a value without
 * suspending (kotlinx's trySend); a full or closed channel drops it.
 */
class ChannelSender(private val channel: SendChannel<Any?>) {
    fun c(value: Any?) {
        channel.trySend(value)
    }
}
