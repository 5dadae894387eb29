package session

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sessionstatus.SessionStatus

/** The training session; [status] is ERROR once the session failed. */
class SessionViewModel : ViewModel() {
    val status = MutableStateFlow<SessionStatus?>(null)
}
