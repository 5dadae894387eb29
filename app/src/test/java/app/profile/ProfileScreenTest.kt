/*
 * Opens the profile tab of HomeActivity through a Compose rule and checks the summary header and
 * its link to the account settings. AccountRoutes is reset for each test instance, so one test's
 * edits to the member data do not carry over.
 */
package app.profile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonArray
import com.zalnerix.home.HomeActivity
import com.zalnerix.settings.await
import com.zalnerix.settings.ui.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.AccountRoutes
import stubs.backend.BackendServer

/** The home's profile tab: the summary header and its link, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    /**
     * Runs in the constructor, before the rule launches HomeActivity, so the backend and fresh
     * routes are ready for its first requests.
     */
    init {
        BackendServer.start()
        AccountRoutes.reset()
    }

    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun openProfile() {
        // Waits for the tab, clicks it, then waits for the member's name. Only then has the
        // profile data arrived.
        rule.await { rule.onAllNodesWithContentDescription("tabProfile").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("tabProfile").performClick()
        rule.await { rule.onAllNodesWithText("Lucía Pérez").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun summaryLinkOpensTheAccountSettings() {
        openProfile()
        rule.onNodeWithText("180 cm · 80.0 kg", substring = true).assertExists()
        rule.onNodeWithText("Ajustes de mi cuenta").performClick()
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity on the next
        // line still returns it.
        rule.await { shadowOf(rule.activity).peekNextStartedActivity() != null }
        assertEquals(SettingsActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutWeightHistoryTheSummaryCardIsLeftOut() {
        // Replaces the member's weight history with an empty array before the profile loads. No "
        // kg" text may then appear, but the link must remain.
        AccountRoutes.member!!.add("weightHistory", JsonArray())
        openProfile()
        rule.onNodeWithText(" kg", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Ajustes de mi cuenta").assertExists()
    }
}
