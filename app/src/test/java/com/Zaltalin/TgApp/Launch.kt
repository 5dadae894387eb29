/*
 * Runs one activity under Robolectric with BackendServer started and prints its visible screen to
 * standard output, including Compose semantics. The activity class comes from the activity system
 * property, or MainActivity if that property is missing. launch sets the activity up, gives the
 * main looper one second, dumps the decor view, and then follows the activity it started, for at
 * most two screens in all. dump walks the View tree depth first, indenting by depth, and passes
 * any Compose root to semantics, which walks the unmerged semantics tree under it.
 */
package com.Zaltalin.TgApp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.time.Duration

/** The start command: runs the launcher (or -Dactivity=…) under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class Launch {
    /**
     * Stops the global Koin context after the run, so a later test in the same JVM can start a new
     * one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launch() {
        BackendServer.start()
        val name = System.getProperty("activity") ?: MainActivity::class.java.name
        var intent = Intent(RuntimeEnvironment.getApplication(), Class.forName(name))
        // Shows each screen in turn as the app opens it: the launcher, then what it starts.
        repeat(2) {
            // The class is read from the intent's component on each pass, so the second pass
            // builds whatever activity the first one started.
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            try {
                // One second of looper time lets posted and delayed work up to that length run
                // before the screen is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                println("=== screen of ${intent.component!!.className} ===")
                dump(controller.get().window.decorView, 0)
                // When nothing was started, the method returns after one screen; otherwise the
                // loop runs once more with the started intent.
                intent = shadowOf(controller.get()).nextStartedActivity ?: return
            } finally {
                // This runs in finally so the controller is closed and its destroy callbacks run
                // even on the return above or on an exception.
                controller.close()
                ShadowLooper.idleMainLooper()
            }
        }
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Looking up the name of an id that is not in the resources throws; runCatching then drops
        // the suffix and keeps the line.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        // A Compose host view is printed as a normal view first, and then its semantics nodes are
        // printed one level deeper.
        if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun semantics(n: SemanticsNode, depth: Int) {
        val parts = listOfNotNull(
            n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.let { "text=\"$it\"" },
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()?.let { "desc=\"$it\"" },
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { "edit=\"${it.text}\"" },
            n.config.getOrNull(SemanticsProperties.Role)?.let { "role=$it" })
        if (parts.isNotEmpty()) println("  ".repeat(depth) + "[compose] " + parts.joinToString(" "))
        n.children.forEach { semantics(it, depth + 1) }
    }
}
