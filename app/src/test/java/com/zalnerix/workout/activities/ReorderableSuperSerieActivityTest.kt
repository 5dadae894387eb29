/*
 * Builds ReorderableSuperSerieActivity with a three-exercise super serie in its intent, then calls
 * its drag callback directly instead of sending touch events. The ItemTouchHelper is taken as the
 * list's first item decoration, and its private mCallback field is read by reflection, so the test
 * depends on that field name. Row 0 is the header and the exercises start at row 1; after a single
 * move the activity's result must already hold the reordered group.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.test.core.app.ApplicationProvider
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workoutui.ReorderableSuperSerieCallbacks

@RunWith(RobolectricTestRunner::class)
class ReorderableSuperSerieActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun dragOverARowReordersTheSuperSerieAndTheHeaderStaysFixed() {
        val superSerie = WorkoutSuperSerieItem(listOf(WorkoutExerciseItem(1, "Press"), WorkoutExerciseItem(2, "Remo"), WorkoutExerciseItem(3, "Curl")), 1, "Superserie 1", 3)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReorderableSuperSerieActivity::class.java)
            .putExtra(ReorderableSuperSerieCallbacks.SUPER_SERIE_KEY, superSerie)
        Robolectric.buildActivity(ReorderableSuperSerieActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val list = activity.binding.mRecyclerView
            // ItemTouchHelper adds itself to the RecyclerView as an item decoration when attached,
            // which is why index 0 yields it.
            val helper = list.getItemDecorationAt(0) as ItemTouchHelper
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
            val header = list.findViewHolderForAdapterPosition(0)!!
            val first = list.findViewHolderForAdapterPosition(1)!!
            // Zero movement flags mean the header can be neither dragged nor swiped.
            assertEquals(0, callback.getMovementFlags(list, header))
            // Exercise rows may be dragged up or down; the swipe flags are 0, so they cannot be
            // swiped.
            assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0), callback.getMovementFlags(list, first))
            // onMove returns false, refusing to drop an exercise onto the header.
            assertFalse(callback.onMove(list, first, header))

            // Moving Press in row 1 onto Remo's row 2 swaps them, so the ids become 2, 1, 3; the
            // result is set during the move, with no save step.
            callback.onMove(list, first, list.findViewHolderForAdapterPosition(2)!!)

            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val ordered = IntentCompat.getParcelableExtra(shadowOf(activity).resultIntent, "SUPER_SERIE_ORDERED", WorkoutSuperSerieItem::class.java)!!
            assertEquals(listOf(2, 1, 3), ordered.exercises.map { it.idExercise })
            assertEquals("Superserie 1", ordered.name)
        }
    }
}
