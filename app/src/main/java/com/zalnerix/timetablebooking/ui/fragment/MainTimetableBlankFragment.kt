/*
 * An empty fragment whose only view is the root of the blank binding, with no state and no
 * listeners.
 */
package com.zalnerix.timetablebooking.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import commonbinding.BlankFragmentBinding

class MainTimetableBlankFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BlankFragmentBinding.inflate(layoutInflater, null).root
    }
}
