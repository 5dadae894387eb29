/*
 * Fetches the flag off the main thread, stores it, then refreshes home data.
 */
package app.home

internal suspend fun HomeViewModel.loadFlag() {
    val flag = ioFetch()
    tokenRegistering.set(flag)
    refreshHomeData()
}
