/*
 * Starts HomeActivity against BackendServer and waits until the centre settings have loaded. It
 * then triggers menu actions, either by clicking Compose rows found through semantics or by
 * calling NavActionHandler directly. The checks cover the started intent and its extras, toasts,
 * broadcasts and the current navigation route. A test may edit BackendServer.settings before
 * launching, and tearDown restores the saved text.
 */
package app.navigation

import actions.ProfileAction
import actions.RewardsAction
import actions.RewardsSectionAction
import actions.UrlAction
import actions.VideoCallAction
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.home.HomeActivity
import com.zalnerix.rewards.activities.RewardsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import preferences.SessionToken
import repositories.SettingsRepository
import stubs.backend.BackendServer
import utils.getParcelableCompat
import java.time.Duration

/** The home menu's actions, from HomeActivity started against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavActionHandlerTest {
    /**
     * Saved so tearDown can undo edits such as the rewards switch in
     * rewardsTurnedOffShowTheNoticeInstead.
     */
    private val defaultSettings = BackendServer.settings
    private lateinit var controller: ActivityController<HomeActivity>
    private val home get() = controller.get()

    @After
    fun tearDown() {
        BackendServer.settings = defaultSettings
        controller.close()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    /** Starts the home screen and waits until it has fetched the centre's settings. */
    private fun launchHome() {
        BackendServer.start()
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val settings = GlobalContext.get().get<SettingsRepository>()
        val deadline = System.currentTimeMillis() + 10_000
        // An id of 0 means the settings have not arrived yet. Each round runs 20 ms of main-looper
        // time and sleeps, so the background fetch can post its result, for up to 10 s. The
        // assertion below reports a plain failure if the deadline passed.
        while (settings.centerSettings().id == 0L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        assertEquals(12L, settings.centerSettings().id)
    }

    private fun handle(action: actions.HomeAction) {
        // Builds the handler from a Koin-resolved dependency and the activity. Idling lets the
        // action start screens, show toasts or navigate before the checks.
        NavActionHandler(GlobalContext.get().get(), home)(action)
        ShadowLooper.idleMainLooper()
    }

    private fun nextStarted(): Intent? = shadowOf(home).nextStartedActivity

    /**
     * Walks the whole view tree, because the home screen may host more than one Compose root.
     */
    private fun composeRoots(v: View): List<ViewRootForTest> =
        listOfNotNull(v as? ViewRootForTest) + ((v as? ViewGroup)?.children?.flatMap { composeRoots(it) }?.toList() ?: emptyList())

    /**
     * Depth-first search that returns the first node whose Text exactly equals the label.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this
        else children.firstNotNullOfOrNull { it.find(text) }

    private fun clickRow(label: String) {
        // firstNotNullOf throws if no root contains the label. The click runs that node's OnClick
        // action directly.
        val row = composeRoots(home.window.decorView).firstNotNullOf { it.semanticsOwner.unmergedRootSemanticsNode.find(label) }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** The next screen started is the web view on [url], tinted with the centre's colour from the backend. */
    private fun assertWebViewOpened(url: String) {
        val intent = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals(url, intent.getStringExtra("URL_CUSTOM"))
        // The colour comes from the centre settings the backend returned.
        assertEquals("#2E7D32", intent.getStringExtra("CUSTOM_COLOR"))
    }

    @Test
    fun calendarRowOpensTheCentreCalendarInTheWebView() {
        launchHome()
        // The token is written straight into the session preferences. The expected URL carries its
        // space percent-encoded, along with the centre id 12 from the settings.
        GlobalContext.get().get<SessionToken>().run { preferences.edit().putString(tokenKey, "ses 42").commit() }

        clickRow("Calendario")

        assertWebViewOpened("http://127.0.0.1:18080/calendar?center=12&token=ses%2042")
    }

    @Test
    fun onlyOnelinkUrlsLeaveTheApp() {
        launchHome()

        // This URL must leave the app as an implicit ACTION_VIEW intent with no component. The
        // next URL, on another host, stays in the web view.
        handle(UrlAction("https://onelink.to/tgapp"))
        val outside = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(Uri.parse("https://onelink.to/tgapp"), outside.data)
        assertNull(outside.component)

        handle(UrlAction("https://centro.example/horarios"))
        assertWebViewOpened("https://centro.example/horarios")
    }

    @Test
    fun rewardsOpenWhenTheCentreHasThemOn() {
        launchHome()

        clickRow("Recompensas")
        nextStarted()!!.run {
            assertEquals(RewardsActivity::class.java.name, component?.className)
            assertEquals("", getStringExtra("specificNavigation"))
        }
        handle(RewardsSectionAction)
        // The section action differs from the plain row only in specificNavigation.
        assertEquals("section", nextStarted()!!.getStringExtra("specificNavigation"))
    }

    @Test
    fun rewardsTurnedOffShowTheNoticeInstead() {
        // replace matches the text literally, so the spacing must match the settings JSON exactly
        // for rewards to load as off.
        BackendServer.settings = defaultSettings.replace("\"isActiveRewards\": true", "\"isActiveRewards\": false")
        launchHome()

        handle(RewardsAction)

        assertNull(nextStarted())
        // No screen starts; the notice appears as a toast instead.
        assertEquals("Tu centro no tiene activa esta función", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun profileActionIsBroadcastAndOpensTheProfileTab() {
        launchHome()

        handle(ProfileAction)

        // The action is both broadcast and navigated to, which moves the home to the "profile"
        // route.
        assertTrue(shadowOf(home.application).broadcastIntents.any { it.action == "com.Zaltalin.TgApp.NAV_TO_PROFILE" })
        assertEquals("profile", home.navController.currentDestination?.route)
    }

    @Test
    fun videoCallOpensWithTheBookingAsStartArgument() {
        launchHome()
        val booking = BookingAction(idScheduleService = "svc-7")

        handle(VideoCallAction(booking))

        val intent = nextStarted()!!
        assertEquals(ScheduledVideoCallActivity::class.java.name, intent.component?.className)
        // Builds the call activity from the captured intent to check that the booking reaches its
        // start destination.
        val call = Robolectric.buildActivity(ScheduledVideoCallActivity::class.java, intent).setup()
        try {
            val navHost = call.get().supportFragmentManager.fragments.single() as NavHostFragment
            val start = navHost.navController.currentBackStackEntry!!
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is ScheduledVideoCallFragment)
            assertEquals(booking, start.arguments?.getParcelableCompat("bookingAction", BookingAction::class.java))
        } finally {
            // Closed in finally so the second activity is destroyed even when an assertion fails.
            call.close()
        }
    }
}
