package com.zalnerix.login.fragment

import androidx.fragment.app.Fragment

/** The login screens are not part of this app yet. */
class ConfigVerifyAccess2faFragment : Fragment()

class RecoverDataAccessFragment : Fragment()

class TermsConditionsFragment : Fragment()
