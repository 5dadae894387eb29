package activityvm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Gives an activity's ViewModelLazy the activity's own view-model store. */
class ActivityStoreProducer(private val activity: ComponentActivity, private val index: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
