package jg

import kotlinx.serialization.PolymorphicSerializer

typealias d_2 = PolymorphicSerializer<*>

/** baseClass, renamed. */
val d_2.a get() = baseClass
