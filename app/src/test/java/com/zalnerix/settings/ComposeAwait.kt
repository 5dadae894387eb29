package com.zalnerix.settings

import androidx.compose.ui.test.junit4.ComposeTestRule

/** Waits, in real time, for what the backend stand-in answers on its own thread. */
fun ComposeTestRule.await(condition: () -> Boolean) {
    repeat(250) {
        waitForIdle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met")
}
