package testsupport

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
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Runs the main looper until [condition] holds (the backend answers on other threads), for up to about 9 s. */
fun waitUntil(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

private fun composeRoots(v: View): List<ViewRootForTest> =
    listOfNotNull(v as? ViewRootForTest) + ((v as? ViewGroup)?.children?.flatMap { composeRoots(it) }?.toList() ?: emptyList())

private fun SemanticsNode.find(text: String): SemanticsNode? =
    if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this
    else children.firstNotNullOfOrNull { it.find(text) }

/** The Compose node showing [text] in any of the activity's compositions. */
fun Activity.node(text: String) = composeRoots(window.decorView).firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.find(text) }

/** Clicks the clickable node around [text]. */
fun Activity.click(text: String) {
    var button = node(text)!!
    while (button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent!!
    button.config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper()
}
