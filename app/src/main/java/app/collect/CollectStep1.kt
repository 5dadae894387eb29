/*
 * Collects the owner's flow into a new PermissionStatus tagged 1; owner must be a
 * DefaultCollectOwner.
 */
package app.collect

import state.MutableState

internal class CollectStep1(private val owner: CollectOwner, private val scope: MutableState<*>) {
    suspend operator fun invoke() {
        (owner as DefaultCollectOwner).flow.collect(PermissionStatus(mutableListOf<Any>(), scope, 1))
    }
}
