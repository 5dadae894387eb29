@file:Suppress("INVISIBLE_REFERENCE")

package Dg

import org.koin.core.registry.ScopeRegistry

/** Renamed Koin name: the root scope's qualifier. */
object a_2 {
    val e = ScopeRegistry.rootScopeQualifier
}
