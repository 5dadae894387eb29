/*
 * Puts a NavHostFragment for settings_nav into the content view and makes it the primary
 * navigation fragment, so back presses go to its stack.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.zalnerix.settings.R

/** Hosts the settings graph, whose start is the main settings screen. */
class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the host by itself, so committing here again
        // would add a second host.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.settings_nav)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commit()
        }
    }
}
