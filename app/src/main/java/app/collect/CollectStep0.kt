/*
 * Collects the owner's flow into a new PermissionStatus tagged 0; owner must be a
 * DefaultCollectOwner.
 */
package app.collect

import state.MutableState

internal class CollectStep0(private val owner: CollectOwner, private val scope: MutableState<*>) {
    suspend operator fun invoke() {
        (owner as DefaultCollectOwner).flow.collect(PermissionStatus(mutableListOf<Any>(), scope, 0))
    }
}
