package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** One of the member's accounts: the centre it belongs to. */
data class Account(val id: Int, val name: String)

/** The accounts to choose from, and the choosing, which tells the backend which account is in use. */
data class AccountSelectorViewState(val accounts: List<Account> = emptyList(), val select: suspend (Account) -> Boolean)

class AccountSelectorViewModel(private val api: ApiClient) : ViewModel() {
    val viewState = MutableStateFlow(AccountSelectorViewState(select = { api.post("accounts/select", it) }))

    init {
        viewModelScope.launch {
            val accounts = api.get("accounts", Array<Account>::class.java)?.toList().orEmpty()
            viewState.update { it.copy(accounts = accounts) }
        }
    }
}

/** The centre of the account in use; null until loaded. */
data class CenterData(val name: String, val address: String, val phone: String)

class NavCenterViewModel(api: ApiClient) : ViewModel() {
    val viewState = MutableStateFlow<CenterData?>(null)

    init {
        viewModelScope.launch { viewState.value = api.get("center", CenterData::class.java) }
    }
}
