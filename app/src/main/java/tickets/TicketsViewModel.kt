package tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

data class Ticket(val id: Int, val name: String)

data class TicketsUiState(val tickets: List<Ticket> = emptyList())

/** The member's tickets, loaded from the backend when the view model is made. */
class TicketsViewModel(api: ApiClient) : ViewModel() {
    val uiState = MutableStateFlow(TicketsUiState())

    init {
        viewModelScope.launch {
            api.get("tickets", Array<Ticket>::class.java)?.let { uiState.value = TicketsUiState(it.toList()) }
        }
    }
}
