package settings

import repositories.SettingsRepository

/** The app's configuration: the centre's theme. */
class AppConfig(settingsRepository: SettingsRepository) {
    val theme = Theme(settingsRepository)

    class Theme(private val settingsRepository: SettingsRepository) {
        /** The brand colour as hex, as the in-app browser takes it. */
        fun primaryColor(): String = settingsRepository.urlOptions.get()
    }
}
