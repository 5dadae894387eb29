package com.zalnerix.training.trainingsession.activity

import androidx.activity.ComponentActivity

/** The training session is not part of this app yet. */
class TrainingActivity : ComponentActivity()
