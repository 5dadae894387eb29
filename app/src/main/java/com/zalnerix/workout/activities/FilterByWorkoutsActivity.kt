/*
 * Shows the workout filter screen. The view model is first seeded from the optional FILTER_CONFIG
 * intent extra. The Compose content is then set and ApplyFilterTask is launched in viewModelScope
 * with the localized filter title. When the extra is absent, filterConfig and hasFilterSelected
 * keep the view model's own values.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import base.BaseActivity
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import workoutui.FilterContent
import workoutviewmodels.ApplyFilterTask
import workoutviewmodels.FilterViewModel

class FilterByWorkoutsActivity : BaseActivity() {

    val viewModel: FilterViewModel by viewModel()

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        val filterConfigArg: FilterConfigData? =
            IntentCompat.getParcelableExtra(intent, "FILTER_CONFIG", FilterConfigData::class.java)
        filterConfigArg?.let {
            viewModel.filterConfig = it
            // True only when the passed config already has at least one selected filter.
            viewModel.hasFilterSelected.set(it.filterSelected.isNotEmpty())
        }
        setContent(content = composableLambdaInstance(477334895, true, FilterContent(this, 1)) as @Composable () -> Unit)
        viewModel.viewModelScope.launch(
            block = ApplyFilterTask(viewModel, getString(R.string.workout_filter_title), null),
        )
    }
}
