package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** Opens [A] by its intent, as Android does, and waits for its screen. */
inline fun <reified A : Activity> ComposeTestRule.open(extras: Intent.() -> Unit = {}): A {
    var activity: A? = null
    ActivityScenario.launch<A>(Intent(ApplicationProvider.getApplicationContext(), A::class.java).apply(extras)).onActivity { activity = it }
    waitForIdle()
    return activity!!
}

/** Answers the screen [this] started last with [resultCode] and [data]; gives the intent it was started with. */
fun ComposeTestRule.answer(activity: Activity, resultCode: Int = Activity.RESULT_OK, data: Intent? = null): Intent {
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(started.intent, resultCode, data)
    waitForIdle()
    return started.intent
}

/** Runs the main looper until [condition] holds: the backend's answers come back on it. */
fun waitFor(condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}
