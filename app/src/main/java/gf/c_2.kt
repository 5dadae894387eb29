package gf

import kotlinsupport.KotlinSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext

/** Renamed library helpers called from Java (stdlib and coroutines): each hands on to the real API. */
object c_2 {
    @JvmStatic fun d2(value: Any?, name: String) = KotlinSupport.checkNotNullParameter(value, name)
    @JvmStatic fun c2(value: Any?, expression: String) = kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)
    @JvmStatic fun a2(value: Any?) = kotlin.jvm.internal.Intrinsics.checkNotNull(value)
    @JvmStatic fun R1(first: Any?, second: Any?) = KotlinSupport.areEqual(first, second)
    @JvmStatic fun W2(name: String) = KotlinSupport.throwUninitializedPropertyAccessException(name)
    @JvmStatic fun G2(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        KotlinSupport.launch(scope, context, start, block, mask)
}
