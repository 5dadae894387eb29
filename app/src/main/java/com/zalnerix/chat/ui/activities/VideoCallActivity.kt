/*
 * Hosts a video call. onCreate sets the nav_video_call graph with a start screen chosen from the
 * navArgs, then asks for camera and microphone access. If either permission is refused, a toast is
 * shown and the call screens are left for nav_callResultFragment. navController is assigned in
 * onCreate before the request is launched, so the result callback can use it.
 */
package com.zalnerix.chat.ui.activities

import android.Manifest
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.zalnerix.chat.R
import databinding.ActivityVideoCallBinding
import navargs.VideoCallArgs
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean

class VideoCallActivity : BaseActivity() {

    private val viewModel by navArgs<VideoCallArgs>()

    private val videoCallPreferences: SharedPreferences by inject()
    private val requiredPermissions =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    private val resumeRequested = AtomicBoolean(false)
    /**
     * Registration happens while the activity is being constructed, which the Activity Result API
     * requires. A permission that is missing from the result map counts as granted here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { data ->
            val hasNoPermission =
                data.entries.any { Manifest.permission.CAMERA == it.key && !it.value } ||
                    data.entries.any { Manifest.permission.RECORD_AUDIO == it.key && !it.value }

            if (hasNoPermission) {
                Toast.makeText(
                    this,
                    "Por favor, habilita los permisos de la camara y audio",
                    Toast.LENGTH_SHORT
                ).show()
                // Jumps to the call result screen instead of finishing, so the user leaves through
                // that screen.
                navController.navigate(R.id.nav_callResultFragment)
            }
        }
    lateinit var navController: NavHostController

    /**
     * Because super is not called, system back neither pops the call screens nor closes the
     * activity.
     */
    override fun onBackPressed() {
// Necesitamos cancelar este método
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost =
            supportFragmentManager.findFragmentById(binding.frgContainer.id) as NavHostFragment
        navController = navHost.navController as NavHostController
        // The call screens read the room from their start arguments; isOneToOne picks the screen.
        navController.setGraph(navController.navInflater.inflate(R.navigation.nav_video_call).apply {
            setStartDestination(if (viewModel.isOneToOne) R.id.videoCallFragment else R.id.videoCallGroupFragment)
        }, bundleOf("roomToken" to viewModel.roomToken, "roomId" to viewModel.roomId))

        // Runs on every onCreate, so the request is made again after the activity is recreated.
        permissionLauncher.launch(requiredPermissions)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the launch, so each request made through the flag triggers
        // exactly one new permission prompt.
        if (resumeRequested.get()) {
            resumeRequested.set(false)
            permissionLauncher.launch(requiredPermissions)
        }
    }
}
