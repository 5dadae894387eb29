/*
 * Hosts the scheduled video call flow. It finds the NavHostFragment in frgContainer and sets
 * nav_scheduled_video_call as its graph, passing bookingAction from the navArgs held in viewModel
 * as the single start argument under the same key.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.zalnerix.chat.R
import databinding.ActivityScheduledVideoCallBinding
import navargs.ScheduledVideoCallArgs

class ScheduledVideoCallActivity : BaseActivity() {

    private val viewModel by navArgs<ScheduledVideoCallArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityScheduledVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost =
            supportFragmentManager.findFragmentById(binding.frgContainer.id) as NavHostFragment
        navHost.navController.setGraph(
            R.navigation.nav_scheduled_video_call,
            bundleOf("bookingAction" to viewModel.bookingAction)
        )
    }
}
