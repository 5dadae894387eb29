package com.zalnerix.settings

import androidx.compose.ui.test.junit4.ComposeTestRule

/** Waits, in real time, for what the backend stand-in answers on its own thread. */
fun ComposeTestRule.await(condition: () -> Boolean) {
    repeat(1500) {   // about 30 s: a loaded machine answers slowly
        waitForIdle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met")
}
