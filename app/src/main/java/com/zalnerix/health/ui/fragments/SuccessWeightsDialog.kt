/*
 * Shows an alert with the saved weight, which it reads from the "weightLog" argument, and its OK
 * button finishes the activity that hosts the dialog.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalnerix.health.R
import extensions.toText
import models.WeightLog
import utils.getParcelableCompat

/** Tells that the weight was saved; closing it closes the weight entry. */
class SuccessWeightsDialog : DialogFragment() {
    /**
     * If the argument or its weight is missing, the message gets an empty weight text, and
     * requireArguments throws if no arguments were set at all.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setMessage(getString(R.string.weight_saved, requireArguments().getParcelableCompat("weightLog", WeightLog::class.java)?.weight?.toText().orEmpty()))
        .setPositiveButton(android.R.string.ok) { _, _ -> requireActivity().finish() }
        .create()
}
