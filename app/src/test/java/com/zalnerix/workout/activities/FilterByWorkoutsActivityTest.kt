/*
 * Opens FilterByWorkoutsActivity with a FilterConfigData whose selection holds 2 and checks the
 * result it sends back. BackendServer is started before each test. open waits until the view model
 * has loaded its filters and Compose has settled, so clicks find the options. One test adds an
 * option and applies it; the other clears the selection and cancels.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class FilterByWorkoutsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun startBackend() = BackendServer.start()

    @After fun tearDown() = stopKoin()

    /**
     * The config travels in the FILTER_CONFIG extra, the same key the result intent is read from.
     */
    private fun open() = compose.open<FilterByWorkoutsActivity> { putExtra("FILTER_CONFIG", FilterConfigData(listOf(2))) }.also { activity ->
        waitFor { activity.viewModel.filters.value.isNotEmpty() }
        compose.waitForIdle()
    }

    @Test fun theFilterStartsFromItsConfigAndAppliesTheOptionsChosen() {
        val activity = open()
        // hasFilterSelected is already true on opening because the config carries a selection.
        assertTrue(activity.viewModel.hasFilterSelected.get())
        compose.onNodeWithText("Objetivos").assertExists()
        compose.onNodeWithText("Fuerza").performClick()
        compose.onNodeWithText("Aplicar").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Chosen options are added after those from the config: 2 came in and Fuerza adds 1,
        // giving [2, 1].
        assertEquals(listOf(2, 1), IntentCompat.getParcelableExtra(shadowOf(activity).resultIntent, "FILTER_CONFIG", FilterConfigData::class.java)!!.filterSelected)
    }

    @Test fun clearLeavesNothingToApplyAndCancelClosesWithoutAResult() {
        val activity = open()
        compose.onNodeWithText("Limpiar").performClick()
        compose.onNodeWithText("Aplicar").assertIsNotEnabled()
        // After Limpiar nothing is selected, so both Aplicar and Limpiar itself are disabled.
        compose.onNodeWithText("Limpiar").assertIsNotEnabled()
        compose.onNodeWithText("Cancelar").performClick()
        // Cancelar sets RESULT_CANCELED and finishes the activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
