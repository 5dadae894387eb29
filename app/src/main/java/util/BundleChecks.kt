package util

import android.os.Bundle

/** The Safe Args prologue: the bundle takes the args class's loader, then the key is looked up. */
object BundleChecks {
    @JvmStatic fun containsArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        kotlinsupport.KotlinSupport.checkNotNullParameter(bundle, name)
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
