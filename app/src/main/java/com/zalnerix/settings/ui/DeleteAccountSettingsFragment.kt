/*
 * Wires the back and delete rows to DeleteAccountClickListener by index, 0 and 1, and signs off
 * when the view model emits signedOut. The sign-off uses MainSettingsFragment.signOff, which
 * broadcasts the home's sign-off action and finishes the activity.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.Zaltalin.TgApp.R
import listeners.DeleteAccountClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.MainSettingsViewModel

/** Deletes the member's account, once they confirm it in the warning dialog. */
class DeleteAccountSettingsFragment : Fragment() {
    val viewModel: MainSettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_delete_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-null assertion makes a missing id in the layout crash when the view is created
        // rather than later.
        view.findViewById<View>(R.id.settings_back)!!.setOnClickListener(DeleteAccountClickListener(this, 0))
        view.findViewById<View>(R.id.delete_account)!!.setOnClickListener(DeleteAccountClickListener(this, 1))
        viewModel.signedOut.observe(viewLifecycleOwner) { MainSettingsFragment.signOff(this) }
    }
}
