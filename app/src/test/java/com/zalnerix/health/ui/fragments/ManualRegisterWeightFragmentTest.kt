/*
 * Drives ManualRegisterWeightActivity under Robolectric and checks what its weight form sends to
 * BackendServer, where HealthRoutes records each saved weight and serves the config the form
 * reads. Each test goes through open(), which sets HealthRoutes.config before the activity is
 * built, so the units and the centre's time zone come from that config. start() clears the
 * recorded weights. tearDown() puts back the config and the JVM default zone, closes the activity,
 * drains the main looper and stops Koin, so the next test builds its own Koin context.
 */
package com.zalnerix.health.ui.fragments

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.zalnerix.health.R
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.HealthRoutes
import testing.waitUntil
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The manual weight entry, opened as the home menu opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManualRegisterWeightFragmentTest {
    private lateinit var controller: ActivityController<ManualRegisterWeightActivity>
    /**
     * Captured when the test instance is built, before any test changes the default zone. tearDown
     * can then restore the zone that defaultDateIsTodayInTheCentresZone overrides.
     */
    private val deviceZone = TimeZone.getDefault()
    /**
     * Null until the activity has attached its NavHostFragment. fragment goes through host, so it
     * stays null until the first destination is added, which is what open() polls for.
     */
    private val host get() = controller.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment?
    private val fragment get() = host?.childFragmentManager?.fragments?.firstOrNull() as ManualRegisterWeightFragment?

    @Before
    fun start() {
        BackendServer.start()
        // HealthRoutes.weights outlives a single test, so without this a test's single() could
        // also see weights saved by an earlier test.
        HealthRoutes.weights.clear()
    }

    @After
    fun tearDown() {
        HealthRoutes.config = HealthRoutes.DEFAULT_CONFIG
        TimeZone.setDefault(deviceZone)
        controller.close()
        // Runs whatever the close posted to the main looper before Koin is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun open(config: String = HealthRoutes.DEFAULT_CONFIG): ManualRegisterWeightFragment {
        // Set before the activity is built, so whatever the activity fetches while it starts is
        // answered with this config.
        HealthRoutes.config = config
        controller = Robolectric.buildActivity(ManualRegisterWeightActivity::class.java).setup()
        // Waits for the view, not just the fragment, because tests read binding right after this
        // returns.
        waitUntil { fragment?.view != null }
        return fragment!!
    }

    /**
     * Formats the current instant in the named zone, independent of the JVM default, so a test
     * states which zone the expected date must come from.
     */
    private fun today(zone: String) = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }.format(Date())

    @Test
    fun savedWeightReachesTheBackendAndOpensTheSuccessDialog() {
        val binding = open().binding
        // The height is prefilled from the default config, not typed by the test.
        assertEquals("175", binding.etHeightInternacionalInformation.text.toString())
        // Comma decimal separator: the form must accept "72,5" and send 72.5.
        binding.etHealthWeightInformation.setText("72,5")
        assertTrue(binding.saveButton.isEnabled)
        binding.saveButton.performClick()

        waitUntil { host!!.navController.currentDestination?.id == R.id.successWeightsDialog }
        val saved = HealthRoutes.weights.single()
        // The default config's zone is Europe/Madrid, so the saved date is today's date there.
        assertEquals(today("Europe/Madrid"), saved["date"].asString)
        assertEquals(72.5f, saved["weight"].asFloat)
        assertEquals(175, saved["height"].asInt)
        assertEquals("Peso guardado", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imperialHeightRoundTrips() {
        // Swapping the unit strings in the config switches the form to feet/inches and pounds,
        // while the backend still receives centimetres and kilograms.
        val binding = open(HealthRoutes.DEFAULT_CONFIG.replace("\"cm\"", "\"ft\"").replace("\"kg\"", "\"lb\"")).binding
        // 5 ft 9 in is 69 in, or 175.26 cm, which the backend receives as 175 below.
        assertEquals("5", binding.etHealthHeightFeetInformation.text.toString())
        assertEquals("9", binding.etHealthHeightInchesInformation.text.toString())
        binding.etHealthWeightInformation.setText("160")
        binding.saveButton.performClick()

        waitUntil { HealthRoutes.weights.isNotEmpty() }
        assertEquals(175, HealthRoutes.weights.single()["height"].asInt)
        // 160 lb × 0.4536 ≈ 72.57 kg; the 0.01 tolerance absorbs the rounding in the conversion.
        assertEquals(72.57f, HealthRoutes.weights.single()["weight"].asFloat, 0.01f)
    }

    @Test
    fun defaultDateIsTodayInTheCentresZone() {
        // Etc/GMT+12 is UTC−12 and Etc/GMT-14 is UTC+14. The two zones are 26 hours apart, so they
        // never share a calendar date, and the saved date shows which zone was used.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
        val binding = open(HealthRoutes.DEFAULT_CONFIG.replace("Europe/Madrid", "Etc/GMT-14")).binding
        binding.etHealthWeightInformation.setText("70")
        binding.saveButton.performClick()

        // The untouched date field passes validation, with no error set.
        assertNull(binding.dateLayout.error)
        waitUntil { HealthRoutes.weights.isNotEmpty() }
        assertEquals(today("Etc/GMT-14"), HealthRoutes.weights.single()["date"].asString)
    }

    @Test
    fun futureUnreadableDatesAndMissingWeightsAreRefused() {
        val fragment = open()
        val binding = fragment.binding
        binding.etHealthWeightInformation.setText("70")
        // Three days ahead, written in the form's own dd/MM/yyyy pattern, so it is refused for
        // being in the future rather than for its format.
        binding.dateField.setText(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(System.currentTimeMillis() + 3 * 86_400_000L)))
        // Called directly instead of through saveButton, so each case is validated even if the
        // button would be disabled.
        fragment.validateAndSave()
        assertEquals("Fecha no válida", binding.dateLayout.error)

        binding.dateField.setText("mañana")
        fragment.validateAndSave()
        assertEquals("Fecha no válida", binding.dateLayout.error)

        binding.dateField.setText(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()))
        binding.etHealthWeightInformation.setText("")
        fragment.validateAndSave()
        // With a valid date and an empty weight, only the weight error remains: the earlier date
        // error is cleared by this validation.
        assertNull(binding.dateLayout.error)
        assertEquals("Introduce un valor entre 20 y 300", binding.weightLayout.error)

        // Gives any request that a refused save might have started 200 ms of looper time before
        // checking that nothing was recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(HealthRoutes.weights.isEmpty())
    }
}
