/*
 * Exposes the account screen's state as a flow, and LogoutJob posts an empty body to the logout
 * path and replaces that state with the result.
 */
package account

import androidx.lifecycle.ViewModel
import api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

data class AccountUiState(val isLoading: Boolean = false, val isLoggedOut: Boolean = false, val isError: Boolean = false)

/** The member's account: the logout. */
class AccountViewModelImpl(val api: ApiClient) : ViewModel() {
    val uiState = MutableStateFlow(AccountUiState())
}

/** Logs the member out on the backend. */
class LogoutJob(private val viewModel: AccountViewModelImpl, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val done = viewModel.api.post("logout", emptyMap<String, String>())
        // A refused or unreachable request gives isLoggedOut false and isError true, and isLoading
        // is set back to false either way.
        viewModel.uiState.value = AccountUiState(isLoggedOut = done, isError = !done)
    }
}
