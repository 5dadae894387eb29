package profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AccountRepository
import com.zalnerix.common.entities.api.PersonalData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repositories.SettingsRepository

/** The profile tab: the member's data from the backend; the events it hands on (its links) go to [events] for the screen; [photoUri] is where the camera writes a new photo. */
class ProfileViewModel(private val accountRepository: AccountRepository, @JvmField val settingsRepository: SettingsRepository) : ViewModel() {
    val personalData = MutableStateFlow<PersonalData?>(null)
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)
    var photoUri: Uri? = null

    init {
        viewModelScope.launch { personalData.value = accountRepository.personalData() }
    }

    suspend fun handleEvent(offset: Int, text: String) = events.emit(ProfileLinkEvent(offset, text))
}

/** A click on the profile's link: where in [text] it fell. */
class ProfileLinkEvent(val offset: Int, val text: String)

/** Opens the profile link of the member [name] with the photo at [url]. */
data class OpenProfileLinkEvent(val name: String, val url: String)
