/*
 * Acts as either a touch listener or a length-limited text handler, chosen by kind. Kind 0 sets
 * the shared state true on ACTION_DOWN, reports limit to the callback, and sets the state false on
 * ACTION_UP or ACTION_CANCEL; every event returns true. Other kinds store a string in the state
 * and pass it on only when its length is at most limit.
 */
package app.ui.actions

import android.view.MotionEvent

import androidx.compose.runtime.MutableState

class TextLimitHandler(
    private val limit: Int,
    private val callback: Function1<Any?, Any?>?,
    state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    constructor(limit: Int, state: MutableState<*>, callback: Function1<Any?, Any?>) :
            this(limit, callback, state, 0)

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // Tracks the pressed state and reports the index on touch down.
                val motionEvent = value as MotionEvent
                when (motionEvent.action) {
                    0 -> {
                        state.value = true
                        // The touch handler needs a non-null callback; built without one, it
                        // throws on the first press.
                        callback!!.invoke(limit)
                        true
                    }
                    1, 3 -> {
                        state.value = false
                        true
                    }
                    else -> true
                }
            }
            else -> {
                // The value must be a String here; the text path always returns Unit.
                invoke(value as String)
                kotlin.Unit
            }
        }
    }

    fun invoke(input: String) {
        if (kind != 1) {
            // For example, with limit 5, "hello" is stored and sent on, while "hello!" is dropped
            // and the old text stays.
            if (input.length <= limit) {
                state.value = input
                callback!!.invoke(input)
            }
        } else if (input.length <= limit) {
            state.value = input
            val callback = callback
            if (callback != null) {
                callback.invoke(input)
            }
        }
    }
}
