package D

import androidx.compose.foundation.text.KeyboardActionScope

/** Renamed Compose name: the scope of a keyboard action. */
typealias b0_2 = KeyboardActionScope
