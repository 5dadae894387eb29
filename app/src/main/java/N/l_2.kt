package N

import androidx.compose.runtime.Composer

/** Renamed Compose runtime constant: Composer.Empty, the slot value of nothing remembered. */
object l_2 {
    val z: Any = Composer.Empty
}
