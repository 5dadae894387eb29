/*
 * Observes personalData and error with PersonalInformationObserver instances 0 and 1, tied to the
 * view lifecycle, then starts the load.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.PersonalInformationBinding
import listeners.PersonalInformationObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.PersonalInformationViewModel

/** The member's personal information, as the backend has it. */
class PersonalInformationSettingsFragment : Fragment() {
    /**
     * Set in onCreateView, and reading it earlier throws.
     */
    lateinit var binding: PersonalInformationBinding
    val viewModel: PersonalInformationViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PersonalInformationBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.personalData.observe(viewLifecycleOwner, PersonalInformationObserver(this, 0))
        viewModel.error.observe(viewLifecycleOwner, PersonalInformationObserver(this, 1))
        // load runs each time the view is recreated, after both observers are registered.
        viewModel.load()
    }
}
