package events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** One-off events a view model hands to its screen, each received once. */
class EventChannel {
    private val channel = Channel<Any>(Channel.UNLIMITED)
    val flow = channel.receiveAsFlow()

    fun post(event: Any) {
        channel.trySend(event)
    }
}
