/*
 * Lets the user log a weight entry by hand, along with optional height, IMC, fat percentage and
 * muscle mass, in metric or imperial units as the view model reports. onViewCreated sets the
 * unit-dependent labels, fills in today's date in the configured time zone, prefills height from
 * the stored measurement, wires the date picker and save button, and starts observing the view
 * model's state. validateAndSave checks every field against the WeightLimits ranges and sets or
 * clears each layout's error. Only when all checks pass does it convert the date to yyyy-MM-dd and
 * launch saveWeight. The resulting State comes back through stateObserver to changeState, which
 * shows the progress view and toasts, and on Success navigates through resultCallback.
 */
package com.zalnerix.health.ui.fragments

import callbacks.ResultCallback
import com.zalnerix.health.R
import databinding.ManualRegisterWeightBinding
import dialogs.MiAppDatePickerDialog
import extensions.formatDecimal
import extensions.round
import extensions.showToast
import extensions.toText
import models.WeightLog
import states.Error
import states.Loading
import states.State
import states.Success
import validation.WeightLimits
import validation.parseDecimal
import validation.parseFeetInches
import validation.parseHeightCm
import validation.parseWeight
import viewmodel.WeightViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class ManualRegisterWeightFragment : Fragment() {

    /**
     * Injected through Koin; it supplies the unit mode, formats, time zone, stored measurement and
     * the save state.
     */
    val viewModel: WeightViewModel by viewModel()
    lateinit var binding: ManualRegisterWeightBinding
    lateinit var navController: NavController
    /**
     * One observer instance is kept so that onDestroyView can remove the same reference that
     * onViewCreated registered.
     */
    val stateObserver = Observer<State>(::changeState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManualRegisterWeightBinding.inflate(layoutInflater)
        // The title and hint resources come from the configured unit labels and are set as binding
        // variables.
        binding.title = viewModel.config.unitLabels.titleRes()
        binding.hint = viewModel.config.unitLabels.hintRes()
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the registration made at the end of onViewCreated before the view is torn down.
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // resultCallback depends on this being set, because it navigates with navController on
        // success.
        navController = Navigation.findNavController(view)
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            resultCallback.onCancelClick()
        }
        binding.dateLayout.hint = String.format("%s %s", getString(R.string.date_label), "*")

        // Set unit labels
        val isImperial = viewModel.isImperial()
        // Imperial mode shows separate feet and inches fields, while metric mode shows one
        // centimetre field labelled with the configured unit text.
        if (isImperial) {
            binding.heightLayout.visibility = View.GONE
            binding.heightImperialContainer.visibility = View.VISIBLE
        } else {
            binding.heightLayout.visibility = View.VISIBLE
            binding.heightLayout.hint =
                getString(R.string.height_label, viewModel.config.formats.centimetersText)
            binding.heightImperialContainer.visibility = View.GONE
        }
        binding.weightLayout.hint =
            "${getString(R.string.weight_subject, viewModel.config.formats.kilogramsText)} *"
        binding.muscleLayout.hint =
            getString(R.string.muscle_mass_label, viewModel.config.formats.kilogramsText)
        binding.dateLabel.text = String.format("%s %s", "*", getString(R.string.field_required))

        val currentDateFormat = SimpleDateFormat(
            viewModel.config.formats.date,
            Locale.getDefault()
        )
        // The default date is formatted in the configured zone, the same zone validateAndSave uses
        // to compare it with today.
        currentDateFormat.timeZone = viewModel.config.timeZones.timeZoneByIana
        val currentDate = currentDateFormat.format(Calendar.getInstance().time)

        binding.dateField.setText(currentDate)
        binding.dateField.setOnClickListener {
            // The picker callback writes the chosen text into the field and recomputes whether
            // saving is allowed.
            MiAppDatePickerDialog.show(
                requireContext(),
                viewModel.config.formats.date,
                viewModel.config.timeZones.timeZoneByIana,
                decrementedDays = 0
            ) {
                binding.dateField.setText(it)
                updateSaveEnabled()
            }
        }

        // Only weight edits trigger this, because the date changes only through the picker
        // callback above.
        binding.etHealthWeightInformation.doAfterTextChanged {
            updateSaveEnabled()
        }

        // The stored height is treated as centimetres. For example, 180 cm becomes 180 / 2.54 ≈
        // 70.87, which rounds to 71 inches and fills the fields as 5 feet and 11 inches.
        if (viewModel.config.measurement().height > 0) {
            val isImperial = viewModel.isImperial()
            if (isImperial) {
                // Height in whole inches, split into the feet and inches fields
                val totalInches = (viewModel.config.measurement().height / 2.54).roundToInt()
                binding.etHealthHeightFeetInformation.setText("${totalInches / 12}")
                binding.etHealthHeightInchesInformation.setText("${totalInches % 12}")
            } else {
                // In metric mode the stored height is shown rounded to two decimals.
                val format = viewModel.config.measurement().height.round(2).toText()
                binding.etHeightInternacionalInformation.setText(format)
            }
        }
        binding.saveButton.setOnClickListener { validateAndSave() }
        // Bound to viewLifecycleOwner, so updates arrive only while the view is started.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    fun updateSaveEnabled() {
        // Only the date and the weight gate the save button, because every other field is
        // optional.
        val isEnabled = binding.dateField.text.toString().length > 0
                && binding.etHealthWeightInformation.text.toString().length > 0
        binding.saveButton.isEnabled = isEnabled
    }

    fun validateAndSave() {
        val inputDateStr = binding.dateField.text.toString()
        val dateFormat = SimpleDateFormat(viewModel.config.formats.date, Locale.getDefault())
        // Checked in the configured time zone, the one the default date was set in.
        dateFormat.timeZone = viewModel.config.timeZones.timeZoneByIana
        val isDateValid = try {
            // A date that parses to null throws at the !! and lands in the catch, which refuses
            // it.
            val providedDate = dateFormat.parse(inputDateStr)
            val providedTime = providedDate!!.time

            // The current time is formatted and parsed back, so both times keep only the fields
            // the configured format holds. With a day-level format, today compares equal and
            // passes, while tomorrow is larger and fails.
            val currentTime = dateFormat.parse(
                dateFormat.format(
                    Calendar.getInstance().time
                )
            )!!.time

            providedTime <= currentTime
        } catch (e: Exception) {
            // A date that can't be read is refused.
            false
        }
        binding.dateLayout.error = if (isDateValid) null else getString(R.string.invalid_date)

        val limitsWeight = WeightLimits.weight
        // The weight is parsed to kilograms using the unit mode, then checked against the kilogram
        // range.
        val weightInKg = parseWeight(binding.etHealthWeightInformation, viewModel.isImperial())
        val isWeightValid = weightInKg in limitsWeight

        // In imperial mode the kilogram bounds are shown in pounds. The lower bound gets 0.01
        // added before it is rounded to two decimals, and the upper bound is rounded to one. For
        // example, a 20 kg lower bound shows as 20 × 2.20462 + 0.01 = 44.1024, which becomes 44.1.
        binding.weightLayout.error = if (isWeightValid) null else
            getString(
                R.string.input_out_of_bound,
                if (viewModel.isImperial()) (limitsWeight.start * 2.20462 + 0.01).round(2).toText() else formatDecimal(1, limitsWeight.start).toText(),
                if (viewModel.isImperial()) (limitsWeight.endInclusive * 2.20462).round(1).toText() else formatDecimal(1, limitsWeight.endInclusive).toText()
            )

        val isHeightEmpty = if (viewModel.isImperial()) {
            // In imperial mode the height counts as empty only when both the feet and inches
            // fields are blank, so one filled field is enough to trigger validation.
            binding.etHealthHeightInchesInformation.text.toString().isEmpty() && binding.etHealthHeightFeetInformation.text.toString().isEmpty()
        } else {
            binding.etHeightInternacionalInformation.text.toString().isEmpty()
        }

        val isHeightValid = if (isHeightEmpty) {
            true  // Campo opcional y vacío, no se valida
        } else if (viewModel.isImperial()) {
            val limitsHeight = WeightLimits.height
            // Feet and inches are converted to centimetres so both modes check against the same
            // WeightLimits.height range.
            val heightInCm = parseFeetInches(binding.etHealthHeightFeetInformation, binding.etHealthHeightInchesInformation)
            heightInCm in limitsHeight
        } else {
            val limitsHeight = WeightLimits.height
            val heightInCm = parseHeightCm(binding.etHeightInternacionalInformation)
            heightInCm in limitsHeight
        }

        if (isHeightValid) {
            binding.heightFeetLayout.error = null
            binding.heightInchesLayout.error = null
            binding.heightLayout.error = null
        } else if (viewModel.isImperial()) {
            // In imperial mode only the inches layout shows an error, and it uses a general height
            // message rather than the bounds.
            binding.heightInchesLayout.error = getString(R.string.height_required)
        } else {
            binding.heightLayout.error = getString(
                R.string.input_out_of_bound,
                WeightLimits.height.first.toString(),
                WeightLimits.height.last.toString()
            )
        }

        // IMC, fat and muscle are optional, so an empty field passes and only filled fields are
        // range-checked.
        val isImcValid =
            if (binding.etHealthImcInformation.text.toString().isEmpty()) true else parseDecimal(binding.etHealthImcInformation) in WeightLimits.imc
        binding.imcLayout.error =
            if (isImcValid) null else getString(
                R.string.input_out_of_bound,
                formatDecimal(1, WeightLimits.imc.start).toText(),
                formatDecimal(1, WeightLimits.imc.endInclusive).toText()
            )

        val isGreaseValid =
            if (binding.etHealthPercentageGreaseInformation.text.toString().isEmpty()) true else parseDecimal(binding.etHealthPercentageGreaseInformation) in WeightLimits.grease
        binding.greaseLayout.error =
            if (isGreaseValid) null else getString(
                R.string.input_out_of_bound,
                formatDecimal(1, WeightLimits.grease.start).toText(),
                formatDecimal(1, WeightLimits.grease.endInclusive).toText()
            )

        val isMuscleValid =
            if (binding.etHealthMuscleMassInformation.text.toString().isEmpty()) true else parseWeight(binding.etHealthMuscleMassInformation, viewModel.isImperial()) in WeightLimits.muscle
        binding.muscleLayout.error =
            if (isMuscleValid) null else getString(
                R.string.input_out_of_bound,
                if (viewModel.isImperial()) (WeightLimits.muscle.start * 2.20462 + 0.01).round(2).toText() else formatDecimal(1, WeightLimits.muscle.start).toText(),
                if (viewModel.isImperial()) (WeightLimits.muscle.endInclusive * 2.20462).round(1).toText() else formatDecimal(1, WeightLimits.muscle.endInclusive).toText()
            )

        // Every check above runs before this test, so all invalid fields show their errors
        // together rather than one at a time.
        if (isDateValid && isWeightValid && isHeightValid && isImcValid && isGreaseValid && isMuscleValid) {
            binding.progressView.isVisible = true
            val inputDate = binding.dateField.text.toString()
            // Both formatters use the device default zone, so the day parsed here is written back
            // out as the same calendar day in yyyy-MM-dd form.
            val dateFormatt = SimpleDateFormat(
                viewModel.config.formats.date,
                Locale.getDefault()
            )
            val formatter = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
            val date = dateFormatt.parse(inputDate)!!
            val parsedDate = formatter.format(date)

            // Optional fields are parsed here even when empty, and whatever the parse helpers
            // return for blank input is sent to the view model.
            val height =
                if (viewModel.isImperial()) parseFeetInches(binding.etHealthHeightFeetInformation, binding.etHealthHeightInchesInformation) else parseHeightCm(binding.etHeightInternacionalInformation)
            val weight =
                parseWeight(binding.etHealthWeightInformation, viewModel.isImperial())
            val imc = parseDecimal(binding.etHealthImcInformation)
            val grease = parseDecimal(binding.etHealthPercentageGreaseInformation)
            val muscle =
                parseWeight(binding.etHealthMuscleMassInformation, viewModel.isImperial())

            // The save runs in the view model's scope, so it keeps going if this fragment's view
            // is destroyed before the save finishes.
            viewModel.viewModelScope.launch {
                viewModel.saveWeight(
                    weight = weight,
                    imc = imc,
                    grease = grease,
                    muscle = muscle,
                    height = height,
                    date = parsedDate
                )
            }
        }
    }

    private fun changeState(state: State?) {
        when (state) {
            is Loading -> {
                binding.progressView.isVisible = true
            }

            is Error -> {
                // An Error is expected to carry a non-null response. Connection failures get their
                // own message, and all other errors show the generic save error.
                if (state.response!!.isConnectionException) {
                    showToast(R.string.connection_error)
                } else {
                    try {
                        showToast(R.string.weight_save_error)
                    } catch (e: Exception) {
                        showToast(R.string.weight_save_error)
                    }
                }
                // The progress view is hidden only on error, so the form can be used again; on
                // Success the screen navigates away instead.
                binding.progressView.isVisible = false
            }

            is Success -> {
                // Navigation to the success dialog happens before the confirmation toast is shown.
                resultCallback.onSucessClick(state.data)
                showToast(R.string.weight_saved_toast)
            }

            else -> Unit
        }
    }

    /**
     * Shared by the toolbar back button and by changeState on success.
     */
    val resultCallback = object : ResultCallback() {
        override fun onSucessClick(currentWeight: WeightLog?) {
            // The saved WeightLog, which may be null, is passed as the navigation argument to the
            // success dialog.
            val resultIntent = ManualRegisterWeightFragmentDirections
                .actionManualRegisterWeightToSuccessWeightsDialog(currentWeight)
            navController.navigate(resultIntent)
        }

        // Back leaves the screen without saving, as system back does.
        override fun onCancelClick(): Boolean {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return true
        }
    }
}
