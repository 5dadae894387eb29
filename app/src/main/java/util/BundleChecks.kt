package util

import android.os.Bundle

object BundleChecks {
    @JvmStatic fun containsArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        kotlinsupport.KotlinSupport.checkNotNullParameter(bundle, name)
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
