package t

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/** Renamed Koin name: registers a factory definition in a module. */
object z_2 {
    @OptIn(KoinInternalApi::class)
    fun j(definition: BeanDefinition<Any>, module: Module) {
        module.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
