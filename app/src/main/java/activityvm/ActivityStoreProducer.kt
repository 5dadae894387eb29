/*
 * Hands a ViewModelLazy the view-model store of the activity it was built with, so the view models
 * it makes are kept in that activity's store.
 */
package activityvm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/** Gives an activity's ViewModelLazy the activity's own view-model store. */
internal class ActivityStoreProducer(private val owner: ComponentActivity, private val index: Int) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Every index, listed or not, gives the same owner's one store, so producers for one activity
     * with different indexes share its view models.
     */
    override fun invoke(): ViewModelStore = when (index) {
        0 -> owner.viewModelStore
        1 -> owner.viewModelStore
        2 -> owner.viewModelStore
        3 -> owner.viewModelStore
        4 -> owner.viewModelStore
        5 -> owner.viewModelStore
        6 -> owner.viewModelStore
        7 -> owner.viewModelStore
        8 -> owner.viewModelStore
        9 -> owner.viewModelStore
        10 -> owner.viewModelStore
        11 -> owner.viewModelStore
        12 -> owner.viewModelStore
        13 -> owner.viewModelStore
        else -> owner.viewModelStore
        }
}
