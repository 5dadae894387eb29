package exportactions

import androidx.compose.runtime.State
import exportstate.ExportState

/** Hands the export's result, as it stands when pressed, to [callback]. */
class ExportActionLambda(private val state: State<*>, private val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = callback((state.value as ExportState).result)
}
