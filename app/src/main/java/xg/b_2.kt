package xg

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** A factory definition of [type] in the scope named by [scopeQualifier]. */
fun b_2(scopeQualifier: Qualifier, type: KClass<*>, definition: Definition<Any>, mask: Int) =
    BeanDefinition(scopeQualifier, type, null, definition, Kind.Factory)
