/*
 * The container view is set at once, and the NavHostFragment is created in a coroutine only after
 * loadConfig returns. A recreated activity skips both of those steps, because the fragment manager
 * restores the host itself.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.zalnerix.health.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import repositories.WeightRepository

/** Hosts nav_health, whose start is the manual weight entry, once the entry's settings are loaded. */
class ManualRegisterWeightActivity : BaseActivity() {
    private val repository: WeightRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id lets the transaction find the container and lets a restored host go back into it.
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host_health })
        // On recreation the restored host is kept; replacing it would drop its back stack.
        if (savedInstanceState != null) return
        lifecycleScope.launch {
            repository.loadConfig()
            val host = NavHostFragment.create(R.navigation.nav_health)
            // Making it the primary navigation fragment lets it handle the system back press.
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_health, host).setPrimaryNavigationFragment(host).commit()
        }
    }
}
