package access

import androidx.lifecycle.ViewModel
import api.ApiClient
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow

/** The member's access code to the centre, loaded from the backend. */
class AccessViewModel(private val api: ApiClient) : ViewModel() {
    val loading = MutableStateFlow(false)
    val code = MutableStateFlow<String?>(null)

    fun updateState(loading: Boolean) {
        this.loading.value = loading
    }

    suspend fun loadAccess() {
        code.value = api.get("access", JsonObject::class.java)?.get("code")?.asString
        loading.value = false
    }
}

/** The recover-access form; a new state is an empty form. */
class RecoverAccessUiState

class RecoverAccessViewModel : ViewModel() {
    val uiState = MutableStateFlow(RecoverAccessUiState())
}

/** The verification code typed in the two-factor screen. */
class VerifyAccessViewModel : ViewModel() {
    val code = MutableStateFlow("")

    fun reset() {
        code.value = ""
    }
}
