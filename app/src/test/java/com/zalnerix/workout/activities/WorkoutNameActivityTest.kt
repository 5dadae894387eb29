/*
 * Opens WorkoutNameActivity with the compose.open helper, with or without a starting name under
 * NAME_KEY, and checks the dialog's title, whether Guardar is enabled and the result it sets. A
 * given name shows Cambiar nombre as the title; with no name the dialog shows Nuevo entrenamiento.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutNameActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    @Test fun aNameIsSavedOnlyWhenItIsNotBlank() {
        val activity = compose.open<WorkoutNameActivity> { putExtra(WorkoutNameActivity.NAME_KEY, "Pierna") }
        compose.onNodeWithText("Cambiar nombre").assertExists()
        compose.onNodeWithText("Pierna").performTextReplacement("  ")
        // A name made only of spaces counts as blank, so Guardar is disabled.
        compose.onNodeWithText("Guardar").assertIsNotEnabled()
        // The field is found again by its current text, which is now the two spaces just typed.
        compose.onNodeWithText("  ").performTextReplacement("Pierna y glúteo")
        compose.onNodeWithText("Guardar").assertIsEnabled().performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries the new name under the same NAME_KEY used for the input.
        assertEquals("Pierna y glúteo", shadowOf(activity).resultIntent.getStringExtra(WorkoutNameActivity.NAME_KEY))
    }

    @Test fun aNewWorkoutAsksForItsNameAndDismissGivesNone() {
        val activity = compose.open<WorkoutNameActivity>()
        compose.onNodeWithText("Nuevo entrenamiento").assertExists()
        compose.onNodeWithText("Cancelar").performClick()
        // Cancelar finishes the activity with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
