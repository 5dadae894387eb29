package K1

import android.os.Bundle
import androidx.navigation.NavController

/** A NavController under its renamed name, as the Java callers hold it. */
class v_2(val controller: NavController) {
    fun e() = controller.currentDestination?.let(::B_2)
    fun i(resId: Int, args: Bundle?) = controller.navigate(resId, args)
}
