package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import utils.getParcelableCompat

/** The scheduled video call's start arguments: the booking it was opened for. */
class ScheduledVideoCallArgs(val bookingAction: BookingAction) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ScheduledVideoCallArgs(
            requireNotNull(bundle.getParcelableCompat("bookingAction", BookingAction::class.java)) {
                "Required argument \"bookingAction\" is missing"
            }
        )
    }
}
