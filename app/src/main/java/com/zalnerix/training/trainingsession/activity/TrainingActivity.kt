package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.Zaltalin.TgApp.R

/**
 * The training session's host. Of the session, this app holds the series screen of one exercise: nav_workout_details
 * opens on it with the intent's arguments (the exercise, or a past session's series). Without an exercise it stays empty.
 */
class TrainingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host_training })
        if (savedInstanceState != null || intent.extras?.containsKey("exercise") != true) return
        val host = NavHostFragment.create(R.navigation.nav_workout_details, intent.extras)
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_training, host).setPrimaryNavigationFragment(host).commit()
    }
}
