package K1

import android.os.Bundle
import androidx.navigation.NavController

/** A screen's NavController under its compiled name, with the members that the Java callers use. */
class v_2(private val controller: NavController) {
    fun e(): B_2? = controller.currentDestination?.let(::B_2)

    fun i(id: Int, args: Bundle?) = controller.navigate(id, args)
}
