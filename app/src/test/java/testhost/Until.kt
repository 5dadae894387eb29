package testhost

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waits up to 30 s for [condition] while the main looper runs, its clock moving on (the backend answers on other threads). */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in 30 s" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}
