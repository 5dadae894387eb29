package profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import events.EventChannel
import repositories.SettingsRepository

/** The member's profile: the photo being taken and the events for its screen. */
class ProfileViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    var photoUri: Uri? = null
    val events = EventChannel()
}

/** Opens the profile link of the member [name] with the photo at [url]. */
data class OpenProfileLinkEvent(val name: String, val url: String)
