package viewmodels

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.center.CenterPermission
import repositories.SettingsRepository

/** The booking tabs' settings: the centre's colour and whether the member may book. */
class MainTimetableBookingViewModel(settings: SettingsRepository) : ViewModel() {
    val userSettings = UserSettings(settings.customAppState.customColor(), settings.centerSettings().centerPermission)
}

class UserSettings(mainColor: Int, private val permissions: CenterPermission) {
    val colors = UserColors(mainColor)

    fun getPermissions() = permissions
}

class UserColors(private val mainColor: Int) {
    fun getMainColor() = mainColor
}
