package com.zalnerix.facerecognition.ui.activities

import androidx.activity.ComponentActivity

/** The face recognition screen is not part of this app yet. */
class FaceRecognitionActivity : ComponentActivity()
