/*
 * Acts as a zero-argument function that returns either the fragment itself or its arguments
 * Bundle, chosen by index.
 */
package app.shop.categories

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsLambda(private val index: Int, private val fragment: Fragment) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (index) {
        0, 2, 5, 7, 9, 10, 12, 14, 16, 17, 19, 20, 22, 24, 26, 28 -> { fragment }
        else -> { fragment.argumentsOrThrow() }
    }

    private fun Fragment.argumentsOrThrow(): Bundle {
        return checkNotNull(arguments) {
            "Fragment $this has null arguments"
        }
    }

}
