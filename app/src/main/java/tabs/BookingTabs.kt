/*
 * Builds the two pages of the timetable booking screen as plain view lists: the timetable and the
 * member's own bookings. Each page extends SessionsTab. Its onCreateView builds a scroll view of
 * rows and the subclass adds one header row. Its onViewCreated shows the shared loading dialog,
 * runs load in the view's lifecycle scope, hides the dialog and calls show. The timetable keeps
 * the last loaded sessions and filter types, so it reapplies the filter chosen in
 * FilterCalendarTypesActivity without loading again. BookingTabSelectedListener moves the pager to
 * the chosen tab.
 */
package tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import api.ApiClient
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import com.zalnerix.timetablebooking.ui.activities.FilterCalendarTypesActivity
import dialogs.LoadingDialogFragment
import extensions.getParcelableCompat
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** A class of the timetable, or a booking of the member's. */
data class TimetableSession(val id: Int, val name: String, val date: String, val hour: String, val groupId: Int, val activityId: Int)

/** The groups and activities that the timetable can be filtered by. */
class CalendarTypes(val groups: ArrayList<CalendarBookingType> = arrayListOf(), val activities: ArrayList<ActivityFilterType> = arrayListOf())

/** A tab that loads its rows from the backend behind the shared loading dialog and lists them. */
abstract class SessionsTab : Fragment() {
    /**
     * The host must set this before the view is created, or no dialog is shown or hidden.
     */
    var notifyLoading: LoadingDialogFragment.LoadingDialogListener? = null
    /**
     * Resolved through Koin on first use.
     */
    protected val api: ApiClient by inject()
    protected lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The rows are filled later: the subclass header first, then the sessions.
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notifyLoading?.showLoading()
        // The scope is tied to the view's lifecycle, so a load still running when the view is
        // destroyed is cancelled and does not go on to show.
        viewLifecycleOwner.lifecycleScope.launch {
            load()
            notifyLoading?.hideLoading()
            show()
        }
    }

    /**
     * Fetches the tab's data into its own fields; it runs before show.
     */
    protected abstract suspend fun load()

    /**
     * Renders from the fields set by load, so it can run again without reloading.
     */
    protected abstract fun show()

    protected fun showSessions(sessions: List<TimetableSession>) {
        // Drops every row but the first, which is the header each subclass adds in onCreateView,
        // so repeated calls replace the list instead of adding to it.
        rows.removeViews(1, rows.childCount - 1)
        // Each session is one text line with its date, hour and name separated by spaces.
        sessions.forEach { rows.addView(TextView(requireContext()).apply { text = "${it.date} ${it.hour} ${it.name}" }) }
    }
}

/** The timetable's classes, of the action's day or of every day, filtered by the groups and activities chosen. */
class BookingCalendarFragment : SessionsTab() {
    /**
     * The host sets this before the load; its date, when present, limits the timetable to that
     * day.
     */
    var timetableBookingAction: TimetableBookingAction? = null
    private var sessions = listOf<TimetableSession>()
    private var types = CalendarTypes()
    /**
     * Starts empty, which lets every session through.
     */
    private var selection = FilterTypeSelected()
    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires; a result without a selection leaves the filter unchanged.
     */
    private val filter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableCompat("IDS_SELECTED_KEY", FilterTypeSelected::class.java)?.let { selection = it; show() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // The filter button becomes row 0, which showSessions keeps.
            rows.addView(Button(requireContext()).apply { setText(R.string.timetable_filter); setOnClickListener { openFilter() } })
        }

    override suspend fun load() {
        // With a date the path is "timetable?date=" followed by that date; without one it is just
        // "timetable".
        val day = timetableBookingAction?.date?.let { "?date=$it" }.orEmpty()
        // A failed request leaves an empty list, not the previous one.
        sessions = api.get("timetable$day", Array<TimetableSession>::class.java)?.toList().orEmpty()
        types = api.get("calendar-types", CalendarTypes::class.java) ?: CalendarTypes()
    }

    /**
     * With no group and no activity chosen, every session passes; otherwise a session passes if
     * its group or its activity is chosen, e.g. groups {3} with no activities keeps only sessions
     * whose groupId is 3.
     */
    override fun show() = showSessions(sessions.filter {
        selection.groupInSelected.isEmpty() && selection.activityIdSelected.isEmpty() ||
            it.groupId in selection.groupInSelected || it.activityId in selection.activityIdSelected
    })

    /**
     * Hands the picker the loaded types and the current selection, the selection under the same
     * key the result is read back with.
     */
    private fun openFilter() = filter.launch(
        Intent(requireContext(), FilterCalendarTypesActivity::class.java)
            .putParcelableArrayListExtra("GROUPS_LIST_KEY", types.groups)
            .putParcelableArrayListExtra("ACTIVITIES_LIST_KEY", types.activities)
            .putExtra("IDS_SELECTED_KEY", selection)
    )
}

/** The member's bookings. */
class BookingListFragment : SessionsTab() {
    private var bookings = listOf<TimetableSession>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // The title becomes row 0, which showSessions keeps.
            rows.addView(TextView(requireContext()).apply { setText(R.string.timetable_my_bookings) })
        }

    override suspend fun load() {
        // A failed request shows an empty list.
        bookings = api.get("bookings", Array<TimetableSession>::class.java)?.toList().orEmpty()
    }

    override fun show() = showSessions(bookings)
}

/** Shows the page of the tab chosen; the pager itself doesn't swipe. */
class BookingTabSelectedListener(private val fragment: Fragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Looks the pager up in the fragment's view on each selection; requireView throws if the
        // fragment has no view.
        ViewCompat.requireViewById<ViewPager2>(fragment.requireView(), R.id.viewPager).currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
