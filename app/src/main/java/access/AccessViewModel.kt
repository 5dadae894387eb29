package access

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The access screen: the code the member's camera read. */
class AccessViewModel : ViewModel() {
    val code = MutableStateFlow<String?>(null)

    fun onCodeRead(code: String) {
        this.code.value = code
    }
}
