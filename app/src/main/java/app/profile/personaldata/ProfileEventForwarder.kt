package app.profile.personaldata

import androidx.lifecycle.viewModelScope
import profile.ProfileViewModel
import kotlinx.coroutines.launch

/**
 * A [Function2] that forwards an (id, text) pair to [ProfileViewModel] in its view-model scope.
 */
class ProfileEventForwarder(private val receiver: ProfileViewModel) : (Int, String) -> Unit {
    /**
     * Each call launches a new coroutine, so invoke returns before handleEvent has finished.
     */
    override fun invoke(p0: Int, p1: String) {
        receiver.viewModelScope.launch { receiver.handleEvent(p0, p1) }
    }
}
