package Z

import androidx.compose.ui.Modifier

/** Renamed Compose UI names: the empty Modifier, and its type. */
object m_2 {
    val b: Modifier = Modifier
}

typealias p_2 = Modifier
