/*
 * Gives each settings row a MainSettingsClickListener whose index is that row's position in rows.
 * navController is set in onViewCreated, so it cannot be read before the view exists. A signedOut
 * event from the view model runs signOff, which broadcasts the home's sign-off action and finishes
 * the settings activity.
 */
package com.zalnerix.settings.ui

import androidx.navigation.NavController
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.Zaltalin.TgApp.R
import databinding.MainSettingsBinding
import listeners.MainSettingsClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.MainSettingsViewModel

/** The main settings screen: each row runs MainSettingsClickListener with its index. */
class MainSettingsFragment : Fragment() {
    lateinit var binding: MainSettingsBinding
    lateinit var navController: NavController
    val viewModel: MainSettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainSettingsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        // Indices follow list order: settings_back gets 0, settings_password gets 1, and
        // settings_change_data, the 18th entry, gets 17. Inserting a row shifts every later index.
        rows.forEachIndexed { index, id -> view.findViewById<View>(id)!!.setOnClickListener(MainSettingsClickListener(this, index)) }
        viewModel.signedOut.observe(viewLifecycleOwner) { signOff(this) }
    }

    companion object {
        /** The rows in the listener's index order; the last one is its default, change data. */
        private val rows = listOf(
            R.id.settings_back, R.id.settings_password, R.id.settings_warnings, R.id.settings_faq, R.id.settings_logout,
            R.id.settings_personal_data, R.id.settings_units, R.id.settings_units_weight, R.id.settings_fitness_sync,
            R.id.settings_notification_notices, R.id.settings_delete_account, R.id.settings_privacy, R.id.settings_release_notes,
            R.id.settings_data_download, R.id.settings_connection, R.id.settings_center_data, R.id.settings_cookies, R.id.settings_change_data,
        )

        /** Once the session is gone: the home closes (SIGN_OFF) and so do the settings. */
        fun signOff(fragment: Fragment) {
            // This action string is HomeActivity's ACTION_PREFIX plus SIGN_OFF, one of the actions
            // its receiver listens for.
            fragment.requireContext().sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
            // requireContext and requireActivity throw if the fragment is no longer attached.
            fragment.requireActivity().finish()
        }
    }
}
