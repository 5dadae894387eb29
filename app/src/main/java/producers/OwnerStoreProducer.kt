package producers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Gives a ViewModelLazy the view-model store of the owner that [ownerProducer] names. */
class OwnerStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner, private val index: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
