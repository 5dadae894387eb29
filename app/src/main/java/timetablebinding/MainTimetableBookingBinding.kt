/*
 * Wraps the inflated timetable booking layout and looks up the toolbar, tabs and pager once, at
 * construction; requireViewById throws if an id is missing from the layout.
 */
package timetablebinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import databinding.ToolbarBinding

/** View binding of fragment_main_timetable_booking; [setMainColor] paints the toolbar and the tab indicator. */
class MainTimetableBookingBinding(val root: View) {
    val toolbar = ToolbarBinding(ViewCompat.requireViewById(root, R.id.btnBack))
    val tabLayout: TabLayout = ViewCompat.requireViewById(root, R.id.tabLayout)
    val viewPager: ViewPager2 = ViewCompat.requireViewById(root, R.id.viewPager)

    fun setMainColor(color: Int) {
        // The toolbar view is looked up again on each call.
        ViewCompat.requireViewById<View>(root, R.id.timetableToolbar).setBackgroundColor(color)
        tabLayout.setSelectedTabIndicatorColor(color)
    }

    companion object {
        /**
         * Inflated with no parent, so the caller must add root to a container itself.
         */
        fun inflate(inflater: LayoutInflater) =
            MainTimetableBookingBinding(inflater.inflate(R.layout.fragment_main_timetable_booking, null, false))
    }
}
