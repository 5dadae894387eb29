/*
 * Maps CombinedLoadStates to its refresh state, the key used by distinctUntilChangedBy.
 */
package app.shop.categories

import androidx.paging.CombinedLoadStates
import kotlin.jvm.internal.Lambda

object ValueExtractor : Lambda<Any?>(1), (CombinedLoadStates) -> Any? {
    override fun invoke(it: CombinedLoadStates): Any? = it.refresh
}
