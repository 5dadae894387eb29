package com.google.android.gms.internal.measurement

/** One step of a data-class hash (renamed helper, not the measurement library): adds the value's hash, then multiplies. */
object m2_2 {
    @JvmStatic fun g(value: Any?, hash: Int, multiplier: Int) = (hash + value.hashCode()) * multiplier

    /** Appends both parts, then gives the text. */
    @JvmStatic fun o(builder: StringBuilder, value: String, end: String) = builder.append(value).append(end).toString()

    /** The end of a data-class toString: appends [value] and [suffix]. */
    @JvmStatic fun p(builder: StringBuilder, value: Boolean, suffix: String) = builder.append(value).append(suffix).toString()
}
