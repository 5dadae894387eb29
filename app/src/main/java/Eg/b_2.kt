package Eg

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

typealias b_2 = org.koin.core.scope.Scope

/** Scope.get with its arguments in the renamed order. */
fun b_2.a(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any = get(clazz, qualifier, parameters)
