package gf

import kotlinsupport.KotlinSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics

/** Renamed library helpers called from Java: each hands on to the real API. */
object c_2 {
    @JvmStatic fun d2(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun R1(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)
    @JvmStatic fun c2(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
    @JvmStatic fun a2(value: Any?) = Intrinsics.checkNotNull(value)
    @JvmStatic fun W2(name: String) = KotlinSupport.throwUninitializedPropertyAccessException(name)
    @JvmStatic fun G2(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        KotlinSupport.launch(scope, context, start, block, mask)
}
