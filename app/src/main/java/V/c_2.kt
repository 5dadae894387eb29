package V

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** Renamed library helper: composableLambdaInstance, with its arguments in the caller's order. */
@Suppress("UNCHECKED_CAST")
fun c_2(block: Any, tracked: Boolean, key: Int) = composableLambdaInstance(key, tracked, block) as @Composable () -> Unit
