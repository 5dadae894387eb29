/*
 * Shows one booked video call as a vertical column built in code: a title with the booking's
 * schedule id and three buttons. Button clicks and the view model's two results go to shared
 * listener and callback classes, each told by an index which case it handles.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.navigation.ScheduledVideoCallClickListener
import app.chat.navigation.ScheduledVideoCallFragmentArgs
import app.chat.navigation.ScheduledVideoCallResultCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.ScheduledVideoCallViewModel

/** A booked video call: back, cancel it, or join it. */
class ScheduledVideoCallFragment : Fragment() {
    @JvmField var navController: NavController? = null
    val args by navArgs<ScheduledVideoCallFragmentArgs>()
    val viewModel by viewModel<ScheduledVideoCallViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        // A null schedule id leaves only the title text.
        addView(TextView(context).apply { text = "Videollamada programada ${args.bookingAction.idScheduleService.orEmpty()}" })
        // The listener gets the label's index: 0 for Volver, 1 for the cancel button, 2 for
        // Unirse.
        listOf("Volver", "Cancelar videollamada", "Unirse").forEachIndexed { variant, label ->
            addView(Button(context).apply { text = label; setOnClickListener(ScheduledVideoCallClickListener(this@ScheduledVideoCallFragment, variant)) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // Index 0 marks the cancel result and 1 the access data; both observers stop with the
        // view's lifecycle.
        viewModel.cancelResult.observe(viewLifecycleOwner, ScheduledVideoCallResultCallback(this, 0))
        viewModel.access.observe(viewLifecycleOwner, ScheduledVideoCallResultCallback(this, 1))
    }
}
