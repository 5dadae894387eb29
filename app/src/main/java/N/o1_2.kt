package N

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Renamed Compose state types. */
typealias o1_2 = State<*>
typealias h0_2 = MutableState<Any?>
