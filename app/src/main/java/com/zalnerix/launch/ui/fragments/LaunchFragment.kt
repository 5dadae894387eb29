package com.zalnerix.launch.ui.fragments

import androidx.fragment.app.Fragment

/** The launch screen is not part of this app yet. */
class LaunchFragment : Fragment()
