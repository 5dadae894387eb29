package app.di3

import functions.Action
import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProvider(private val owner: ComponentActivity, private val index: Int) : Lambda<Any?>(0), Action {
    /**
     * Every index, including any out of range, returns the same activity viewModelStore. The store
     * is read at each call.
     */
    override fun invoke(): Any? = when (index) {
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
