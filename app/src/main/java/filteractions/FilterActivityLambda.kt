package filteractions

import android.app.Activity
import android.content.Intent
import com.zalnerix.timetablebooking.ui.activities.FilterCalendarTypesActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.FilterCalendarTypesViewModel

/** The filter's buttons: 5 clears the selection, 6 keeps it; both return it under IDS_SELECTED_KEY and close the filter. */
class FilterActivityLambda(private val activity: FilterCalendarTypesActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.getViewModel<FilterCalendarTypesViewModel>()
        if (index == 5) viewModel.clear()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("IDS_SELECTED_KEY", viewModel.filterTypeSelected.value))
        activity.finish()
    }
}
