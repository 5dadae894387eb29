package com.zalnerix.inductionassistant.ui.activities

import androidx.activity.ComponentActivity

/** Opened with "inductionConfigData"; the induction assistant is not part of this app yet. */
class InductionAssistantActivity : ComponentActivity()
