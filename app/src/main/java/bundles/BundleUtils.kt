package bundles

import android.os.Bundle
import util.BundleChecks

/** The Safe Args prologue, as BundleChecks does it. */
object BundleUtils {
    @JvmStatic fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String) = BundleChecks.containsArgument(bundle, name, argsClass, key)
}
