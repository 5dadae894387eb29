package com.zalnerix.settings.ui

import androidx.fragment.app.Fragment

/** The biometric data screen is not part of this app yet. */
class BiometricDataManagementFragment : Fragment()

/** The corporate invitation screen is not part of this app yet. */
class UserInvitedCorporateFragment : Fragment()
