/*
 * Hosts the personal data form in a ComposeView, with one flag for each picker that the form sets.
 * Effects open a native dialog when a flag asks for a picker, and pass the choice to the view
 * model. Dismissing a dialog resets its flag so the picker can open again. The form's done
 * callback pops this screen off the back stack.
 */
package com.zalnerix.settings.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.profile.PersonalDataViewModel
import app.profile.personaldata.PersonalDataFormContent
import com.Zaltalin.TgApp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Change my data: the personal data form, with its birth date and phone prefix pickers; saving goes back. */
class PersonalDataSettingsFragment : Fragment() {
    val viewModel: PersonalDataViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // Starts false, and the date dialog opens only while this is true.
            val datePickerVisible = remember { mutableStateOf(false) }
            // Works in the opposite sense to the date flag: the prefix list opens when this
            // becomes false.
            val countryPickerHidden = remember { mutableStateOf(true) }
            PersonalDataFormContent(
                PaddingValues(), viewModel, viewModel.uiState.collectAsState(), datePickerVisible, countryPickerHidden,
                remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
            ) { findNavController().popBackStack() }
            LaunchedEffect(datePickerVisible.value) {
                // DatePickerDialog months are zero-based, so picking 5 March 1990 gives month 2,
                // which is formatted as "1990-03-05". The dialog opens on 1 January 1990.
                if (datePickerVisible.value) DatePickerDialog(context, { _, year, month, day ->
                    viewModel.onBirthDateSelected("%04d-%02d-%02d".format(year, month + 1, day))
                }, 1990, 0, 1).apply { setOnDismissListener { datePickerVisible.value = false } }.show()
            }
            LaunchedEffect(countryPickerHidden.value) {
                // The array is read on each run of the effect, and the clicked index i picks its
                // entry from the same array.
                val prefixes = resources.getStringArray(R.array.phone_prefixes)
                if (!countryPickerHidden.value) AlertDialog.Builder(context).setItems(prefixes) { _, i -> viewModel.onPhoneCodeSelected(prefixes[i]) }
                    .setOnDismissListener { countryPickerHidden.value = true }.show()
            }
        }
    }
}
