/*
 * Observes the view model's loaded and error data with NotificationNoticesObserver instances 0 and
 * 1, then asks the view model to load.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.NotificationNoticesBinding
import listeners.NotificationNoticesObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.NotificationNoticesViewModel

/** The centre's notification notices: loads them, then hides the progress, or tells why it couldn't. */
class NotificationNoticesSettingsFragment : Fragment() {
    lateinit var binding: NotificationNoticesBinding
    val viewModel: NotificationNoticesViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationNoticesBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers follow viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.loaded.observe(viewLifecycleOwner, NotificationNoticesObserver(this, 0))
        viewModel.error.observe(viewLifecycleOwner, NotificationNoticesObserver(this, 1))
        // This runs on every onViewCreated, so returning to this screen loads the notices again.
        viewModel.load()
    }
}
