package profile

import androidx.lifecycle.ViewModel
import repositories.SettingsRepository
import settings.AppConfig

/** The member's centre, as the settings hold it. */
class CenterRepository(private val settingsRepository: SettingsRepository) {
    fun centerId(): Long = settingsRepository.centerSettings().id
}

/** The profile tab: the member's centre and its theme. */
class ProfileViewModel(val settingsRepository: SettingsRepository, val centerRepository: CenterRepository, val appConfig: AppConfig) : ViewModel()

/** The health part of the profile: whether the centre and the member have the scale on. */
class HealthProfileViewModel(val settingsRepository: SettingsRepository) : ViewModel()
