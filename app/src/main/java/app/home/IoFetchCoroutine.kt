/*
 * Runs the settings repository fetch on the IO dispatcher and returns its result.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.ioFetch() = withContext(Dispatchers.IO) {
    settingsRepository.fetch()
}
