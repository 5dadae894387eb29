package views

import android.view.LayoutInflater
import android.view.ViewGroup

object Inflaters {
    @JvmStatic fun from(parent: ViewGroup, name: String): LayoutInflater = LayoutInflater.from(parent.context)
}
