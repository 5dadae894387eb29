package permissions

import androidx.lifecycle.ViewModel
import device.PermissionStatus
import kotlinx.coroutines.flow.MutableStateFlow

/** The state of the screen's permission request. */
class PermissionsViewModel : ViewModel() {
    val status = MutableStateFlow<PermissionStatus?>(null)

    fun setStatus(status: PermissionStatus) {
        this.status.value = status
    }
}
