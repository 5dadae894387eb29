/*
 * Runs BooleanStateToggler on one shared state, one code at a time. Code 15 sets true, 28 sets
 * false, 19 flips the value (true, then false) and 14 leaves null.
 */
package app.profile

import androidx.compose.runtime.mutableStateOf
import app.profile.personaldata.BooleanStateToggler
import org.junit.Assert.assertEquals
import org.junit.Test

class BooleanStateTogglerTest {
    @Test
    fun codesSetClearOrFlipTheFlag() {
        val state = mutableStateOf<Boolean?>(false)
        BooleanStateToggler(state, 15)()
        assertEquals(true, state.value)
        BooleanStateToggler(state, 28)()
        assertEquals(false, state.value)
        BooleanStateToggler(state, 19)()
        assertEquals(true, state.value)
        BooleanStateToggler(state, 19)()
        assertEquals(false, state.value)
        BooleanStateToggler(state, 14)()
        assertEquals(null, state.value)
    }
}
