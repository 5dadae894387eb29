package customapp

import repositories.SettingsRepository

/** The centre's colours as the in-app browser takes them. */
class ColorsPalette(private val settingsRepository: SettingsRepository) {
    /** The brand colour as hex, e.g. "#2E7D32". */
    fun customColor(): String = settingsRepository.urlOptions.get()
}
