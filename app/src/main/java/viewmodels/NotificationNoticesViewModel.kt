/*
 * Refreshes the centre's settings when load is called and reports through one of two LiveData:
 * loaded gets the notification-menu flag as the text "true" or "false", and error gets the
 * localised settings error. The work runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.launch
import repositories.SettingsRepository

/** The notification notices screen: refreshes the centre's settings, which say whether it sends notices. */
class NotificationNoticesViewModel(application: Application, private val settingsRepository: SettingsRepository) : AndroidViewModel(application) {
    val loaded = MutableLiveData<String>()
    val error = MutableLiveData<String>()

    fun load() {
        viewModelScope.launch {
            if (settingsRepository.fetch()) loaded.value = settingsRepository.centerSettings().centerPermission.isActiveNotificationMenu.toString()
            else error.value = getApplication<Application>().getString(R.string.settings_error)
        }
    }
}
