/*
 * Builds SettingsActivity with Robolectric and walks its rows, dialogs and web pages. Each test
 * checks the navigation graph's current destination, started intents, toasts, analytics events and
 * what BackendServer and AccountRoutes recorded. open() can first fetch the centre's settings
 * through SettingsRepository, which the faq, privacy and imperial tests rely on. click() idles the
 * main looper after each click, so navigation and posted work finish before the next check.
 * startBackend resets AccountRoutes and the request log. tearDown restores the settings body that
 * anImperialProfileShowsFeetAndPounds rewrites.
 */
package com.zalnerix.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.R
import com.zalnerix.settings.R as SettingsR
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.settings.ui.MainSettingsFragment
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment
import com.zalnerix.settings.ui.SettingsActivity
import kotlinx.coroutines.runBlocking
import listeners.MainSettingsClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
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
import org.robolectric.shadows.ShadowToast
import preferences.SessionToken
import repositories.SettingsRepository
import stubs.backend.AccountRoutes
import stubs.backend.BackendServer
import java.time.Duration
import testing.waitUntil

/** The settings screens, from SettingsActivity as the home menu's "Ajustes" opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * Read when the test instance is built, before any test changes BackendServer.settings, so
     * tearDown can put it back.
     */
    private val defaultSettings = BackendServer.settings
    private lateinit var controller: ActivityController<SettingsActivity>
    private val activity get() = controller.get()
    private val navHost get() = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    private val navController get() = navHost.navController
    /**
     * The current settings screen is the fragment the nav host marks as primary.
     */
    private val screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!
    private val events get() = FirebaseAnalytics.getInstance(activity).events

    @Before
    fun startBackend() {
        BackendServer.start()
        AccountRoutes.reset()
        BackendServer.requests.clear()
    }

    @After
    fun tearDown() {
        BackendServer.settings = defaultSettings
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** Opens the settings; with [fetched] the centre's settings are loaded first, as the home does on start. */
    private fun open(fetched: Boolean = true) {
        // runBlocking waits for the fetch, so the settings are stored before the activity is
        // created.
        if (fetched) runBlocking { GlobalContext.get().get<SettingsRepository>().fetch() }
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Idling lets the nav host attach mainSettings before any row is clicked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun view(id: Int): View = activity.findViewById(id)!!

    private fun click(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun eachRowOpensItsScreenAndBackReturns() {
        open()
        // Pairs each main-screen row with the destination it must open. A failed check names the
        // row by its resource entry name.
        val rows = mapOf(
            R.id.settings_password to SettingsR.id.password, R.id.settings_warnings to SettingsR.id.warnings,
            R.id.settings_personal_data to SettingsR.id.personalData, R.id.settings_units to SettingsR.id.units,
            R.id.settings_units_weight to SettingsR.id.unitsWeight, R.id.settings_fitness_sync to SettingsR.id.googleFit,
            R.id.settings_notification_notices to SettingsR.id.notificationNotices,
            R.id.settings_delete_account to SettingsR.id.deleteAccount, R.id.settings_release_notes to SettingsR.id.releaseNotes,
            R.id.settings_data_download to SettingsR.id.dataDownload, R.id.settings_connection to SettingsR.id.connection,
            R.id.settings_center_data to SettingsR.id.centerData, R.id.settings_cookies to SettingsR.id.cookies,
            R.id.settings_change_data to SettingsR.id.changeData,
        )
        for ((row, destination) in rows) {
            click(row)
            assertEquals(activity.resources.getResourceEntryName(row), destination, navController.currentDestination?.id)
            // Only the personal data destination is checked for its isSettings argument, which
            // must be true.
            if (destination == SettingsR.id.personalData) assertTrue(navController.currentBackStackEntry!!.arguments!!.getBoolean("isSettings"))
            // Back from every destination must return to mainSettings, so each row is clicked from
            // the same starting screen.
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(SettingsR.id.mainSettings, navController.currentDestination?.id)
        }
        // Only three rows are checked for their analytics events: cancel account, download my data
        // and change my data.
        assertTrue(events.containsAll(listOf("Evnt_Btn_UserScreen_CancelAccount", "Evnt_Btn_UserScreen_DownloadMyData", "Evnt_Btn_UserScreen_ChangeMyData")))
        // The back row on the main screen finishes the activity instead of navigating.
        click(R.id.settings_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aScreenWithoutTheActionDoesNotNavigate() {
        open()
        val main = screen as MainSettingsFragment
        click(R.id.settings_password)
        // Cleared after the password row's click, so only the listener's own events are compared
        // below.
        events.clear()
        // A listener built for main with 10, clicked while the password screen is current. It logs
        // Evnt_Btn_UserScreen_CancelAccount but leaves the destination unchanged.
        MainSettingsClickListener(main, 10).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SettingsR.id.password, navController.currentDestination?.id)
        assertEquals(listOf("Evnt_Btn_UserScreen_CancelAccount"), events)
    }

    @Test
    fun faqAndPrivacyOpenTheCentresPagesInTheWebView() {
        open()
        click(R.id.settings_faq)
        val faq = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, faq.component?.className)
        // The URL and the colour both come from the fetched centre settings. The colour is passed
        // as a #RRGGBB string.
        assertEquals("https://example.com/faq", faq.getStringExtra("URL_CUSTOM"))
        assertEquals("#2E7D32", faq.getStringExtra("CUSTOM_COLOR"))
        click(R.id.settings_privacy)
        assertEquals("https://example.com/privacy", shadowOf(activity).nextStartedActivity.getStringExtra("URL_CUSTOM"))
        assertTrue(events.contains("Evnt_Btn_UserScreen_PrivacyPolicy"))
    }

    @Test
    fun withoutTheCentresSettingsPrivacyOpensNoUrlAndFaqFails() {
        // Skips the fetch, so the screen has no centre settings to take page URLs from.
        open(fetched = false)
        click(R.id.settings_privacy)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component?.className)
        assertNull(privacy.getStringExtra("URL_CUSTOM"))
        assertThrows(NullPointerException::class.java) { view(R.id.settings_faq).performClick() }
    }

    @Test
    fun logoutEndsTheSessionOnTheBackendAndHere() {
        val session = GlobalContext.get().get<SessionToken>()
        // Committed synchronously before the activity starts, so logout has a stored session to
        // clear.
        session.preferences.edit().putString(session.tokenKey, "token-1").commit()
        open()
        click(R.id.settings_logout)
        // Checked straight after the click, before the wait, while logout is still running.
        assertEquals(View.VISIBLE, view(R.id.logout_progress).visibility)
        assertTrue(events.contains("cerrar_sesion"))
        waitUntil { activity.isFinishing }
        assertTrue(BackendServer.requests.contains("POST /logout"))
        assertEquals(false, AccountRoutes.loggedIn)
        assertEquals("", session.current())
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        // SIGN_OFF goes to the whole app; HomeActivityTest shows that the home finishes on it.
        assertTrue(shadowOf(application).broadcastIntents.any { it.action == "com.Zaltalin.TgApp.SIGN_OFF" })
    }

    /**
     * Opens the delete-account screen, presses its delete button and returns the AlertDialog shown
     * by the DialogFragment tagged QUESTION_DELETE_ACCOUNT.
     */
    private fun deleteDialog(): AlertDialog {
        open()
        click(R.id.settings_delete_account)
        click(R.id.delete_account)
        val dialog = screen.parentFragmentManager.findFragmentByTag("QUESTION_DELETE_ACCOUNT") as DialogFragment
        return dialog.dialog as AlertDialog
    }

    @Test
    fun confirmedDeleteRemovesTheAccount() {
        val dialog = deleteDialog()
        assertEquals(activity.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the backend deletion and the activity finishing are awaited.
        waitUntil { AccountRoutes.member == null }
        waitUntil { activity.isFinishing }
    }

    @Test
    fun cancelledDeleteKeepsTheAccount() {
        deleteDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Gives any request a cancel might have sent 200 ms of looper time before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNotNull(AccountRoutes.member)
        // BackendServer logs requests as "METHOD /path" strings.
        assertTrue(BackendServer.requests.none { it == "DELETE /account" })
        assertEquals(SettingsR.id.deleteAccount, navController.currentDestination?.id)
    }

    @Test
    fun dataDownloadAsksTheBackendForTheExport() {
        open()
        click(R.id.settings_data_download)
        click(R.id.data_download_request)
        // The backend answers on its own thread, so at this instant either the progress is still
        // showing or the request has already arrived. The check accepts either one.
        assertTrue(view(R.id.progress).visibility == View.VISIBLE || AccountRoutes.exportRequests.isNotEmpty())
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.data_download_requested) }
        assertEquals(listOf("lucia@example.com"), AccountRoutes.exportRequests)
        // After the answer and its toast, the progress is hidden again.
        assertEquals(View.GONE, view(R.id.progress).visibility)
        click(R.id.settings_back)
        assertEquals(SettingsR.id.mainSettings, navController.currentDestination?.id)
    }

    @Test
    fun notificationNoticesHideTheProgressAndToastAnError() {
        open()
        click(R.id.settings_notification_notices)
        // The notices screen hides its progress when its load ends, and shows no toast on success.
        waitUntil { view(R.id.progress).visibility == View.GONE }
        assertNull(ShadowToast.getTextOfLatestToast())
        (screen as NotificationNoticesSettingsFragment).viewModel.error.value = "Sin conexión"
        // The error set on the screen's view model is shown as a toast, so the screen observes
        // that error.
        assertEquals("Sin conexión", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun personalInformationShowsTheMembersData() {
        open()
        click(R.id.settings_personal_data)
        // Waits for the member to load, then checks every field and that the loading view is
        // hidden.
        waitUntil { text(R.id.name).isNotEmpty() }
        assertEquals(View.GONE, view(R.id.loading).visibility)
        // Height and weight are shown with one decimal and the unit text appended.
        assertEquals(
            listOf("Lucía", "Pérez", "lucia@example.com", "17/05/1990", "180.0cm", "80.0kg", "Mujer"),
            listOf(R.id.name, R.id.last_name, R.id.email, R.id.birthdate, R.id.height, R.id.weight, R.id.gender).map(::text),
        )
        (screen as PersonalInformationSettingsFragment).viewModel.error.value = "Sin conexión"
        assertEquals("Sin conexión", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anImperialProfileShowsFeetAndPounds() {
        // Swaps the unit texts in the settings body before the fetch in open(), so the profile is
        // shown in feet and pounds.
        BackendServer.settings = defaultSettings.replace("\"cm\", \"metersText\": \"m\", \"kilogramsText\": \"kg\"", "\"in\", \"metersText\": \"ft\", \"kilogramsText\": \"lb\"")
        open()
        click(R.id.settings_personal_data)
        waitUntil { text(R.id.name).isNotEmpty() }
        // 180 cm ÷ 30.48 = 5.905…, shown as 5.91ft, and 80 kg × 2.2046 = 176.37, shown as
        // 176.37lb.
        assertEquals(listOf("5.91ft", "176.37lb"), listOf(text(R.id.height), text(R.id.weight)))
    }
}
