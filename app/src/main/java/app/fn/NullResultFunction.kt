/*
 * Zero-argument function object that returns null on every invocation.
 */
package app.fn

import kotlin.jvm.internal.Lambda

object NullResultFunction : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = null
}
