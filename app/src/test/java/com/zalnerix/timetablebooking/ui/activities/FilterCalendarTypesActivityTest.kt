/*
 * Drives the calendar-type filter under Robolectric by building it from an intent that carries the
 * group list, the activity list and the current selection, then reading its Compose semantics tree
 * and the result it sets. open stores the controller in a lateinit field, and tearDown closes that
 * controller, idles the main looper and stops Koin, so every test must call open at least once.
 * ticks reads the toggle state of each checkable node in tree order, and returned reads the
 * FilterTypeSelected extra from the activity's result intent.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState.Off
import androidx.compose.ui.state.ToggleableState.On
import androidx.test.core.app.ApplicationProvider
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import testing.clickText
import testing.composeTexts
import testing.nodes
import extensions.getParcelableCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The calendar-type filter, opened by its intent as the calendar tab opens it. */
@RunWith(RobolectricTestRunner::class)
class FilterCalendarTypesActivityTest {
    /**
     * Reassigned by each open; tearDown closes only the controller set last, so a test that opens
     * the filter twice must close the first one itself.
     */
    private lateinit var controller: ActivityController<FilterCalendarTypesActivity>

    @After
    fun tearDown() {
        controller.close()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    private fun open(groups: List<CalendarBookingType>, activities: List<ActivityFilterType>, selected: FilterTypeSelected): FilterCalendarTypesActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FilterCalendarTypesActivity::class.java)
            .putParcelableArrayListExtra("GROUPS_LIST_KEY", ArrayList(groups))
            .putParcelableArrayListExtra("ACTIVITIES_LIST_KEY", ArrayList(activities))
            .putExtra("IDS_SELECTED_KEY", selected)
        controller = Robolectric.buildActivity(FilterCalendarTypesActivity::class.java, intent).setup()
        // Idling lets composition and posted work settle, so the returned activity already shows
        // its lists or has already finished.
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    /**
     * Nodes without a ToggleableState are dropped, so the list holds only the checkable rows, in
     * the order they sit in the tree.
     */
    private fun Activity.ticks() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    private fun Activity.returned() = shadowOf(this).resultIntent.getParcelableCompat("IDS_SELECTED_KEY", FilterTypeSelected::class.java)
    @Test
    fun emptyListsCloseTheFilter() {
        // With both lists empty, the activity is already finishing when setup returns.
        assertTrue(open(emptyList(), emptyList(), FilterTypeSelected()).isFinishing)
    }

    @Test
    fun chosenTypesAreReturnedAndClearReturnsNone() {
        val groups = listOf(CalendarBookingType(1, "Cuerpo y mente"), CalendarBookingType(2, "Ciclo"))
        val activities = listOf(ActivityFilterType(10, "Yoga"))
        val filter = open(groups, activities, FilterTypeSelected(activityIdSelected = arrayListOf(10)))
        assertTrue(filter.composeTexts().containsAll(listOf("Grupos", "Cuerpo y mente", "Ciclo", "Actividades", "Yoga", "Limpiar", "Aplicar")))

        filter.clickText("Ciclo")
        // The groups come first and then the activities: "Cuerpo y mente" is Off, "Ciclo" is On
        // after the click, and "Yoga" is On because id 10 came preselected.
        assertEquals(listOf(Off, On, On), filter.ticks())
        filter.clickText("Aplicar")
        assertTrue(filter.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        // The first list holds the chosen group ids, here [2], and the second holds the activity
        // ids, here [10].
        assertEquals(FilterTypeSelected(arrayListOf(2), arrayListOf(10)), filter.returned())

        // Closed here because the next open overwrites the field that tearDown would close.
        controller.close()
        val again = open(groups, activities, FilterTypeSelected(arrayListOf(1)))
        again.clickText("Limpiar")
        // Group 1 was preselected, yet Limpiar alone sets a result with no ids in either list.
        assertEquals(FilterTypeSelected(), again.returned())
    }
}
