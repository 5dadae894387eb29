/*
 * Lets the member search the exercise bank, check exercises and hand the checked ones back to the
 * caller. The view model, made with parameter 0, owns the search text and the listed exercises.
 * Typing goes to searchExercises, and the screen redraws from the state it emits. The checked set
 * lives only in the composition, and the add button returns it.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.workout.ExercisesBankViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import common.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The exercise bank to pick from: a search, the bank's exercises, and the picked ones handed back (ADD_EXERCISES_KEY). */
class ExercisesBankActivity : ComponentActivity() {
    private val viewModel: ExercisesBankViewModel by viewModel { parametersOf(0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val state = viewModel.state.collectAsState().value
                // remember keeps the picks across recompositions but not across the activity's
                // recreation.
                val picked = remember { mutableStateListOf<ExerciseBankItem>() }
                Column {
                    OutlinedTextField(state.search.orEmpty(), viewModel::searchExercises, label = { Text(stringResource(R.string.bank_search)) })
                    state.exercises.orEmpty().forEach { exercise ->
                        val toggle = { if (!picked.remove(exercise)) picked += exercise }
                        // The row and its checkbox share toggle: remove returns false for an
                        // exercise that is not picked, which is then added, so each tap flips it,
                        // judged by the items' equality.
                        Row(Modifier.clickable(onClick = toggle)) {
                            Checkbox(exercise in picked, { toggle() })
                            Text(exercise.name)
                        }
                    }
                    Button({
                        // The picks are copied into an ArrayList for the extra. The button is
                        // disabled while nothing is picked, so the returned list is never empty.
                        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ADD_EXERCISES_KEY", ArrayList(picked)))
                        finish()
                    }, enabled = picked.isNotEmpty()) { Text(stringResource(R.string.bank_add)) }
                }
            }
        }
    }
}
