package kg

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

typealias g_2 = SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
object c_2 {
    val a = PolymorphicKind.OPEN
}

/** kotlinx.serialization's ContextDescriptor, renamed: [original] named after the class [kClass] it serves. */
@OptIn(ExperimentalSerializationApi::class)
class b_2(private val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName = "${original.serialName}<${kClass.simpleName}>"
}
