package com.zalnerix.virtualclasses.ui.activity

import androidx.activity.ComponentActivity

/** The virtual classes are not part of this app yet. */
class VirtualClassesActivity : ComponentActivity()
