package commonbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Binding of a blank screen: an empty frame. */
class BlankFragmentBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = BlankFragmentBinding(FrameLayout(inflater.context))
    }
}
