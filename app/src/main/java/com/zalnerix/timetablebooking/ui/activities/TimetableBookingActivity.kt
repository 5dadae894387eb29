/*
 * Hosts the timetable booking navigation graph and forwards its launch argument to the main
 * booking destination. It inflates the layout, checks for the nav host container, and sets the
 * root as content. It then navigates from the graph's current destination with a bundle holding
 * the timetableBookingAction argument.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable
import navigation.TimetableBookingActivityArgs

class TimetableBookingActivity : BaseActivity() {

    private val args: TimetableBookingActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_timetable_booking, null, false)
        // Fails early with the missing view's resource name instead of failing later in the
        // fragment lookup.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentNavHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentNavHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root must be a CoordinatorLayout, or this cast throws.
        setContentView(view as CoordinatorLayout)
        val navHost = supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHost.navController
        val timetableArgs = args
        // Navigates only when the current destination offers the action
        if (navController.currentDestination?.getAction(R.id.action_to_mainTimetableBooking) != null) {
            val bundle = Bundle()
            val action = timetableArgs.timetableBookingAction
            // The type check decides whether the action goes in as Parcelable or Serializable. Its
            // key must match the argument name the destination reads through its own navArgs.
            if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                bundle.putParcelable("timetableBookingAction", action)
            } else if (Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                bundle.putSerializable("timetableBookingAction", action as Serializable?)
            }
            navController.navigate(R.id.action_to_mainTimetableBooking, bundle)
        }
    }
}
