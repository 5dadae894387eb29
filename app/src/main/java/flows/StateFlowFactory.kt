package flows

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlowFactory {
    @JvmStatic fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}
