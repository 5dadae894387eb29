package gf

import kotlinsupport.KotlinSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext

/** Renamed library helpers called from Java: each hands on to KotlinSupport or the stdlib. */
object c_2 {
    @JvmStatic fun d2(value: Any?, name: String) = KotlinSupport.checkNotNullParameter(value, name)
    @JvmStatic fun R1(first: Any?, second: Any?) = KotlinSupport.areEqual(first, second)
    @JvmStatic fun a2(value: Any?) = checkNotNull(value)
    @JvmStatic fun W2(name: String) = KotlinSupport.throwUninitializedPropertyAccessException(name)
    @JvmStatic fun G2(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        KotlinSupport.launch(scope, context, start, block, mask)
    @JvmStatic fun <T : android.os.Parcelable> A2(intent: android.content.Intent, name: String, clazz: Class<T>) = KotlinSupport.getParcelableExtraCompat(intent, name, clazz)
    @JvmStatic fun <T : android.os.Parcelable> B2(intent: android.content.Intent, name: String, clazz: Class<T>) = androidx.core.content.IntentCompat.getParcelableArrayListExtra(intent, name, clazz)
}
