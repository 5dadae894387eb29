/*
 * Runs the timetable booking activity under Robolectric against a stub backend. open starts the
 * backend, fetches settings through the SettingsRepository from Koin, launches the activity with a
 * TimetableBookingAction, and waits until the calendar tab lists classes and no loading dialog
 * remains. The getters walk from the activity to the nav host, then to its primary fragment
 * holding the tabs, then to its TabLayout and ViewPager2, and they are resolved again on every
 * read. calendar turns the first child ViewGroup of the booking calendar fragment into row texts.
 * tearDown puts back the stub's settings, which one test edits, then closes the controller and
 * stops Koin.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment
import testing.waitUntil
import extensions.getParcelableArrayListCompat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import repositories.SettingsRepository
import stubs.backend.BackendServer
import tabs.BookingCalendarFragment

/** The timetable booking, opened by its intent once the home has fetched the centre's settings. */
@RunWith(RobolectricTestRunner::class)
class TimetableBookingActivityTest {
    /**
     * Captured when the test instance is built, so tearDown can restore it after a test replaces
     * BackendServer.settings.
     */
    private val defaultSettings = BackendServer.settings
    private lateinit var controller: ActivityController<TimetableBookingActivity>
    /**
     * These are getters and not cached values, so each assertion sees the fragments and views as
     * they are at that moment.
     */
    private val activity get() = controller.get()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
    private val tabs get() = host.childFragmentManager.primaryNavigationFragment as MainTimetableBookingFragment
    private val tabLayout get() = tabs.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
    private val pager get() = tabs.requireView().findViewById<ViewPager2>(R.id.viewPager)!!

    @After
    fun tearDown() {
        BackendServer.settings = defaultSettings
        controller.close()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    private fun open(date: String? = null) {
        BackendServer.start()
        // runBlocking makes the settings fetch finish before the activity is created.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetch() }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimetableBookingActivity::class.java)
            .putExtra("timetableBookingAction", TimetableBookingAction(date))
        controller = Robolectric.buildActivity(TimetableBookingActivity::class.java, intent).setup()
        // More than one row is needed because the first row is always "Filtrar". The loading
        // dialog must also be gone, so the wait covers both the data and the end of loading.
        waitUntil { calendar().size > 1 && tabs.parentFragmentManager.findFragmentByTag("DialogLoadingMessage") == null }
    }

    /**
     * single() throws if the tab container holds no BookingCalendarFragment or holds more than
     * one.
     */
    private fun calendarFragment() = tabs.childFragmentManager.fragments.filterIsInstance<BookingCalendarFragment>().single()

    private fun rows() = (calendarFragment().requireView() as ViewGroup).getChildAt(0) as ViewGroup

    /**
     * Returns an empty list while the view is not ready or a child is not a TextView, so waitUntil
     * keeps polling instead of failing.
     */
    private fun calendar() = runCatching { rows().children.map { (it as TextView).text.toString() }.toList() }.getOrDefault(emptyList())

    @Test
    fun bookingTabsShowTheDaysClassesAndBackLeaves() {
        open("2026-03-02")
        assertEquals(R.id.mainTimetableBookingFragment, host.navController.currentDestination?.id)
        // The "Filtrar" row comes first, then one row per class on the requested date, each row
        // showing date, time and name.
        assertEquals(listOf("Filtrar", "2026-03-02 09:00 Yoga", "2026-03-02 18:00 Spinning"), calendar())
        assertEquals(2, pager.adapter!!.itemCount)
        // Swiping is turned off, so the pages change only when a tab is selected, as is done
        // below.
        assertFalse(pager.isUserInputEnabled)
        assertEquals(View.VISIBLE, tabLayout.getTabAt(1)!!.view.visibility)

        tabLayout.selectTab(tabLayout.getTabAt(1))
        ShadowLooper.idleMainLooper()
        assertEquals(1, pager.currentItem)

        activity.findViewById<Button>(R.id.btnBack)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutBookingPermissionOnlyTheCalendarTabShows() {
        // The replacement edits the raw settings text, so it only takes effect if the stub holds
        // exactly "\"canBook\": true" with that spacing.
        BackendServer.settings = defaultSettings.replace("\"canBook\": true", "\"canBook\": false")
        open()
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, tabLayout.getTabAt(1)!!.view.visibility)
        // Without a date, the calendar still shows four rows, and "Filtrar" is one of them.
        assertEquals(4, calendar().size)
    }

    @Test
    fun calendarFilterNarrowsTheClasses() {
        open()
        // Row 0 is the "Filtrar" row, and clicking it starts the filter activity for a result.
        rows().getChildAt(0).performClick()
        val filter = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FilterCalendarTypesActivity::class.java.name, filter.intent.component?.className)
        // Both groups that the backend knows about are passed to the filter.
        assertEquals(2, filter.intent.getParcelableArrayListCompat("GROUPS_LIST_KEY", CalendarBookingType::class.java)!!.size)

        // Feeds back a result as if the filter had closed with only group 2 chosen.
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, Intent().putExtra("IDS_SELECTED_KEY", FilterTypeSelected(arrayListOf(2))))
        ShadowLooper.idleMainLooper()
        // Only Spinning is left, so the chosen group id is applied to the class list.
        assertEquals(listOf("Filtrar", "2026-03-02 18:00 Spinning"), calendar())
    }
}
