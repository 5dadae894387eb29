package androidx.fragment.app

import androidx.lifecycle.ViewModelStoreOwner

/** Gives a fragment's view-model lazy the fragment itself as the owner of its view models. */
class b0_2(private val index: Int, private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
