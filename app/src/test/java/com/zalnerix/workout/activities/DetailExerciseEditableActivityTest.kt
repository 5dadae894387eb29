/*
 * Opens DetailExerciseEditableActivity with the exercise Remo, which has two series with values
 * 12.0 and 10.0. It then drives its dialogs by text and test tag and reads viewModel.exercise and
 * the result intent. One test changes intensity, effort and volume in the series dialog and checks
 * that both rows pick up the change. The other builds series from the sport form, swaps the
 * exercise through the bank, and saves. Fields inside the dialogs are reached with
 * performScrollTo, which brings each node into view before it is clicked.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.IntentCompat
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailExerciseEditableActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    private fun open() = compose.open<DetailExerciseEditableActivity> {
        // Each series becomes a row such as "Serie 1: 12 Repeticiones · Peso · esfuerzo 0",
        // combining its number, value, volume type, intensity type and effort.
        putExtra(DetailExerciseEditableActivity.EXERCISE_KEY, WorkoutExerciseItem(7, "Remo", series = listOf(WorkoutSeries(1, 12.0), WorkoutSeries(2, 10.0))))
    }

    @Test fun theSeriesDialogSendsTheTypesPickedFromItsListsAndOptions() {
        val activity = open()
        // Clicking a series row opens the series dialog for it.
        compose.onNodeWithText("Serie 1: 12 Repeticiones · Peso · esfuerzo 0").performClick()
        compose.onNodeWithTag("Intensidad").performScrollTo().performClick()
        compose.onNodeWithText("Porcentaje").performClick()
        // The chosen option appears on the dropdown followed by "▾".
        compose.onNodeWithText("Porcentaje ▾").assertExists()
        compose.onNodeWithTag("Esfuerzo").performScrollTo().performClick()
        compose.onNodeWithText("3").performClick()
        compose.onNodeWithTag("Volumen?").performScrollTo().performClick()
        compose.onNodeWithText("Aceptar").performScrollTo().performClick()

        // Series 2 now reads Porcentaje and effort 3 as well, although series 1 was the one
        // edited.
        compose.onNodeWithText("Serie 2: 10 Repeticiones · Porcentaje · esfuerzo 3").assertExists()
        // distinct() leaving a single value shows every series has the same intensity type.
        assertEquals(listOf(WorkoutIntensityType.PERCENTAGE), activity.viewModel.exercise.series.map { it.intensityType }.distinct())
        assertEquals(listOf(WorkoutVolumenType.REPETITIONS), activity.viewModel.exercise.series.map { it.volumenType }.distinct())
    }

    @Test fun theSportFormMakesTheSeriesAndTheEditedExerciseGoesBack() {
        val activity = open()
        // Opens the form that builds distance series.
        compose.onNodeWithText("Series de distancia").performClick()
        compose.onNodeWithTag("Formato").performScrollTo().performClick()
        compose.onNodeWithText("KILOMETERS").performClick()
        compose.onNodeWithText("KILOMETERS ▾").assertExists()
        compose.onNodeWithTag("Rondas").performTextReplacement("")
        // With the rounds field empty, Aceptar is disabled.
        compose.onNodeWithText("Aceptar").performScrollTo().assertIsNotEnabled()
        compose.onNodeWithTag("Rondas").performTextReplacement("3")
        // "1:30" is taken as 90 seconds, and with 3 rounds the form makes three series of value
        // 90.
        compose.onNodeWithTag("Duración (s)").performTextReplacement("1:30")
        compose.onNodeWithText("Aceptar").performScrollTo().performClick()
        // The row is numbered 3, with value 90 and volume type Kilómetros.
        compose.onNodeWithText("Serie 3: 90 Kilómetros · Peso · esfuerzo 0").assertExists()

        compose.onNodeWithText("Cambiar ejercicio").performScrollTo().performClick()
        // The bank pick replaces the exercise's id and name.
        val bank = compose.answer(activity, data = Intent().putParcelableArrayListExtra("ADD_EXERCISES_KEY", arrayListOf(ExerciseBankItem(3, "Remo con barra"))))
        assertEquals(ExercisesBankActivity::class.java.name, bank.component!!.className)
        compose.onNodeWithText("Guardar").performScrollTo().performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = IntentCompat.getParcelableExtra(shadowOf(activity).resultIntent, DetailExerciseEditableActivity.EXERCISE_SELECTED_KEY, WorkoutExerciseItem::class.java)!!
        assertEquals(3 to "Remo con barra", saved.idExercise to saved.name)
        // The saved exercise keeps the three series of 90.0 from the sport form, not the two
        // original ones.
        assertEquals(listOf(90.0, 90.0, 90.0), saved.series.map { it.volumenValue })
    }
}
