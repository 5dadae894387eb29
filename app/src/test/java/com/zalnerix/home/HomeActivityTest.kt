/*
 * Starts HomeActivity the way the launcher does, by running MainActivity and building the home
 * from the intent it starts. Tests then check the home's view-model state, its Compose screen and
 * its reaction to the app's broadcasts against BackendServer. openHome waits until the settings
 * fetch has filled state.data with the expected number of tabs, so every test begins from a loaded
 * home. broadcast() sends a com.Zaltalin.TgApp action and briefly idles the main looper. koin()
 * reads back the preference objects the home wrote to.
 */
package com.zalnerix.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.home.HomeUiState
import app.viewmodel.ListViewModel
import tabs.TabItem
import com.Zaltalin.TgApp.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.uimodel.notifications.NewMessage
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preferences.CenterLocalPreferences
import preferences.MemberPreferences
import preferences.TokenPreferences
import stubs.backend.BackendServer
import testing.composeTexts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ActivityController<HomeActivity>
    private val home get() = controller.get()
    /**
     * An unchecked cast, so reading state fails if the UI state is of any type other than
     * HomeUiState.
     */
    private val state get() = home.viewModel.uiState.value as HomeUiState

    @Before
    fun startBackend() = BackendServer.start()

    @After
    fun tearDown() {
        // If building either activity throws, controller is never assigned. The check keeps
        // tearDown from replacing that failure with an uninitialized-property error.
        if (::controller.isInitialized) controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** Opens the home as the launcher does; waits for the settings fetch that it starts to bring [tabs] tabs. */
    private fun openHome(tabs: Int = 5, launcher: Intent.() -> Unit = {}) {
        // MainActivity is run only to obtain the intent it starts. Any extras the launcher lambda
        // adds travel on its own intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java).apply(launcher)).setup().get()
        // The home is built from the exact intent MainActivity started, so extras and flags it set
        // reach HomeActivity unchanged.
        controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil { state.data.size == tabs }
    }

    private fun waitUntil(condition: () -> Boolean) {
        try {
            testing.waitUntil(condition)
        } catch (e: AssertionError) {
            // Rethrows with the current state in the message, so a timed-out wait shows what the
            // home had loaded. The original assertion is dropped.
            throw AssertionError("condition not met; state: $state")
        }
    }

    private fun broadcast(action: String, extras: Intent.() -> Unit = {}) {
        context.sendBroadcast(Intent("com.Zaltalin.TgApp.$action").apply(extras))
        // 50 ms of looper time lets receivers on the main thread handle the broadcast and run the
        // updates they post before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Resolves from the global Koin context the activity started, so tests see the same instances
     * the app uses.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Test
    fun homeShowsTheCentresTabsFetchedFromTheBackend() {
        openHome()
        assertTrue(BackendServer.requests.contains("GET /settings"))
        assertTrue(home.viewModel.tokenRegistering.get())
        val texts = screenTexts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Inicio", "Mi centro", "Perfil", "Mensajes", "tabShop")))
        assertTrue(FirebaseAnalytics.getInstance(context).events.contains("View_HomeScreen"))
    }

    @Test
    fun tabsFollowTheCentrePermissionsInOrder() {
        val saved = BackendServer.settings
        // A centre whose settings enable only chat, giving four tabs instead of the default five.
        // The finally block restores the saved body even if the wait fails, so this body never
        // reaches later tests.
        BackendServer.settings = """{"center": {"id": 3, "centerPermission": {"isActiveChat": true}}}"""
        try {
            openHome(tabs = 4)
        } finally {
            BackendServer.settings = saved
        }
        assertEquals(listOf("tabHome", "tabCenter", "tabProfile", "tabChat"), state.data.map { (it as TabItem).key.name })
        // Only the chat tab gets a label from these settings; the other three labels are empty.
        assertEquals(listOf("", "", "", "Chat"), state.data.map { (it as TabItem).label })
    }

    @Test
    fun pushedMessageOpensTheHistoryOnce() {
        // The push extras go on MainActivity's launcher intent. The home then opens
        // NotificationHistoryActivity with them under idPush and message.
        openHome(launcher = { putExtra("PUSH_TYPE_KEY", "4"); putExtra("PUSH_ID", 31); putExtra("PUSH_MESSAGE", "Tu clase empieza pronto") })
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(NotificationHistoryActivity::class.java.name, opened.component?.className)
        assertEquals(31, opened.getIntExtra("idPush", 0))
        assertEquals("Tu clase empieza pronto", opened.getStringExtra("message"))
        // A second refresh must not open the history again; notificationActive being null
        // afterwards shows the pending push was consumed.
        home.viewModel.refreshHomeData()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(shadowOf(home).nextStartedActivity)
        assertNull(state.notificationActive)
    }

    @Test
    fun notificationBroadcastSetsThePendingFlag() {
        openHome()
        broadcast("THERE_IS_A_NOTIFICATION") { putExtra("THERE_NOTIFICATIONS", true) }
        waitUntil { state.hasNotification }
        val member = koin<MemberPreferences>()
        // The flag is persisted inside the member settings JSON and is checked as raw text.
        assertTrue(member.preferences.getString(member.settingsKey, null)!!.contains("\"hasPushNotificationPending\":true"))
        // The same action without THERE_NOTIFICATIONS clears the flag.
        broadcast("THERE_IS_A_NOTIFICATION")
        waitUntil { !state.hasNotification }
    }

    @Test
    fun tokenIsStoredAndRegisteredWithTheBackend() {
        openHome()
        val tokens = koin<TokenPreferences>()
        val token = tokens.preferences.getString(tokens.tokenKey, null)
        assertNotNull(token)
        // Registration runs asynchronously, so the token may reach BackendServer only after the
        // wait.
        waitUntil { BackendServer.tokens.contains(token) }
    }

    @Test
    fun tabBroadcastsSwitchTabs() {
        openHome()
        broadcast("NAV_TO_SHOP")
        // broadcast() has already idled the looper, so the navigation has happened by the time of
        // the check.
        assertEquals("shop", home.navController.currentDestination?.route)
        broadcast("NAV_TO_CHAT")
        assertEquals("chat", home.navController.currentDestination?.route)
        broadcast("NAV_TO_PROFILE")
        assertEquals("profile", home.navController.currentDestination?.route)
        // SCROLL_TO_CONTACT lands on the center route. The waits below show it also marks the
        // banner as shown and displays the centre's contact details.
        broadcast("SCROLL_TO_CONTACT")
        assertEquals("center", home.navController.currentDestination?.route)
        val center = koin<CenterLocalPreferences>()
        waitUntil { center.preferences.getBoolean(center.bannerShownKey, false) }
        waitUntil { home.composeTexts().containsAll(listOf("TgFit Centro", "Calle Mayor 1", "910000001")) }
    }

    @Test
    fun chatBroadcastsShowTheBadge() {
        openHome()
        assertFalse(state.hasChatMessage)
        broadcast("UPDATE_CHAT_BADGE")
        // UPDATE_CHAT_BADGE on its own leaves the badge off; only a NEW_MESSAGE carrying a message
        // sets it.
        assertFalse(state.hasChatMessage)
        broadcast("NEW_MESSAGE") { putExtra("NEW_MESSAGE", NewMessage(8, "Hola")) }
        waitUntil { state.hasChatMessage }
        // The badge is visible as a trailing bullet in the chat tab's text.
        assertTrue(screenTexts(home).contains("tabChat •"))
    }

    @Test
    fun colourAndSignOffBroadcasts() {
        openHome()
        broadcast("CHANGE_COLOR_CUSTOM")
        // The same colour appears as "#2E7D32" in the web-view intent checked in
        // SettingsActivityTest.
        assertEquals(Color(0xFF2E7D32), home.colorCustom.value)
        broadcast("SIGN_OFF")
        assertTrue(home.isFinishing)
    }

    @Test
    fun exerciseModuleBuildsItsViewModels() {
        openHome()
        // Resolving ListViewModel and reading its exerciseService shows the exercise module was
        // loaded into the home's Koin context.
        assertNotNull(koin<ListViewModel>().exerciseService)
    }

    private fun screenTexts(activity: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Assumes the Compose host is the first child of the first child of android.R.id.content;
        // a different layout there makes these casts fail.
        val owner = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = mutableListOf<String>()
        // Walks the unmerged tree, so text held by children of merged nodes is still collected.
        // Content descriptions are gathered with the text, so a name given only as a description
        // is found too.
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += it }
            n.children.forEach(::walk)
        }
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }
}
