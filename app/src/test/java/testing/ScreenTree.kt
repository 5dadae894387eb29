package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles the main looper until [condition] holds, while the backend stand-in answers on its own thread. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.nanoTime() + 30_000_000_000L   // a loaded machine answers slowly
    while (System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/**
 * Closes a screen with [close], first and then letting the main looper hand on the state that Compose was given
 * outside a composition, so that no write is left pending for the Compose tests that follow.
 */
fun closeScreen(close: () -> Unit) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    close()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

private fun composeRoots(v: View): List<ViewRootForTest> =
    listOfNotNull(v as? ViewRootForTest) + ((v as? ViewGroup)?.children?.flatMap { composeRoots(it) }?.toList() ?: emptyList())

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/** The semantics nodes of the activity's Compose content. */
fun Activity.nodes() = composeRoots(window.decorView).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

/** The texts that the activity's Compose content shows. */
fun Activity.composeTexts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

private fun Activity.clickable(text: String): SemanticsNode {
    val node = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    return generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
}

/** Clicks the clickable node that holds [text]. */
fun Activity.clickText(text: String) {
    clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Whether the clickable node that holds [text] is enabled. */
fun Activity.isEnabled(text: String) = clickable(text).config.getOrNull(SemanticsProperties.Disabled) == null
