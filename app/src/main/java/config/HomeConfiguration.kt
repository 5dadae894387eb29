package config

import customapp.AppBranding
import preferences.SessionToken
import repositories.SettingsRepository

/** What the home menu reads of the centre and the member, as it stands when read. */
class HomeConfiguration(private val settingsRepository: SettingsRepository, token: SessionToken) {
    val branding: AppBranding get() = settingsRepository.customAppState.branding()

    val center = Center { settingsRepository.centerSettings().id }

    val session = Session(token)

    fun isRewardsEnabled() = settingsRepository.centerSettings().centerPermission.isActiveRewards

    fun interface Center {
        fun id(): Long
    }

    class Session(val token: SessionToken)
}
