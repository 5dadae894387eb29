package com.zalnerix.profile.ui.fragments

import androidx.fragment.app.Fragment

/** The fitness-app connection screen is not part of this app yet. */
class AppFitFragment : Fragment()
