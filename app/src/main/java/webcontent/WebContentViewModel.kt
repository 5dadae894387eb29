package webcontent

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The page a web screen shows. */
class WebContentViewModel : ViewModel() {
    val url = MutableStateFlow<String?>(null)

    fun load(url: String) {
        this.url.value = url
    }
}
