/*
 * Checks the camera path of SaveWorkoutSessionActivity. With the permission granted, the photo
 * button launches a capture for a result; the test writes 64 bytes to the file the photo URI
 * points to and answers RESULT_OK. The view model must then hold a base64 image, and the screen
 * must show Foto preparada, with the state's URI equal to the one handed to the camera.
 */
package com.zalnerix.workout.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import utils.LinkAndFileUtils

@RunWith(RobolectricTestRunner::class)
class SaveWorkoutSessionActivityTest {
    @get:Rule val compose = createAndroidComposeRule<SaveWorkoutSessionActivity>()

    @After fun tearDown() = stopKoin()

    @Test fun cameraPhotoIsCroppedAndEncoded() {
        val activity = compose.activity
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithText("Hacer una foto").performClick()
        // Idling the main looper lets the click start the camera intent before
        // nextStartedActivityForResult reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        val uri = activity.photoUri!!
        // The file is named by the URI's last segment inside the photo directory, so processing
        // has bytes to read when the result arrives.
        File(LinkAndFileUtils.getPhotoDirectory(activity), uri.lastPathSegment!!).writeBytes(ByteArray(64) { it.toByte() })
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(30_000) { activity.viewModel.value.imageBase64 != null }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Foto preparada").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(uri, activity.viewModel.value.uiState.imageUri)
    }
}
