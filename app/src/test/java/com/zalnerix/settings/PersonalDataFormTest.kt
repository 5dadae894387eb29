/*
 * Opens SettingsActivity under a Compose test rule, taps the change-data row and drives the
 * personal data form by its field labels, then checks what AccountRoutes holds after saving. The
 * backend is started and AccountRoutes reset in init, which runs before the rule launches the
 * activity, so each test loads a fresh member. await polls in real time because BackendServer
 * answers on its own thread. type() scrolls each field into view before replacing its text.
 */
package com.zalnerix.settings

import android.view.View
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.R
import com.zalnerix.settings.R as SettingsR
import com.zalnerix.settings.ui.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.AccountRoutes
import stubs.backend.BackendServer

/** Change my data: the personal data form, opened from the settings' last row, saving to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataFormTest {
    init {
        BackendServer.start()
        AccountRoutes.reset()
    }

    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun openForm() {
        // The settings row is a classic View, so it is clicked on the UI thread. The form is
        // Compose, and it counts as loaded once the member's name appears in it.
        rule.runOnUiThread { rule.activity.findViewById<View>(R.id.settings_change_data)!!.performClick() }
        rule.await { rule.onAllNodesWithText("Lucía").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun type(label: String, text: String) = rule.onNodeWithText(label).performScrollTo().performTextReplacement(text)

    private fun fillPasswords(password: String, repeat: String = password) {
        type("*Contraseña", password)
        type("*Repetir contraseña", repeat)
    }

    private fun save() = rule.onNodeWithText("Guardar").performScrollTo().performClick()

    @Test
    fun savedDataReachesTheBackendAndGoesBack() {
        openForm()
        rule.onNodeWithText("17/05/1990").assertExists()
        rule.onNodeWithText("+34 - España").assertExists()
        type("Nombre", "Lucía María")
        // "corto" has five characters, under the minimum of eight, so the length error shows and
        // Guardar stays disabled.
        fillPasswords("corto")
        rule.onNodeWithText("La contraseña debe tener al menos 8 caracteres").assertExists()
        rule.onNodeWithText("Guardar").assertIsNotEnabled()
        // Two passwords that are each long enough but differ trigger the mismatch error instead.
        fillPasswords("secreto123", "secreto124")
        rule.onNodeWithText("Las contraseñas no coinciden").assertExists()
        fillPasswords("secreto123")
        save()
        val navController = (rule.activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        // After saving, the activity returns to mainSettings once the backend has answered.
        rule.await { navController.currentDestination?.id == SettingsR.id.mainSettings }
        assertEquals("Lucía María", AccountRoutes.member!!.get("name").asString)
        // The password typed in the form does not appear on the member record that AccountRoutes
        // keeps.
        assertFalse(AccountRoutes.member!!.has("password"))
    }

    @Test
    fun anEmailAnotherMemberHasIsRefused() {
        openForm()
        // This address already belongs to another member in AccountRoutes, so the save is refused.
        type("*Correo electrónico", "ana@example.com")
        fillPasswords("secreto123")
        save()
        rule.await { rule.onAllNodesWithText("Este correo electrónico ya está registrado").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("lucia@example.com", AccountRoutes.member!!.get("email").asString)
        // After the refusal, Guardar is disabled again.
        rule.onNodeWithText("Guardar").assertIsNotEnabled()
    }
}
