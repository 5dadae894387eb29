package gf

import kotlin.jvm.internal.Intrinsics

/** Renamed library helpers called from Java: each hands on to the real API. */
object c_2 {
    @JvmStatic fun d2(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun R1(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)
}
