package session

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sessionstatus.SessionStatus

/** The training session; [status] is ERROR once the session failed, [state] tells whether it has started. */
class SessionViewModel : ViewModel() {
    val status = MutableStateFlow<SessionStatus?>(null)
    val state = MutableStateFlow(SessionState(false))

    /** The session's data are not part of this app: loading it again clears a past failure. */
    suspend fun loadSession() {
        status.value = null
    }
}

data class SessionState(val started: Boolean)
