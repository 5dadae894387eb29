package com.zalnerix.center.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.zalnerix.center.R

class AccountSelectorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_account_selector, null, false)
        // A layout without the nav host container fails here with its resource name, before
        // anything is set as content.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_account_selector) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_account_selector)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as CoordinatorLayout)
        // The cast fails unless the fragment found under the container id is a NavHostFragment.
        // The account selector graph is then set with null as the start arguments.
        val host = supportFragmentManager
            .findFragmentById(R.id.nav_host_account_selector) as NavHostFragment
        val navController: NavController = host.navController
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.account_selector_nav),
            null
        )
    }
}
