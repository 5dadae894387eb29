/*
 * Loads the member's personal data when load is called and publishes it in personalData, or a
 * localised error in error when the repository returns null. dateSettings is read once at
 * construction and falls back to default AppSettings when the repository has none; units returns
 * its formats.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.AccountRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.PersonalData
import kotlinx.coroutines.launch
import repositories.SettingsRepository

/** The personal information screen: the member's data from the backend, shown in the centre's regional settings. */
class PersonalInformationViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    private val accountRepository: AccountRepository,
) : AndroidViewModel(application) {
    @JvmField val dateSettings = settingsRepository.appSettings ?: SettingsRepository.AppSettings()
    val personalData = MutableLiveData<PersonalData>()
    val error = MutableLiveData<String>()

    fun units() = dateSettings.formats

    fun load() {
        viewModelScope.launch {
            val data = accountRepository.personalData()
            if (data != null) personalData.value = data else error.value = getApplication<Application>().getString(R.string.settings_error)
        }
    }
}
