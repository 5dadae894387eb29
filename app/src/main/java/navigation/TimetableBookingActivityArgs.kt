/*
 * Builds the timetable booking screen's arguments from a Bundle.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import utils.getParcelableCompat

/** The timetable booking's arguments; without one it shows every day. */
class TimetableBookingActivityArgs(val timetableBookingAction: TimetableBookingAction) : NavArgs {
    companion object {
        /**
         * JvmStatic lets Java call fromBundle on the class; when the lookup gives null, a default
         * TimetableBookingAction is used instead of throwing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TimetableBookingActivityArgs(
            bundle.getParcelableCompat("timetableBookingAction", TimetableBookingAction::class.java) ?: TimetableBookingAction()
        )
    }
}
