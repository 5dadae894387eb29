/*
 * Reports whether a bundle holds a key, after giving the bundle the args class's class loader for
 * unparcelling.
 */
package util

import android.os.Bundle
import kotlin.jvm.internal.Intrinsics

object BundleChecks {
    @JvmStatic fun containsArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        Intrinsics.checkNotNullParameter(bundle, name)
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
