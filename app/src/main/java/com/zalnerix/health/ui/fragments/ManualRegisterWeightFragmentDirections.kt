/*
 * Builds the navigation action that leads from manual weight entry to the success dialog, with the
 * logged weight as its argument.
 */
package com.zalnerix.health.ui.fragments

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zalnerix.health.R
import models.WeightLog

/** The nav_health actions that leave the manual weight entry. */
object ManualRegisterWeightFragmentDirections {
    /**
     * Each call returns a new NavDirections object, and a null weightLog is still stored under the
     * "weightLog" key.
     */
    fun actionManualRegisterWeightToSuccessWeightsDialog(weightLog: WeightLog?): NavDirections = object : NavDirections {
        override val actionId = R.id.action_manualRegisterWeight_to_successWeightsDialog
        override val arguments = bundleOf("weightLog" to weightLog)
    }
}
