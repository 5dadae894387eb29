/*
 * Lets the member take or pick a photo for a finished session. Each button stores the chosen
 * source in photoActions and asks for the matching permission first. The permission, camera,
 * gallery and crop results all reach one SaveWorkoutPhotoResultCallback, which gets request ids 0
 * to 3 to tell them apart and works with this activity's public fields. A ready note shows once
 * the view model's state holds an image URI.
 */
package com.zalnerix.workout.activities

import photo.PhotoSource
import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.workout.ui.SaveWorkoutPhotoResultCallback
import com.zalnerix.workout.R
import crop.CropPhotoContract
import session.SaveWorkoutSessionViewModel

/** Saving a finished session: its photo, from the camera or the gallery, cropped and encoded for the upload. */
class SaveWorkoutSessionActivity : ComponentActivity() {
    @JvmField val viewModel = ViewModelLazy(SaveWorkoutSessionViewModel::class, { viewModelStore }, { viewModelFactory { initializer { SaveWorkoutSessionViewModel(application) } } })
    @JvmField var photoActions: PhotoSource? = null
    @JvmField var photoUri: Uri? = null
    /**
     * Registering as a field makes this happen before the activity starts, which the result API
     * requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback(0))
    @JvmField val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), callback(1))
    @JvmField val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), callback(2))
    @JvmField val cropLauncher = registerForActivityResult(CropPhotoContract(), callback(3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column {
                Button({ pick(PhotoSource.TakePhotoAction, Manifest.permission.CAMERA) }) { Text(stringResource(R.string.workout_photo_camera)) }
                // From Android 13 (TIRAMISU) on, gallery images need READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                val media = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                Button({ pick(PhotoSource.PickPhotoAction, media) }) { Text(stringResource(R.string.workout_photo_gallery)) }
                if (viewModel.value.uiStateFlow.collectAsState().value.imageUri != null) Text(stringResource(R.string.workout_photo_ready))
            }
        }
    }

    /**
     * One callback class serves launchers with different result types, so it is cast to each
     * launcher's output type and must accept each of them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <O> callback(requestId: Int) = SaveWorkoutPhotoResultCallback(this, requestId) as ActivityResultCallback<O>

    /**
     * The source is stored before asking because the permission result arrives later, apart from
     * this call.
     */
    private fun pick(source: PhotoSource, permission: String) {
        photoActions = source
        permissionLauncher.launch(arrayOf(permission))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
