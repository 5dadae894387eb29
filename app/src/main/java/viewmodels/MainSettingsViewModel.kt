/*
 * Ends the member's session in two ways and reports it through signedOut. logout is a suspend call
 * run by MainSettingsCoroutine in the caller's scope and sets signedOut without checking any
 * result. deleteAccount starts its own coroutine in viewModelScope.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repositories.SettingsRepository
import kotlin.coroutines.Continuation

/** The settings screens' session actions: logout and account deletion; [signedOut] fires once the session is gone. */
class MainSettingsViewModel(@JvmField val settingsRepository: SettingsRepository, private val accountRepository: AccountRepository) : ViewModel() {
    val signedOut = MutableLiveData<Boolean>()

    suspend fun logout() {
        accountRepository.logout()
        signedOut.value = true
    }

    fun deleteAccount() {
        // signedOut is set only when deletion returns true, so a failed deletion leaves the screen
        // where it is.
        viewModelScope.launch { if (accountRepository.deleteAccount()) signedOut.value = true }
    }
}

/** Logs the member out. */
class MainSettingsCoroutine(private val viewModel: MainSettingsViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logout()
}
